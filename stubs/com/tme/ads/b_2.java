// Plain stand-in for the T-ME native interstitial (built on Facebook Audience Network): no network, no real ads.
package com.tme.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.ads.a_2;
import com.facebook.ads.z;

/** Native interstitial: loads at once and, shown, reports displayed then dismissed. Events come on the main thread. */
public class b_2 implements a_2 {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String adUnit;
    private boolean showPoster;
    private boolean showBrand;
    private z listener;

    public b_2(Activity activity, String adUnit, int designRes, boolean disableFullClick) {
        this.adUnit = adUnit;
    }

    /** Whether the poster is shown. */
    public void a(boolean showPoster) {
        this.showPoster = showPoster;
    }

    /** Whether the brand is shown. */
    public void b(boolean showBrand) {
        this.showBrand = showBrand;
    }

    /** Sets the listener (null clears it). */
    public void a(z listener) {
        this.listener = listener;
    }

    /** Loads the ad. */
    public void a() {
        handler.post(() -> { if (listener != null) listener.onAdLoaded(this); });
    }

    /** Shows the ad. */
    public void b() {
        Log.d("TMEAds", "interstitial shown: " + adUnit + " poster " + showPoster + " brand " + showBrand);
        handler.post(() -> { if (listener != null) listener.onInterstitialDisplayed(this); });
        handler.post(() -> { if (listener != null) listener.onInterstitialDismissed(this); });
    }

    /** Destroys the ad: no more events. */
    public void d() {
        handler.removeCallbacksAndMessages(null);
    }
}
