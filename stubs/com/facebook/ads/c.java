// Plain stand-in for the Facebook Audience Network native-ad error: no network, no real ads.
package com.facebook.ads;

/** Error reported to a native-ad listener. */
public class c extends h {
    public c(int code, String message) {
        super(code, message);
    }
}
