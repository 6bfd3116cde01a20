// Plain stand-in for the T-ME native interstitial (built on Facebook Audience Network): no network, no real ads.
package com.tme.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAdListener;

/** Native interstitial: loads at once and, shown, reports displayed then dismissed. Events come on the main thread. */
public class NativeInterstitialAd implements Ad {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnit;
    private boolean showPoster;
    private boolean showBrand;
    private InterstitialAdListener listener;

    public NativeInterstitialAd(Activity activity, String adUnit, int designRes, boolean disableFullClick) {
        this.adUnit = adUnit;
    }

    /** Whether the poster is shown. */
    public void setShowPoster(boolean showPoster) {
        this.showPoster = showPoster;
    }

    /** Whether the brand is shown. */
    public void setShowBrand(boolean showBrand) {
        this.showBrand = showBrand;
    }

    /** Sets the listener (null clears it). */
    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public String getId() {
        return adUnit;
    }

    /** Loads the ad. */
    public void loadAd() {
        handler.post(() -> { if (listener != null) listener.onAdLoaded(this); });
    }

    /** Shows the ad. */
    public void show() {
        Log.d("TMEAds", "interstitial shown: " + adUnit + " poster " + showPoster + " brand " + showBrand);
        handler.post(() -> { if (listener != null) listener.onInterstitialDisplayed(this); });
        handler.post(() -> { if (listener != null) listener.onInterstitialDismissed(this); });
    }

    /** Destroys the ad: no more events. */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
