// Plain stand-in for the Google Mobile Ads request: no network, no real ads.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** Ad request: the test devices. */
public class AdRequest {
    final List<String> testDevices;

    AdRequest(List<String> testDevices) {
        this.testDevices = testDevices;
    }

    /** Builds a request. */
    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDevices));
        }
    }
}
