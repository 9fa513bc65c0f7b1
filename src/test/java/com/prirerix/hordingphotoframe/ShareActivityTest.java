/*
 * Checks ShareActivity under Robolectric. It shows the bitmap left in
 * ImageEditingActivity.finalEditedBitmapImage and reports when the app behind a button is not
 * installed. It sends the image as a stream to an installed app or through a chooser, survives a
 * failed media store write and closes on home.
 */
package com.prirerix.hordingphotoframe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private ShareActivity activity;

    @Before
    public void open() {
        // The static must be set before the activity is built, because the activity reads it
        // during setup. Each test gets a new 40 by 30 bitmap.
        ImageEditingActivity.finalEditedBitmapImage = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    @Test
    public void showsTheEditedPicture() {
        ImageView image = (ImageView) activity.findViewById(R.id.ivshareimage);
        // assertSame requires the view to hold that very bitmap object, not an equal copy.
        assertSame(ImageEditingActivity.finalEditedBitmapImage, ((BitmapDrawable) image.getDrawable()).getBitmap());
    }

    @Test
    public void shareToMissingAppSaysSo() {
        activity.findViewById(R.id.btnHike).performClick();
        // Nothing is installed for this button's target, so the click should only show this toast.
        assertEquals("Sorry You have No Application Installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareToInstalledAppSendsTheImageToIt() {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        // With the package installed, the button should send directly to it, which the getPackage
        // check below confirms.
        shadowOf(activity.getPackageManager()).installPackage(info);
        activity.findViewById(R.id.btnWhatsApp).performClick();

        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        // Only the presence of a stream uri is checked, not what it points to.
        assertNotNull(sent.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareButtonOffersAChooser() {
        activity.findViewById(R.id.btnShare).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertNotNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareAfterAFailedMediaStoreInsertSendsNoStreamAndDoesNotCrash() {
        ShadowContentResolver resolver = shadowOf(activity.getApplication().getContentResolver());
        resolver.setNextDatabaseIdForInserts(0);
        // Insert ids start from 0, and writing to the image uri ending in 1 throws, so saving the
        // picture to the media store fails.
        resolver.registerOutputStreamSupplier(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), () -> {
            throw new IllegalStateException("storage not writable");
        });
        activity.findViewById(R.id.btnShare).performClick();

        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser must still start, with its send intent carrying no stream.
        assertNull(send.<Uri>getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void homeCloses() {
        activity.findViewById(R.id.home).performClick();
        // Clicking home should finish the activity.
        assertTrue(activity.isFinishing());
    }
}
