// Plain stand-in for the Supersonic mediation SDK integration check: no network, no real ads.
package com.supersonic.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

/** Integration check: the stand-in needs nothing, so it only logs. */
public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        Log.d("Supersonic", "integration of the stand-in: nothing to check");
    }
}
