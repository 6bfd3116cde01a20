// Plain stand-in for the Facebook Audience Network ad error: no network, no real ads.
package com.facebook.ads;

/** An ad error: code and message. */
public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Error code. */
    public int getErrorCode() {
        return code;
    }

    /** Error message. */
    public String getErrorMessage() {
        return message;
    }
}
