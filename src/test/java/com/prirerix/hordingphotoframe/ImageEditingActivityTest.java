/*
 * Drives ImageEditingActivity's camera, gallery and save buttons without any real camera or
 * gallery app. The answer helper clicks a button, takes the request that click started and feeds
 * back a RESULT_OK result. The tests check three cases: a saved photo gives a frame-sized picture,
 * one file and a ShareActivity start; a gallery pick is decoded into the photo view; and saving
 * without a photo only shows a toast.
 */
package com.prirerix.hordingphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageEditingActivityTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets a freshly set-up
     * activity.
     */
    private final ImageEditingActivity activity = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();

    /** Clicks the button and answers the request it starts with the given result. */
    private void answer(int button, Intent result) {
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(button).performClick();
        // The result answers the very intent that was recorded, so it reaches onActivityResult
        // with that request's code.
        Intent request = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(request, Activity.RESULT_OK, result);
    }

    @Test
    public void cameraPhotoThenSaveFramesItStoresItAndOpensShare() {
        // The 60 by 40 bitmap goes under the "data" extra, where the activity looks for a camera
        // result.
        answer(R.id.btnCamera, new Intent().putExtra("data", Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888)));
        activity.findViewById(R.id.btnSave).performClick();

        View frame = activity.findViewById(R.id.flFrame);
        // The saved picture must match the frame's size, not the photo's 60 by 40, because Save
        // renders the frame.
        assertEquals(frame.getWidth(), ImageEditingActivity.finalEditedBitmapImage.getWidth());
        assertEquals(frame.getHeight(), ImageEditingActivity.finalEditedBitmapImage.getHeight());
        assertEquals(1, ImageEditingActivity.getCreationFolder().listFiles().length);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void galleryPickBecomesThePhoto() {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // Registering the PNG bytes under this uri makes openInputStream on the picked uri return
        // them.
        shadowOf(activity.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));

        answer(R.id.btnGallery, new Intent().setData(picked));

        ImageView photo = (ImageView) activity.findViewById(R.id.ivPhoto);
        assertEquals(30, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void saveWithoutPhotoOnlySaysSo() {
        activity.findViewById(R.id.btnSave).performClick();

        assertEquals("Please take or pick a photo first", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // A null listing means the folder was never made, because Save returns before reaching
        // mkdirs.
        assertNull(ImageEditingActivity.getCreationFolder().listFiles());
    }
}
