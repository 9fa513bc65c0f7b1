// Stand-in for the Google Mobile Ads SDK's ad listener (ad services are not rebuilt): the
// stand-in never calls it, since no ad loads.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
