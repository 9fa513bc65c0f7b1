/*
 * Runs the exit screen that MainActivity opens on back. The screen has a banner ad, Yes and No
 * buttons, and a grid of app tiles that ListAdapter builds from the icon array. Yes closes the
 * screen, and No returns to a new MainActivity. Back needs two presses within two seconds, tracked
 * by doubleBackToExitPressedOnce and cleared by ResetExitFlagTask. If the launching intent carries
 * the "fromNotification" extra, one press closes the screen instead. An interstitial is built in
 * onCreate, offered on back presses, and requested again after each close.
 */
package com.prirerix.hordingphotoframe;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class BackActivity extends AppCompatActivity {
    GridView app_list;
    TextView  yes, no;
    /**
     * Set by the first back press and cleared two seconds later by ResetExitFlagTask; both run on
     * the main thread, so no locking is needed.
     */
    boolean doubleBackToExitPressedOnce = false;
    private AdView adViewad;
    private InterstitialAd interstitialAd;
    /**
     * ListAdapter pairs icons[i] with its own pkg[i], so this array must not be longer than that
     * package list.
     */
    int icon[] = new int[]{
            R.mipmap.app49, R.mipmap.app48, R.mipmap.app47, R.mipmap.app46, R.mipmap.app40, R.mipmap.app41, R.mipmap.app42, R.mipmap.app43,
            R.mipmap.app44, R.mipmap.app45, R.mipmap.app37, R.mipmap.app38, R.mipmap.app39, R.mipmap.app35, R.mipmap.app36, R.mipmap.app31,
            R.mipmap.app32, R.mipmap.app33, R.mipmap.app34, R.mipmap.app1, R.mipmap.app2, R.mipmap.app3, R.mipmap.app4, R.mipmap.app5,
            R.mipmap.app6, R.mipmap.app7, R.mipmap.app8, R.mipmap.app9, R.mipmap.app10, R.mipmap.app11, R.mipmap.app12, R.mipmap.app13,
            R.mipmap.app14, R.mipmap.app15, R.mipmap.app16, R.mipmap.app17, R.mipmap.app18, R.mipmap.app19, R.mipmap.app20, R.mipmap.app21,
            R.mipmap.app22, R.mipmap.app23, R.mipmap.app24, R.mipmap.app25, R.mipmap.app26, R.mipmap.app27, R.mipmap.app28, R.mipmap.app29,
            R.mipmap.app30,

    };
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        // With this extra the confirmation row is hidden and one back press closes the screen;
        // INVISIBLE keeps the row's space in the layout.
        if (getIntent().hasExtra("fromNotification")) {

            findViewById(R.id.llConfirmExit).setVisibility(View.INVISIBLE);

        }
        AdRequest adRequest = new AdRequest.Builder().build();
        adViewad = (AdView) findViewById(R.id.adViewad);
        adViewad.loadAd(adRequest);
        yes = (TextView) findViewById(R.id.btnYes);
        no = (TextView) findViewById(R.id.btnNo);
        yes.setOnClickListener(new FinishListener());
        no.setOnClickListener(new StartMainListener());
        app_list = (GridView) findViewById(R.id.gvAppList);
        // The activity itself is passed because ListAdapter casts its context to Activity to
        // inflate cells.
        app_list.setAdapter(new ListAdapter(BackActivity.this,icon));
        // Must run before any back press, or showAdIfLoaded sees a null ad and only logs.
        loadInterstitial();
        app_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Toast.makeText(getApplicationContext(), "click", Toast.LENGTH_SHORT).show();
            }
        });


    }

    @Override
    public void onBackPressed() {
        // Shows the interstitial requested in onCreate, if it has loaded, before the exit decision.
        showAdIfLoaded();

            /* launch non exit screen */
            if (getIntent().hasExtra("fromNotification")) {
                super.onBackPressed();

            } else {
                /* double back to exit */
                if (doubleBackToExitPressedOnce) {
                    // Second press within the window: the ad shows if it has loaded, then the
                    // activity closes.
                    showAdIfLoaded();
                    super.onBackPressed();
                    return;
                }
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                // Example: a press at 0 ms sets the flag and schedules the reset for 2000 ms. A
                // second press at 1500 ms closes the screen. A press at 2500 ms finds the flag
                // false and opens a new window.
                new Handler().postDelayed(new ResetExitFlagTask(), 2000);
            }
        }
    /**
     * Listener for "No" Button.
     */
    class StartMainListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // MainActivity finished itself before opening this screen, so a fresh one is started
            // and this one is closed.
            startActivity(new Intent(BackActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * Listener for "Yes" Button.
     */
    class FinishListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            finish();
        }
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only in the foreground.
        if (adViewad != null) {
            adViewad.pause();
        }
        super.onPause();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (adViewad != null) {
            adViewad.resume();
        }
    }


    @Override
    public void onDestroy() {
        if (adViewad != null) {
            adViewad.destroy();
        }
        super.onDestroy();
    }

    /**
     * Timer class to reset the exit double back flag.
     */
    class ResetExitFlagTask implements Runnable {
        public void run() {
            doubleBackToExitPressedOnce = false;
        }
    }

    public void loadInterstitial() {
        String id = getResources().getString(R.string.appid);
        MobileAds.initialize(getApplicationContext(), id);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        // After each close the listener requests a fresh ad, so a later back press can show
        // another.
        interstitialAd.setAdListener(new AdClosedListener());
        requestNewInterstitial();
        // Loading is asynchronous, so straight after the request isLoaded normally returns false
        // and only the log line runs.
        showAdIfLoaded();

    }
    private void requestNewInterstitial() {
        AdRequest adrequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adrequest);
    }
    private void showAdIfLoaded() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("ad", "Ad did not load");
        }
    }
    class AdClosedListener extends AdListener {
        @Override
        public void onAdClosed() {
            requestNewInterstitial();
        }
    }

}
