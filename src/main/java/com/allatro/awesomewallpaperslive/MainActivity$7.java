package com.allatro.awesomewallpaperslive;

import retrofit.RetrofitError;

/**
 * Callback for a request whose response body is ignored.
 */
class MainActivity$7 implements retrofit.Callback<Object> {
        final MainActivity activity;

        MainActivity$7(MainActivity activity) {
            this.activity = activity;
        }

        public void success(Object o, retrofit.client.Response response) {
            // Only a success records the flag, so a failed request leaves it unset.
            activity.preferences.edit().putBoolean("real_time_request", true).apply();
        }

        /**
         * Failures are ignored.
         */
        public void failure(RetrofitError error) {}
    }
