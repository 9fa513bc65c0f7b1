/*
 * Shows the finished picture and shares it. The bitmap is read from ImageEditingActivity's static
 * finalEditedBitmapImage rather than from the intent, so it must be set before this activity
 * starts. Each share first saves the bitmap to the device media store through getImageUri to get a
 * content URI. It then sends an ACTION_SEND intent with that URI, either to one named package
 * after checking it is installed, or through a system chooser. A banner ad loads on create, and
 * each loadInterstitial call builds an interstitial that shows itself once it has loaded.
 */
package com.prirerix.hordingphotoframe;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.ByteArrayOutputStream;

public class ShareActivity extends Activity {

    ImageView ivshareimage, share_instagram, share_whatsapp, share_pinterest, share_hike, share_facebook, home;

    InterstitialAd mInterstitialAd;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);

        mAdView = findViewById(R.id.adView);
        ivshareimage = findViewById(R.id.ivshareimage);
        share_instagram = findViewById(R.id.btnInstagrame1);
        share_whatsapp = findViewById(R.id.btnWhatsApp);
        share_pinterest = findViewById(R.id.btnShare);
        share_hike = findViewById(R.id.btnHike);
        share_facebook = findViewById(R.id.btnFacebook);
        home = findViewById(R.id.home);
        // A null here only leaves the view empty, but every share path passes this field to
        // compress, so it must be non-null when a button is tapped.
        ivshareimage.setImageBitmap(ImageEditingActivity.finalEditedBitmapImage);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Because of the listener set inside, this call leads to a full-screen ad as soon as
        // loading finishes.
        loadInterstitial();

        share_instagram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShareIntentInstagram();
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        share_pinterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShareIntentgoogle();
            }
        });
        share_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShareIntentFacebook();
            }
        });
        share_hike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The install check comes first because setPackage restricts the intent to one
                // app; with no matching activity, startActivity would throw.
                if (appInstalledOrNot("com.hike")) {
                    // Each share inserts a new copy of the image into the media store, so repeated
                    // taps add repeated entries.
                    Uri bmpUri = getImageUri(getApplication(), ImageEditingActivity.finalEditedBitmapImage);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    intent.setType("image/jpg");
                    intent.setPackage("com.hike");
                    startActivity(intent);
                } else {
                    Toast.makeText(ShareActivity.this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
                }

            }
        });


        share_whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a new interstitial that shows itself once loaded and replaces
                // mInterstitialAd, so an ad may appear around this share.
                loadInterstitial();
                if (appInstalledOrNot("com.whatsapp")) {

                    Uri bmpUri = getImageUri(getApplication(), ImageEditingActivity.finalEditedBitmapImage);
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    intent.setType("image/jpg");
                    intent.setPackage("com.whatsapp");
                    startActivity(intent);
                } else {
                    Toast.makeText(ShareActivity.this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // A view keeps only its last click listener, so this one replaces the listener set above;
        // both call initShareIntentgoogle.
        share_pinterest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initShareIntentgoogle();
            }
        });

    }

    private void initShareIntentFacebook() {
        if (appInstalledOrNot("com.facebook.katana")) {
            Intent shareIntent = new Intent();
            Uri bmpUri = getImageUri(getApplication(), ImageEditingActivity.finalEditedBitmapImage);
            String textMessage = "www.google.com";
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text");
            // The same string goes into the text, title and subject extras.
            shareIntent.putExtra(Intent.EXTRA_TEXT, textMessage);
            shareIntent.putExtra(Intent.EXTRA_TITLE, textMessage);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, textMessage);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            // This later setType replaces "text", so the intent goes out as image/jpeg carrying
            // both the text extras and the stream.
            shareIntent.setType("image/jpeg");
            // Lets the receiving app read the media store URI.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage("com.facebook.katana");
            // With the package set, the chooser lists only that app's matching activities; "send"
            // is the chooser's title.
            startActivity(Intent.createChooser(shareIntent, "send"));
        } else {
            Toast.makeText(ShareActivity.this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
        }

    }

    private void initShareIntentInstagram() {
        // Same flow as initShareIntentFacebook, addressed to a different package.
        if (appInstalledOrNot("com.instagram.android")) {
            Intent shareIntent = new Intent();
            Uri bmpUri = getImageUri(getApplication(), ImageEditingActivity.finalEditedBitmapImage);
            String textMessage = "www.google.com";
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("text");
            shareIntent.putExtra(Intent.EXTRA_TEXT, textMessage);
            shareIntent.putExtra(Intent.EXTRA_TITLE, textMessage);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, textMessage);
            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
            shareIntent.setType("image/jpeg");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setPackage("com.instagram.android");
            startActivity(Intent.createChooser(shareIntent, "send"));
        } else {
            Toast.makeText(ShareActivity.this, "Sorry You have No Application Installed", Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Returns true when getPackageInfo finds the package and false on NameNotFoundException; the
     * activity info it loads is ignored.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = getPackageManager();
        boolean app_installed;
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }
    /**
     * The JPEG written to bytes is never used. The URI comes from MediaStore.insertImage, which
     * may return null; then this returns null too, and the share carries no image.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // Writes the bitmap to the shared media store under the title "Title" and returns its
        // content URI string. On older Android this needs storage write permission, which
        // MainActivity asks for before opening the editor.
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return path == null ? null : Uri.parse(path);
    }

    private void initShareIntentgoogle() {
        // Create the new Intent using the 'Send' action.
        final Intent sharingIntent = new Intent(Intent.ACTION_SEND);

        Uri bmpUri = getImageUri(getApplication(), ImageEditingActivity.finalEditedBitmapImage);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);

        startActivity(Intent.createChooser(sharingIntent, "Share image using"));
    }
    public void loadInterstitial() {

        // Each call replaces the previous InterstitialAd with a new one.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {

                // Shows the ad as soon as it reports loaded, with no user action needed.
                showInterstitial();
            }

        });
    }

    private void showInterstitial() {

        // Reads the field, which a later loadInterstitial call may already have replaced; show
        // runs only when that ad reports it is loaded.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();

        }
    }
    @Override
    public void onPause() {
        // Pauses the banner before the activity pauses and resumes it afterwards, so it runs only
        // in the foreground.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }


    @Override
    public void onDestroy() {
        if (mAdView != null) {
            // Releases the banner's resources before the activity is torn down.
            mAdView.destroy();
        }
        super.onDestroy();
    }


}
