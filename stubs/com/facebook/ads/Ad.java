// Plain stand-in for the Facebook Audience Network ad type: no network, no real ads.
package com.facebook.ads;

/** An ad, known by its id. */
public interface Ad {
    String getId();
}
