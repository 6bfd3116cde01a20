// Plain stand-in for the Facebook Audience Network ad error: no network, no real ads.
package com.facebook.ads;

/** An ad error: code and message. */
public class h {
    private final int code;
    private final String message;

    public h(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Error code. */
    public int a() {
        return code;
    }

    /** Error message. */
    public String b() {
        return message;
    }
}
