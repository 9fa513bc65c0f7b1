/*
 * Robolectric tests of BackActivity. They cover the grid of app tiles labelled by install state, a
 * tile click leading to a store page, the Yes and No buttons, the double back press and a launch
 * from a notification. Each test builds its own activity through setup, which creates, starts and
 * resumes it before any check.
 */
package com.prirerix.hordingphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BackActivityTest {
    /**
     * setup runs create, start and resume, so views and adapters exist when the test looks them
     * up.
     */
    private BackActivity open(Intent intent) {
        return Robolectric.buildActivity(BackActivity.class, intent).setup().get();
    }

    private BackActivity open() {
        return open(new Intent());
    }

    @Test
    public void gridLabelsEachTileByInstallState() {
        BackActivity activity = open();
        PackageInfo info = new PackageInfo();
        info.packageName = ListAdapter.pkg[0];
        // The package is installed after the activity is built, yet the label check still sees it,
        // because getView below builds each tile fresh.
        shadowOf(activity.getPackageManager()).installPackage(info);

        GridView grid = (GridView) activity.findViewById(R.id.gvAppList);
        // There should be 49 tiles: tile 0 is the installed package and tile 48, the last one, is
        // not installed.
        assertEquals(49, grid.getAdapter().getCount());
        assertEquals("Installed", label(grid, 0));
        assertEquals("Install", label(grid, 48));
    }

    private static String label(GridView grid, int position) {
        // Passing null as the recycled view makes the adapter build a new tile, so the label
        // reflects the install state at this moment.
        View tile = grid.getAdapter().getView(position, null, grid);
        return ((TextView) tile.findViewById(R.id.txt_install)).getText().toString();
    }

    @Test
    public void tileOfMissingAppOpensItsStorePage() {
        BackActivity activity = open();
        GridView grid = (GridView) activity.findViewById(R.id.gvAppList);
        // Tile 3 is not installed here, so clicking its main layout should start a view intent
        // instead of opening the app.
        grid.getAdapter().getView(3, null, grid).findViewById(R.id.LLMain).performClick();

        Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        // The expected data is the store details page built from pkg[3].
        assertEquals(Uri.parse("http://play.google.com/store/apps/details?id=" + ListAdapter.pkg[3]), next.getData());
    }

    @Test
    public void yesClosesAndNoReturnsToStart() {
        BackActivity yes = open();
        yes.findViewById(R.id.btnYes).performClick();
        assertTrue(yes.isFinishing());

        BackActivity no = open();
        no.findViewById(R.id.btnNo).performClick();
        // No should start MainActivity and also finish this screen.
        assertEquals(MainActivity.class.getName(), shadowOf(no).getNextStartedActivity().getComponent().getClassName());
        assertTrue(no.isFinishing());
    }

    @Test
    public void backMustBePressedTwiceWithinTwoSeconds() {
        BackActivity activity = open();
        activity.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After 2000 ms on the main looper clock, the earlier press has expired, so this press
        // counts as a first press again and the activity stays open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        // A second press right after the first one finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fromNotificationHidesTheBarAndLeavesAtOnce() {
        // With fromNotification set, the confirm bar is INVISIBLE and one back press is enough to
        // finish.
        BackActivity activity = open(new Intent().putExtra("fromNotification", true));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.llConfirmExit).getVisibility());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
