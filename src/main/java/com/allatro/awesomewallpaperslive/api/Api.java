/*
 * Declares the backend HTTP calls as a Retrofit interface; Retrofit builds the implementation at
 * runtime from the annotations. Every method returns void and takes a Callback as its last
 * parameter, so each request runs asynchronously and its parsed body, or its failure, is handed to
 * that callback. The theme calls share one set of locale, country, carrier, device and store
 * parameters, and only register sends a form body instead of a query string.
 */
package com.allatro.awesomewallpaperslive.api;

import com.allatro.awesomewallpaperslive.api.response.HyperpushResponse;
import com.allatro.awesomewallpaperslive.api.response.MultiKeyboardResponse;
import com.allatro.awesomewallpaperslive.api.response.ServerResponse;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Headers;
import retrofit.http.POST;
import retrofit.http.Query;

public interface Api {
    @GET("/api/theme/updates")
    void getUpdates(
            @Query("tv") int templateVersion,
            @Query("t") int themeId,
            @Query("l") String locale,
            @Query("c") String country,
            @Query("cr") String carrier,
            @Query("e") int exportId,
            @Query("ds") String deviceSpec,
            @Query("dst") float deviceScale,
            @Query("s") String store,
            Callback<ServerResponse> cb
    );

    @FormUrlEncoded
    @POST("/api/theme/register")
    void register(
            @Field("t") int themeId,
            @Field("d") int devId,
            @Field("r") String referrerString,
            @Field("u") String androidId,
            @Field("l") String locale,
            @Field("c") String country,
            @Field("cr") String carrier,
            @Field("ds") String deviceSpec,
            @Field("e") int exportId,
            @Field("s") String store,
            Callback<Object> cb
    );

    /**
     * The Cache-Control header asks for a fresh response on each call rather than a cached one;
     * unlike getUpdates, this call also sends p and sv.
     */
    @GET("/api/theme/settings")
    @Headers("Cache-Control: no-store, no-cache")
    void getSettings(
            @Query("tv") int templateVersion,
            @Query("t") int themeId,
            @Query("l") String locale,
            @Query("c") String country,
            @Query("cr") String carrier,
            @Query("e") int exportId,
            @Query("ds") String deviceSpec,
            @Query("dst") float deviceScale,
            @Query("s") String store,
            @Query("p") String platform,
            @Query("sv") int isSystemVideo,
            Callback<ServerResponse> cb
    );

    /**
     * The url argument is sent under the query key id, not under a key named url.
     */
    @GET("/download")
    void getRealTimeDownloads(
            @Query("c") String country,
            @Query("l") String locale,
            @Query("t") int themeId,
            @Query("bv") int buildVersion,
            @Query("ds") String deviceSpec,
            @Query("id") String url,
            Callback<Object> cb
    );

    @GET("/referrer")
    void logReferrer(
            @Query("id") String uuid,
            @Query("r") String referrer,
            Callback<Object> cb
    );

    @GET("/experiments/event")
    void trackEvent(
            @Query("a") String action,
            @Query("v") int value,
            Callback<Object> cb
    );

    /**
     * Takes the same parameters as getSettings except that no platform is sent and isSystemVideo
     * goes out as z rather than sv.
     */
    @GET("/api/theme/hyperpush")
    @Headers("Cache-Control: no-store, no-cache")
    void getHyperpush(
            @Query("tv") int templateVersion,
            @Query("t") int themeId,
            @Query("l") String locale,
            @Query("c") String country,
            @Query("cr") String carrier,
            @Query("e") int exportId,
            @Query("ds") String deviceSpec,
            @Query("dst") float deviceScale,
            @Query("s") String store,
            @Query("z") int isSystemVideo,
            Callback<HyperpushResponse> cb
    );

    /**
     * Takes no parameters: the path names a fixed JSON file, fetched uncached like settings and
     * hyperpush.
     */
    @GET("/beta-api/multikeyboards.json")
    @Headers("Cache-Control: no-store, no-cache")
    void getMultiKeyboard(
            Callback<MultiKeyboardResponse> cb
    );
}
