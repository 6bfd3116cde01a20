// Plain stand-in for the Supersonic mediation SDK factory: no network, no real ads.
package com.supersonic.mediationsdk.sdk;

/** Hands out the one shared SDK instance. */
public class SupersonicFactory {
    private static Supersonic instance;

    public static synchronized Supersonic getInstance() {
        if (instance == null) {
            instance = new Supersonic();
        }
        return instance;
    }
}
