/*
 * Runs the home screen with two tiles: Start opens ImageEditingActivity, and Creation opens
 * CreationActivity. On Android 6.0 and later, each tile first needs camera and storage write
 * permission. While either is missing, a tap only asks for them, and the user has to tap again
 * after granting. A banner ad loads in onCreate, where an interstitial is also requested; that
 * interstitial is offered on Start taps and requested again after each close. Back hands over to
 * BackActivity rather than leaving directly.
 */
package com.prirerix.hordingphotoframe;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity implements View.OnClickListener {
    /**
     * Request code sent with the permission prompt, so a result handler could match the answer to
     * this request.
     */
    private static final int REQUEST_ID_MULTIPLE_PERMISSIONS = 4;
    LinearLayout LLStart, LLCreation;

    private AdView mAdView;
    private InterstitialAd interstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LLStart = findViewById(R.id.LLStart);
        LLStart.setOnClickListener(this);
        LLCreation = findViewById(R.id.LLCreation);
        LLCreation.setOnClickListener(this);

        mAdView = findViewById(R.id.adViewad);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Requested at startup so it has time to load before the user taps Start.
        loadInterstitial();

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


        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.LLStart:
                    // Shows the interstitial requested in onCreate if it has loaded by now.
                    showAdIfLoaded();
                    // Below API 23, permissions are granted at install time, so the tile opens its
                    // screen straight away.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        Start();

                    } else {
                        // The ad is offered before this check, so a Start tap can show an
                        // interstitial even when the editor does not open yet.
                        if (checkAndRequestPermissions()) {

                            Start();
                        }
                    }
                    break;
                // Creation shows no interstitial but passes through the same permission gate as
                // Start.
                case R.id.LLCreation:
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        MyCreation();

                    } else {
                        if (checkAndRequestPermissions()) {
                            MyCreation();

                        }
                    }


                    break;
                default:
                    break;
            }
        }



        private void Start() {

            startActivity(new Intent(MainActivity.this, ImageEditingActivity.class));

        }


        private void MyCreation() {

            startActivity(new Intent(MainActivity.this, CreationActivity.class));
        }

        /**
         * Returns true only when both permissions are already held. Otherwise it asks for just the
         * missing ones and returns false. Results come back under REQUEST_ID_MULTIPLE_PERMISSIONS,
         * which this class does not handle.
         */
        private boolean checkAndRequestPermissions() {
            int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

            List<String> listPermissionsNeeded = new ArrayList<>();

            if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(Manifest.permission.CAMERA);
            }

            if (!listPermissionsNeeded.isEmpty()) {
                // Example: with storage granted and camera denied, the list is [CAMERA], one
                // prompt is shown, and the method returns false. With both granted, the list stays
                // empty and it returns true.
                ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray(new String[listPermissionsNeeded.size()]), REQUEST_ID_MULTIPLE_PERMISSIONS);
                return false;
            }

            return true;
        }

    class AdClosedListener extends AdListener {
        @Override
        public void onAdClosed() {
            // Requests a new ad after each close, so the next Start tap has one to show.
            requestNewInterstitial();
        }
    }

    private void loadInterstitial() {

        String id = getResources().getString(R.string.appid);
        // Initialises the ads library with the app id from resources before the interstitial is
        // built.
        MobileAds.initialize(getApplicationContext(), id);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdClosedListener());
        requestNewInterstitial();
    }

    private void requestNewInterstitial() {
        AdRequest adrequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adrequest);
    }

    private void showAdIfLoaded() {

        // The null check covers calls before loadInterstitial has run; an ad still loading or
        // already shown is skipped with a debug log.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("ad", "Ad did not load");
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
    @Override
    public void onBackPressed() {
        // Opens the exit screen and finishes this one, so BackActivity's No button has to start a
        // new MainActivity to come back.
        Intent back = new Intent(MainActivity.this, BackActivity.class);
        startActivity(back);
        finish();

    }
    }
