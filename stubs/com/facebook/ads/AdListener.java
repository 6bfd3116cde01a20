// Plain stand-in for the Facebook Audience Network ad listener: no network, no real ads.
package com.facebook.ads;

/** Native-ad events. */
public interface AdListener {
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError error);

    void onLoggingImpression(Ad ad);
}
