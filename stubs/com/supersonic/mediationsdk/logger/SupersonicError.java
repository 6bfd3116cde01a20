// Plain stand-in for the Supersonic mediation SDK error: no network, no real ads.
package com.supersonic.mediationsdk.logger;

/** An error: code and message. */
public class SupersonicError {
    private final int errorCode;
    private final String errorMessage;

    public SupersonicError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
