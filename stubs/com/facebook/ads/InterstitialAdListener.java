// Plain stand-in for the Facebook Audience Network interstitial listener: no network, no real ads.
package com.facebook.ads;

/** Interstitial events. */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError error);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);
}
