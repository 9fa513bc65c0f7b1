/*
 * Checks MainActivity's buttons under Robolectric. Start opens ImageEditingActivity only when both
 * the camera and the storage write permissions are granted, and otherwise requests what is
 * missing. My Creation opens CreationActivity, and back opens BackActivity and finishes.
 * Permissions are granted on the application before the activity is built.
 */
package com.prirerix.hordingphotoframe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void grantBoth() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void startWithPermissionMissingAsksForItAndOpensNothing() {
        // Only CAMERA is granted, so the request should name the write permission alone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();
        activity.findViewById(R.id.LLStart).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadow.getLastRequestedPermission().requestedPermissions);
        // The permission request appears as a started activity with this action. Once it is taken,
        // nothing else may be queued, which shows ImageEditingActivity did not start.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadow.getNextStartedActivity().getAction());
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void startWithBothPermissionsOpensImageEditing() {
        grantBoth();
        MainActivity activity = start();
        activity.findViewById(R.id.LLStart).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageEditingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void myCreationOpensCreation() {
        grantBoth();
        MainActivity activity = start();
        activity.findViewById(R.id.LLCreation).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backOpensExitScreenAndCloses() {
        MainActivity activity = start();
        activity.onBackPressed();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BackActivity.class.getName(), next.getComponent().getClassName());
        // Back passes control to BackActivity and finishes, so MainActivity does not stay on the
        // stack.
        assertTrue(activity.isFinishing());
    }
}
