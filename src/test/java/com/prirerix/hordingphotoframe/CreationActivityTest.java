/*
 * Checks that CreationActivity's grid mirrors the creations folder: two saved JPEGs give two tiles
 * holding the decoded pictures, and a missing folder gives an empty grid.
 */
package com.prirerix.hordingphotoframe;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CreationActivityTest {
    private GridView open() {
        CreationActivity activity = Robolectric.buildActivity(CreationActivity.class).setup().get();
        return (GridView) activity.findViewById(R.id.gvCreation);
    }

    @Test
    public void gridShowsEverySavedPicture() throws Exception {
        // The files are written before the activity is built, because the activity reads the
        // folder only in onCreate.
        File folder = ImageEditingActivity.getCreationFolder();
        folder.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            FileOutputStream out = new FileOutputStream(new File(folder, name));
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();
        }

        GridView grid = open();
        assertEquals(2, grid.getAdapter().getCount());
        ImageView tile = (ImageView) grid.getAdapter().getView(1, null, grid);
        // Both files are 20 by 10, so tile 1 has width 20 whichever order listFiles returns. This
        // shows the tile holds the decoded picture at its own size.
        assertEquals(20, ((BitmapDrawable) tile.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void noFolderGivesAnEmptyGrid() {
        // Passes only when the folder does not exist, so listFiles returns null and the activity
        // falls back to an empty array.
        assertEquals(0, open().getAdapter().getCount());
    }
}
