// Plain stand-in for the Google Mobile Ads listener: no network, no real ads.
package com.google.android.gms.ads;

/** Ad events; each does nothing unless overridden. */
public class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }
}
