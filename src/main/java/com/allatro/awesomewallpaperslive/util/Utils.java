package com.allatro.awesomewallpaperslive.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.allatro.awesomewallpaperslive.api.response.Experiment;
import com.allatro.awesomewallpaperslive.api.response.PromotedThemesResponse;
import com.allatro.awesomewallpaperslive.api.response.ServerResponse;
import com.allatro.awesomewallpaperslive.hyperpush.HyperpushItem;
import com.allatro.awesomewallpaperslive.model.BatteryBoosterStatus;
import com.allatro.awesomewallpaperslive.themes.ThemesActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Small helpers shared by the screens, widgets and receivers.
 */
public class Utils {

    private static final String MARKET_DETAILS = "market://details?id=";
    /**
     * "More apps" without hyperpush themes: the store's search for the companion app's themes.
     */
    private static final String MARKET_MORE_APPS = "market://search?q=" + Constants.PACKAGE_PREFIX[0];
    private static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Opens the themes screen when the hyperpush themes have been fetched, else the store page.
     */
    public static void moreApps(Context context) {
        HyperpushItem hyperpush = Global.getHyperpush();
        if (hyperpush != null && hyperpush.items != null && !hyperpush.items.isEmpty()) {
            start(context, new Intent(context, ThemesActivity.class));
        } else {
            openMarket(context, MARKET_MORE_APPS);
        }
    }

    /**
     * Opens a store link; without one, this app's store page.
     */
    public static void openGooglePlay(Context context, String url) {
        openMarket(context, url != null ? url : MARKET_DETAILS + context.getPackageName());
    }

    public static void openStore(String pkg, Context context) {
        openMarket(context, MARKET_DETAILS + pkg);
    }

    public static void rateUs(Context context) {
        openStore(context.getPackageName(), context);
    }

    /**
     * Opens the link in the store app; when no app takes market: links, the same page on the web.
     */
    private static void openMarket(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (intent.resolveActivity(context.getPackageManager()) == null && url.startsWith("market://")) {
            String web = url.replace("market://details", "https://play.google.com/store/apps/details")
                    .replace("market://search", "https://play.google.com/store/search");
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(web));
        }
        start(context, intent);
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isBatteryBoosterRunning(String serviceSimpleName, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            String className = service.service.getClassName();
            if (className.substring(className.lastIndexOf('.') + 1).equals(serviceSimpleName)) {
                return true;
            }
        }
        return false;
    }

    public static void enableBatteryBooster(Context context) {
        BatteryBoosterStatus.getInstance(context).setEnabled(true);
    }

    public static boolean isFacebookInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo(FACEBOOK_PACKAGE_NAME, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A copy of the promoted themes. When the "carousel_cover" experiment names a listed package,
     * that theme comes first. Two "ad" entries go between the themes, where the native ads show.
     * Null gives null.
     */
    public static List<PromotedThemesResponse> newPrt(Context context, List<PromotedThemesResponse> promoted, Experiment experiment) {
        if (promoted == null) {
            return null;
        }
        List<PromotedThemesResponse> result = new ArrayList<>(promoted);
        String cover = experiment == null ? null : experiment.getAttribute("package_name");
        for (PromotedThemesResponse theme : promoted) {
            if (theme.package_name != null && theme.package_name.equals(cover)) {
                result.remove(theme);
                result.add(0, theme);
                break;
            }
        }
        if (result.size() > 1) {
            PromotedThemesResponse ad = new PromotedThemesResponse();
            ad.preview_image = "ad";
            List<Integer> positions = generateRandomPositionsAds(1, result.size() - 1, 2);
            // Each insert moves the later themes down, so the ads stay a theme or more apart.
            for (int i = 0; i < positions.size(); i++) {
                result.add(positions.get(i) + i, ad);
            }
        }
        return result;
    }

    /**
     * The settings the widget factory stored as JSON, or null when there are none or they don't
     * parse.
     */
    public static ServerResponse readServerResponseFromSharedPref(Context context) {
        String json = PreferenceManager.getDefaultSharedPreferences(context).getString("settings_json", null);
        if (json == null) {
            return null;
        }
        try {
            return new Gson().fromJson(json, ServerResponse.class);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * Up to count distinct positions between min and max (both included), sorted.
     */
    public static List<Integer> generateRandomPositionsAds(int min, int max, int count) {
        List<Integer> positions = new ArrayList<>();
        for (int i = min; i <= max; i++) {
            positions.add(i);
        }
        Collections.shuffle(positions);
        positions = new ArrayList<>(positions.subList(0, Math.min(count, positions.size())));
        Collections.sort(positions);
        return positions;
    }
}
