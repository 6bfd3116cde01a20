package com.allatro.awesomewallpaperslive;

import com.allatro.awesomewallpaperslive.api.response.InterstitialToogleResponse;

/**
 * Applies server config overrides in a fixed order once the server response is present.
 */
class MainActivity$2 implements Runnable {
        final MainActivity activity;

        MainActivity$2(MainActivity activity) {
            this.activity = activity;
        }

        public void run() {

            //foreach interstitial, if there is the "open" interstitial it should be disabled
            for (InterstitialToogleResponse response :
                    activity.serverResponse.advertising.interstitialsOn) {
                // Done before the overrides so they can turn the "open" interstitial back on.
                if (response.name.equals("open")) {
                    response.enabled = false;
                }
            }
            activity.overrideInterstitialBehaviour();

            activity.overrideWithHyperpushData();

            activity.resolveIncomingIntent();

            activity.checkForVip();
        }
    }
