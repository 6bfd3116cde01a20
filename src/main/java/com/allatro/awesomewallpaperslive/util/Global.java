/*
 * Holds the process-wide server settings and hyperpush item in static fields that stay null until
 * their setters run. initCoreConfig fills the shared CoreConfig with build constants.
 * buildSettingsRequest reads that config back, adding device, locale and carrier data, so
 * initCoreConfig must run first for the request to carry the theme, export, store and template
 * values. getDynamicButton and getInterstitialOnObject pick items out of the settings, each with
 * its own fallback.
 */
package com.allatro.awesomewallpaperslive.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.allatro.awesomewallpaperslive.BuildConfig;
import com.allatro.awesomewallpaperslive.api.Core;
import com.allatro.awesomewallpaperslive.api.CoreConfig;
import com.allatro.awesomewallpaperslive.api.request.SettingsRequest;
import com.allatro.awesomewallpaperslive.api.response.ButtonResponse;
import com.allatro.awesomewallpaperslive.api.response.InterstitialToogleResponse;
import com.allatro.awesomewallpaperslive.api.response.ServerResponse;
import com.allatro.awesomewallpaperslive.hyperpush.HyperpushItem;

import java.util.Locale;

/**
 * Process-wide copies of the server settings and hyperpush themes, and the values sent with the
 * requests.
 */
public class Global {

    private static ServerResponse serverResponse;
    private static HyperpushItem hyperpush;

    public static void setServerResponse(ServerResponse response) {
        serverResponse = response;
    }

    /**
     * Null until the settings have arrived.
     */
    public static ServerResponse getServerResponse() {
        return serverResponse;
    }

    public static void setHyperpush(HyperpushItem item) {
        hyperpush = item;
    }

    /**
     * Null until the hyperpush themes have been fetched.
     */
    public static HyperpushItem getHyperpush() {
        return hyperpush;
    }

    public static ServerResponse getDefaultServerResponse() {
        // Parses the bundled default JSON on every call, so each caller gets its own new object.
        return new Gson().fromJson(new BaseConstants().DEFAULT_SETTINGS_JSON, ServerResponse.class);
    }

    /**
     * Fills the shared CoreConfig with this theme's identifiers and servers.
     */
    public static void initCoreConfig() {
        CoreConfig config = Core.getInst().getCoreConfig();
        config.setThemeId(BaseConstants.THEME_ID);
        config.setExportId(BaseConstants.EXPORT_ID);
        config.setStore(BaseConstants.STORE);
        config.setTemplateVersion(BuildConfig.VERSION_CODE);
        config.setCdnUrl(BaseConstants.CDN_URL);
        config.setDirectUrl(BaseConstants.DIRECT_URL);
        config.setDirectNewsLetterUrl(BaseConstants.DIRECT_URL_NEWSLETTER);
        config.setGcmSenderId(BaseConstants.GCM_SENDER_ID);
    }

    /**
     * The server's dynamic button, from the current settings or else the stored ones; null when
     * there is none.
     */
    public static ButtonResponse getDynamicButton(Context context) {
        // In-memory settings come first; otherwise the stored JSON is read, which may itself give
        // null.
        ServerResponse response = serverResponse != null ? serverResponse : Utils.readServerResponseFromSharedPref(context);
        return response == null ? null : response.dynamicButton;
    }

    /**
     * The interstitial toggle of that action; a disabled one when the settings have none.
     */
    public static InterstitialToogleResponse getInterstitialOnObject(String name) {
        // Each level is checked for null so settings without an advertising section fall through
        // to the disabled default.
        if (serverResponse != null && serverResponse.advertising != null && serverResponse.advertising.interstitialsOn != null) {
            for (InterstitialToogleResponse toggle : serverResponse.advertising.interstitialsOn) {
                // The first toggle with a matching name wins, and name must not be null, since
                // equals is called on it.
                if (name.equals(toggle.name)) {
                    return toggle;
                }
            }
        }
        // With no match, a new toggle carrying only the name comes back, so callers never receive
        // null.
        InterstitialToogleResponse disabled = new InterstitialToogleResponse();
        disabled.name = name;
        return disabled;
    }

    public static SettingsRequest buildSettingsRequest(Context context) {
        CoreConfig config = Core.getInst().getCoreConfig();
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        Locale locale = Locale.getDefault();
        SettingsRequest request = new SettingsRequest();
        request.tv = config.getTemplateVersion();
        request.t = config.getThemeId();
        request.l = locale.getLanguage();
        // The country is the network's ISO code, uppercased with the US locale so the result does
        // not depend on the device language; it falls back to the locale's country when there is
        // no telephony service or the code is empty.
        request.c = telephony == null || TextUtils.isEmpty(telephony.getNetworkCountryIso())
                ? locale.getCountry() : telephony.getNetworkCountryIso().toUpperCase(Locale.US);
        // The carrier is sent as an empty string when there is no telephony service.
        request.cr = telephony == null ? "" : telephony.getNetworkOperatorName();
        request.e = config.getExportId();
        // Manufacturer, model and SDK level are joined with spaces, e.g. "Google Pixel 28".
        request.ds = Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.SDK_INT;
        request.dst = context.getResources().getDisplayMetrics().density;
        request.s = config.getStore();
        request.p = Constants.PLATFORM_TYPE;
        // The sv value is always sent as 0 from here.
        request.sv = 0;
        return request;
    }
}
