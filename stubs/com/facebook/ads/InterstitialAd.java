// Plain stand-in for the Facebook Audience Network interstitial: no network, no real ads.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/** Interstitial: loads at once and, shown, reports displayed then dismissed. Events come on the main thread. */
public class InterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /** Sets the listener (null clears it). */
    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getId() {
        return placementId;
    }

    /** Loads the ad. */
    public void loadAd() {
        handler.post(() -> { if (listener != null) listener.onAdLoaded(this); });
    }

    /** Shows the ad. */
    public boolean show() {
        Log.d("FacebookAds", "interstitial shown: " + placementId);
        handler.post(() -> { if (listener != null) listener.onInterstitialDisplayed(this); });
        handler.post(() -> { if (listener != null) listener.onInterstitialDismissed(this); });
        return true;
    }

    /** Destroys the ad: no more events. */
    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
