// Plain stand-in for the Facebook Audience Network interstitial listener: no network, no real ads.
package com.facebook.ads;

/** Interstitial events. */
public interface z {
    void onInterstitialDisplayed(a_2 ad);

    void onInterstitialDismissed(a_2 ad);

    void onError(a_2 ad, h error);

    void onAdLoaded(a_2 ad);

    void onAdClicked(a_2 ad);
}
