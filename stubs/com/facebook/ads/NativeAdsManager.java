// Plain stand-in for the Facebook Audience Network native-ads manager: placeholder ads, no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** Native-ads manager: loads count placeholder ads and hands them out in turn. */
public class NativeAdsManager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final String placementId;
    private final int count;
    private final List<NativeAd> ads = new ArrayList<>();
    private int next;
    private boolean loaded;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int count) {
        this.context = context;
        this.placementId = placementId;
        this.count = count;
    }

    /** Sets the listener. */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Loads the ads. */
    public void loadAds() {
        handler.post(() -> {
            ads.clear();
            for (int n = 0; n < count; n++) {
                ads.add(new NativeAd(context, placementId));
            }
            next = 0;
            loaded = true;
            if (listener != null) listener.onAdsLoaded();
        });
    }

    /** The next ad, round-robin; null before loading. */
    public NativeAd nextNativeAd() {
        if (ads.isEmpty()) {
            return null;
        }
        NativeAd ad = ads.get(next);
        next = (next + 1) % ads.size();
        return ad;
    }

    /** Whether the ads are loaded. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Native-ads manager events. */
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }
}
