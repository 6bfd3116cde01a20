package com.allatro.awesomewallpaperslive.api;

import android.content.Context;

import com.allatro.awesomewallpaperslive.util.BaseConstants;
import com.allatro.awesomewallpaperslive.util.DynamicJsonConverter;

import retrofit.RestAdapter;

/**
 * Builds the Api for one of the servers: "cdn" (settings), "harvester" (real-time downloads and
 * experiment events), anything else the direct API. The system property settings.server.url, when
 * set, replaces the base URL of every one of them.
 */
public class NetService {

    public static final String SERVER_URL_PROPERTY = "settings.server.url";

    public static Api getRestApi(String name, Context context) {
        String endpoint = System.getProperty(SERVER_URL_PROPERTY);
        if (endpoint == null) {
            if ("cdn".equals(name)) {
                endpoint = BaseConstants.CDN_URL;
            } else if ("harvester".equals(name)) {
                endpoint = BaseConstants.REAL_TIME_DOWNLOAD_ENDPOINT;
            } else {
                endpoint = BaseConstants.DIRECT_URL;
            }
        }
        return new RestAdapter.Builder()
                .setEndpoint(endpoint)
                .setConverter(new DynamicJsonConverter())
                .build()
                .create(Api.class);
    }
}
