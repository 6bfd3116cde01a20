package com.allatro.awesomewallpaperslive;

import com.allatro.awesomewallpaperslive.api.response.ServerResponse;
import com.allatro.awesomewallpaperslive.util.Global;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Callback for the server config request.
 */
class MainActivity$8 implements retrofit.Callback<com.allatro.awesomewallpaperslive.api.response.ServerResponse> {
        final MainActivity activity;

        MainActivity$8(MainActivity activity) {
            this.activity = activity;
        }

        public void success(ServerResponse serverResponse, Response response) {
            // Stored globally before handling, so code run from handleSuccess can read it through
            // Global.
            Global.setServerResponse(serverResponse);
            activity.handleSuccess(serverResponse);
        }


        public void failure(RetrofitError error) {
            // Errors go to the activity's own fallback handling.
            activity.handleError();
        }
    }
