// Plain stand-in for the Facebook Audience Network ad base type: no network, no real ads.
package com.facebook.ads;

/** Ad handed to the interstitial listener callbacks. */
public interface a_2 {
}
