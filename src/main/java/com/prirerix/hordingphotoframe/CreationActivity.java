/*
 * Lists the creations folder once, in onCreate, and shows each file as a full-width,
 * 300-pixel-high, center-cropped tile in a grid. The inner adapter reads the same files array for
 * its count, items and tiles. Files saved after the activity is created appear only when it is
 * created again.
 */
package com.prirerix.hordingphotoframe;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;

/**
 * Grid of every picture saved in the creations folder of ImageEditingActivity.
 */
public class CreationActivity extends Activity {
    GridView gvCreation;
    File[] files;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);

        // listFiles gives null when the folder is not there yet.
        files = ImageEditingActivity.getCreationFolder().listFiles();
        // An empty array lets getCount return 0 instead of failing on files.length, so the grid
        // simply shows nothing.
        if (files == null) {
            files = new File[0];
        }
        gvCreation = findViewById(R.id.gvCreation);
        gvCreation.setAdapter(new CreationAdapter());
    }

    class CreationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.length;
        }

        @Override
        public Object getItem(int i) {
            return files[i];
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id, which holds only because the array never changes
            // after onCreate.
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // A recycled tile from the grid is reused as is; only a new tile gets the layout
            // params and scale type, while the bitmap is set on every call.
            ImageView tile = (ImageView) view;
            if (tile == null) {
                tile = new ImageView(CreationActivity.this);
                tile.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
                tile.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // Each call decodes the whole file at its own size; a file that cannot be decoded
            // gives null and an empty tile.
            tile.setImageBitmap(BitmapFactory.decodeFile(files[position].getAbsolutePath()));
            return tile;
        }
    }
}
