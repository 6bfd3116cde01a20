// Plain stand-in for the Facebook Audience Network native-ads manager listener: no network, no real ads.
package com.facebook.ads;

/** Native-ads manager events. */
public interface au {
    void onAdsLoaded();

    void onAdError(h error);
}
