package com.allatro.awesomewallpaperslive;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Reads the advertising id off the main thread, then adds the interstitial provider on the main
 * thread.
 */
class MainActivity$12 extends AsyncTask<Void, Void, Void> {
        final MainActivity activity;
        String mUserId = null;

        MainActivity$12(MainActivity activity) {
            this.activity = activity;
        }

        protected Void doInBackground(Void... voids){
            AdvertisingIdClient.Info adInfo = null;
            try {
                adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity.context);
                // On failure mUserId stays null and the provider is still added with a null user
                // id.
                mUserId = adInfo.getId();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void v) {
            super.onPostExecute(v);

            activity.mTMEAdvertising.addInterstitialSupersonic("SUPERSONIC_APP_KEY/Interstitial/DefaultInterstitial",mUserId);
            // Resume runs after the provider is added, so that provider is included.
            activity.mTMEAdvertising.onResume(activity.mTMEAC, activity);
        }
    }
