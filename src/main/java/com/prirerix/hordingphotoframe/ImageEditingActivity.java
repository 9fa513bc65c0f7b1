/*
 * Takes a photo from the camera or the gallery, shows it inside the frame layout, and on save
 * renders that layout to a bitmap. onClick starts the external requests, and onActivityResult puts
 * the returned bitmap in photo and on screen. Save needs that photo: it draws the frame, puts the
 * result in the static finalEditedBitmapImage, writes a JPEG to the creations folder and starts
 * ShareActivity. ShareActivity shows the picture from that static field, so the field must be set
 * before that activity starts.
 */
package com.prirerix.hordingphotoframe;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Sets a photo from the camera or the gallery in the hording frame. Save keeps the framed picture
 * in finalEditedBitmapImage and in the creations folder, then opens ShareActivity.
 */
public class ImageEditingActivity extends Activity implements View.OnClickListener {
    /**
     * These request codes tell the two kinds of result apart in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;

    /**
     * Holds the last framed picture across activities and keeps it until the next save overwrites
     * it.
     */
    public static Bitmap finalEditedBitmapImage;

    FrameLayout flFrame;
    ImageView ivPhoto;
    Bitmap photo;

    /**
     * The creations folder: a folder named after the app in the public Pictures directory.
     * CreationActivity shows what is saved here.
     */
    public static File getCreationFolder() {
        // Only builds the path and does not create the folder. Save calls mkdirs itself, and
        // CreationActivity treats a null listing as empty.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Hording Photo Frame");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_editing);

        flFrame = findViewById(R.id.flFrame);
        ivPhoto = findViewById(R.id.ivPhoto);
        findViewById(R.id.btnCamera).setOnClickListener(this);
        findViewById(R.id.btnGallery).setOnClickListener(this);
        findViewById(R.id.btnSave).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCamera:
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
                break;
            case R.id.btnGallery:
                startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_GALLERY);
                break;
            case R.id.btnSave:
                Save();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled request, or one with no data, leaves the current photo as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // A capture intent without an output uri returns only a small bitmap under the "data"
            // extra, and that bitmap becomes the photo.
            photo = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == REQUEST_GALLERY) {
            try {
                // The gallery answer carries a content uri, and the stream is decoded at full
                // size. If opening or closing it throws, the error is printed, and photo keeps its
                // earlier value unless decoding already replaced it.
                InputStream in = getContentResolver().openInputStream(data.getData());
                photo = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs for both sources, so it may show the earlier photo again, or null if decodeStream
        // could not read the data.
        ivPhoto.setImageBitmap(photo);
    }

    private void Save() {
        if (photo == null) {
            Toast.makeText(this, "Please take or pick a photo first", Toast.LENGTH_SHORT).show();
            return;
        }
        // The bitmap takes the frame's current laid-out size, so the saved picture is the frame
        // and all its children as drawn, not the photo at its own size.
        Bitmap framed = Bitmap.createBitmap(flFrame.getWidth(), flFrame.getHeight(), Bitmap.Config.ARGB_8888);
        flFrame.draw(new Canvas(framed));
        // Set before the file write, so ShareActivity still gets the picture when writing fails.
        finalEditedBitmapImage = framed;

        File folder = getCreationFolder();
        // The result of mkdirs is ignored. If the folder cannot be made, FileOutputStream throws,
        // the error is only printed and ShareActivity still opens.
        folder.mkdirs();
        try {
            // The millisecond timestamp keeps each save from replacing the last one unless two
            // saves fall in the same millisecond.
            FileOutputStream out = new FileOutputStream(new File(folder, "Hording_" + System.currentTimeMillis() + ".jpg"));
            framed.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        startActivity(new Intent(ImageEditingActivity.this, ShareActivity.class));
    }
}
