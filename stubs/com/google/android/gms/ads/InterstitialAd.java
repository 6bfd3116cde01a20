// Plain stand-in for the Google Mobile Ads interstitial: no network, no real ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Interstitial: loads at once and, shown, reports opened then closed. Events come on the main thread. */
public class InterstitialAd {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Sets the listener (null clears it). */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        handler.post(() -> { if (listener != null) listener.onAdLoaded(); });
    }

    public void show() {
        Log.d("AdMob", "interstitial shown: " + adUnitId);
        handler.post(() -> { if (listener != null) listener.onAdOpened(); });
        handler.post(() -> { if (listener != null) listener.onAdClosed(); });
    }
}
