package com.allatro.awesomewallpaperslive.advertising;

/**
 * Error reported by an interstitial provider: the provider's code and message.
 */
public class AdvertisingError {

    private final int errorCode;
    private final String message;

    public AdvertisingError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
