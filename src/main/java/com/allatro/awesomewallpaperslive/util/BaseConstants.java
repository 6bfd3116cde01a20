/*
 * Holds shared values as static fields: a seven-value fragmentType enum, string keys and action
 * names, base URLs, request codes and numeric ids, ad and analytics identifiers, fragment tags,
 * and DEFAULT_SETTINGS_JSON. That JSON sets three top-level booleans and an advertising object.
 * The advertising object has two banner entries, seventeen interstitial entries (four disabled,
 * seven naming a preferred provider) and four providers, each with a priority holding start and
 * change numbers. The static final fields cannot change at runtime, while the static fields
 * without final, such as the ad identifiers and fragment tags, can be reassigned by any code.
 */
package com.allatro.awesomewallpaperslive.util;

/**
 * Nothing stops construction, and an instance is the only way to read DEFAULT_SETTINGS_JSON, which
 * lacks static; that field is also package-private, so only code in this package can see it.
 */
public class BaseConstants {

    /**
     * Each of the seven values is matched by name to one fragment tag below; ordinal() follows
     * declaration order, MAIN_FRAGMENT 0 to STICKER_DETAIL_FRAGMENT 6, so reordering changes any
     * stored or compared ordinal.
     */
    public enum fragmentType {
        MAIN_FRAGMENT,
        WALLPAPER_LIST_FRAGMENT,
        WALLPAPER_PREVIEW_FRAGMENT,
        TOP_THEMES_LIST_FRAGMENT,
        TOP_THEMES_PREVIEW_FRAGMENT,
        STICKER_LIST_FRAGMENT,
        STICKER_DETAIL_FRAGMENT;
    }

    /**
     * A static final String set from a literal is a compile-time constant that javac copies into
     * each class using it, so changing a value here needs those classes rebuilt too.
     */
    public final static String APP_DETAILS_POST = "app_detail_post";

    /**
     * Only the values matter to any comparison or lookup, not the constant names;
     * IS_BACK_FROM_WIFI, for instance, matches only the text backfromwifi, and changing a value
     * stops it matching anything kept under the old text.
     */
    public final static String IS_BACK_IN_APP = "activateNotificationBackInApp";
    public final static String IS_FIRST_INSTALL_GO_NOTIFICATION_SHOW = "activateGoNotificationShown";
    public final static String IS_FIRST_NOTIFICATION_SHOW = "activateNotificationShown";
    public final static String IS_BACK_FROM_WIFI = "backfromwifi";
    public final static String IS_NOTIFY_INSTALL_SHOW = "notifyInstallServiceShown";
    public final static String IS_FIRST_RATE_NOTIFICATION_SHOW = "rateNotificationShown";
    public static final String IS_SETTINGS_JSON_AVAILABLE = "is_settings_json_available";

    public final static String SENDER_INFORMATION = "sender_information";

    /*
     * Endpoint URLs
     */
    public final static String DIRECT_URL = "http://api.example/";
    /**
     * The base addresses from DIRECT_URL to REAL_TIME_DOWNLOAD_ENDPOINT end with a slash, so
     * relative paths join to them without a leading one.
     */
    public final static String DIRECT_URL_NEWSLETTER = "https://reg-api.example/";
    public static final String CDN_URL = "http://themecdn.example/";
    public static final String REAL_TIME_DOWNLOAD_ENDPOINT = "http://harvester.example/";
    /**
     * Starts with the full value of REAL_TIME_DOWNLOAD_ENDPOINT followed by a path, so moving that
     * host means editing both strings.
     */
    public static final String APP_DETAILS_POST_ENDPOINT = "http://harvester.example/devices/appdetails.php";

    public final static String REAL_TIME_REQUEST = "real_time_request";
    public final static String WALLPAPER_FULL_RES = "wallpaper_full_res";
    public final static String ON_SUCCESS_ACTION = "on_success_action";

    public static final String STORE = "googleplay";

    public static final String GCM_SENDER_ID = "YOUR_GCM_SENDER_ID";

    public final static String APPLY_BUTTON_DISMISS_AD = "apply_button_dismiss_ad";
    public final static String START_ACTIVATE_SERVICE_ELAPSED_TIME = "startActivateNotification";


    /**
     * These four share one prefix; each value must stay distinct so a check for one never matches
     * another.
     */
    public final static String EXTRA_ITEM = "wallpapers.widget.EXTRA_ITEM";
    public final static String UP_VOTE_ACTION = "wallpapers.widget.UP_VOTE_ACTION";
    public final static String DOWN_VOTE_ACTION = "wallpapers.widget.DOWN_VOTE_ACTION";
    public final static String TOUCH_ACTION = "wallpapers.widget.TOUCH_ACTION";

    /**
     * These equal the platform's Intent.ACTION_SCREEN_ON, ACTION_SCREEN_OFF and
     * ACTION_SET_WALLPAPER; Android delivers the two screen broadcasts only to receivers
     * registered at runtime, not to ones declared in the manifest.
     */
    public final static String SCREEN_ON = "android.intent.action.SCREEN_ON";
    public final static String SCREEN_OFF = "android.intent.action.SCREEN_OFF";
    public final static String SYSTEM_SET_WALLPAPER_ACTION = "android.intent.action.SET_WALLPAPER";

    public final static String IS_GO_KEYBOARD_INSTALLED = "isRequiredAppInstalled";
    public final static String GO_KEYBOARD_PACKAGE_NAME = "com.jb.emoji.gokeyboard";

    public static final String KEY_CHARGE_STATUS = "key_charge_status";
    public static final String BATTERY_PERCENTAGE = "com.jb.gokeyboard.theme.battery_percentage";
    public static final String BATTERY_BOOSTER_STATUS = "com.jb.gokeyboard.theme.battery_booster_status";
    public static final String IS_ZOMBIE_SERVICE_CANCELED = "zombieservicecanceled";
    public static final String IS_ZOMBIE_EFFECT = "zombieeffect";
    public static final String DISABLE_SERVICE = "com.jb.gokeyboard.theme.disable_service";
    /**
     * The value differs from the platform's android.intent.action.ACTION_POWER_DISCONNECTED, so a
     * receiver listening for one of the two does not get the other.
     */
    public static final String POWER_DISCONNECTED = "com.jb.gokeyboard.theme.action.ACTION_POWER_DISCONNECTED";
    public final static String ACTIVITY_DESTROYED = "com.jb.gokeyboard.theme.activity_destroyed";

    public static final String KEY_ADDITIONAL_SHORTCUT_INSTALLED = "key_additional_shortcut_installed";
    public static final String KEY_ADDITIONAL_SHORTCUT_INTENT = "key_additional_shortcut_intent";

    /**
     * Request code 101 differs from ApplyUtils.DOWNLOAD_GO_REQUEST (235), so code comparing
     * request codes cannot mistake one for the other.
     */
    public static final int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 101;

    public static final int THEME_ID = 5585;
    public static final int EXPORT_ID = 12682;
    public static final int AD_VIEW_TYPE = 77777;

    public static final String TEST_ANALYTICS_ID = "YOUR_TEST_ANALYTICS_ID";
    public static final String CAROUSEL_FIRST_NATIVE_AD = "YOUR_CAROUSEL_FIRST_NATIVE_AD_ID";
    public static final String CAROUSEL_SECOND_NATIVE_AD = "YOUR_CAROUSEL_SECOND_NATIVE_AD_ID";
    public static final String NATIVE_AD_NEW = "YOUR_NATIVE_AD_NEW_ID";
    public static final String WALLPAPERS_NATIVE_AD = "YOUR_WALLPAPERS_NATIVE_AD_ID";
    public static final String WALLPAPERS_LIST_NATIVE_AD = "YOUR_WALLPAPERS_LIST_NATIVE_AD_ID";
    /**
     * Holds the four-letter text null, not a null reference, so a null check lets it through; only
     * equals("null") detects it.
     */
    public static final String PROMOTED_NATIVE_AD = "null";

    /**
     * Unlike the final fields, this and the other static fields without final are read from the
     * field on each access and may be replaced at runtime.
     */
    public static String GOOGLE_ANALYTICS_ID = "YOUR_GOOGLE_ANALYTICS_ID";

    public static String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";

    public static String ADMOB_NATIVE_ID = "YOUR_ADMOB_NATIVE_ID";

    public static final String SUPERSONIC_APP_KEY = "YOUR_SUPERSONIC_APP_KEY";

    public static String FACEBOOK_NATIVE_AD_WALLPAPERS = "YOUR_FACEBOOK_NATIVE_AD_WALLPAPERS_ID";
    public static String FACEBOOK_NATIVE_AD_ACTIVITY = "YOUR_FACEBOOK_NATIVE_AD_ACTIVITY_ID";
    public static String FACEBOOK_NATIVE_AD_BOOSTER = "YOUR_FACEBOOK_NATIVE_AD_BOOSTER_ID";
    public static String FACEBOOK_INTERSTITIAL_ID = "YOUR_FACEBOOK_INTERSTITIAL_ID";
    public static String FACEBOOK_BANNER_ID = "YOUR_FACEBOOK_BANNER_ID";

    /**
     * Like PROMOTED_NATIVE_AD, these three interstitial ids hold the text null rather than a null
     * reference.
     */
    public static String APPNEXT_INTERSTITIAL_ID = "null";

    public static String CHEETAH_INTERSTITIAL_ID = "null";

    public static String AMAZON_INTERSTITIAL_ID = "null";
    public static final String IS_ADS_IDENTIFIER_FIRST_SHOW = "firstAdsIdentifierShow";

    /**
     * There is one tag per fragmentType value, in the same order; they are not final, so a
     * reassignment changes the tag every later reader sees.
     */
    public static String MAIN_FRAGMENT_TAG = "main_fragment_tag";
    public static String WALLPAPERS_FRAGMENT_TAG = "wallpapers_fragment_tag";
    public static String WALLPAPERS_PREVIEW_FRAGMENT_TAG = "wallpapers_preview_fragment_tag";
    public static String TOP_THEMES_FRAGMENT_TAG = "top_themes_fragment_tag";
    public static String TOP_THEMES_PREVIEW_FRAGMENT_TAG = "top_themes_preview_fragment_tag";
    public static String STICKER_LIST_FRAGMENT_TAG = "sticker_list_fragment_tag";
    public static String STICKER_DETAIL_FRAGMENT_TAG = "sticker_detail_fragment_tag";

    public static final String STICKER_GIF_DRAWABLE_POSITION = "sticker_gif_drawable_position";
    public static final String STICKER_STATIC_GIF_DRAWABLE_POSITION = "sticker_static_gif_drawable_position";

    /**
     *  Default setting json;
     */
    String DEFAULT_SETTINGS_JSON = "{\"rateThemeButton\": true, " +
            "\"moreThemesButton\": true, " +
            "\"custom_fonts\": true, " +
            "\"advertising\": " +
                "{" +
                    "\"banners_on\": [" +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"admob\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"t-me\"" +
                        "}" +
                    "], " +
                        "\"interstitials_on\": [" +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"open\", " +
                            "\"preferred\": \"mobilecore\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": false, " +
                            "\"name\": \"exit\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"btn_set\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"btn_rate\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"btn_moreth\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"btn_seewp\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": false, " +
                            "\"name\": \"btn_remote1\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": false, " +
                            "\"name\": \"btn_remote2\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": false, " +
                            "\"name\": \"btn_remote_3\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"btn_applywp\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"back_wp\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"btn_customize\", " +
                            "\"preferred\": \"admob\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"back_ct\", " +
                            "\"preferred\": \"admob\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"btn_customize\", " +
                            "\"preferred\": \"admob\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"btn_customize_pre\", " +
                            "\"preferred\": \"admob\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"back_ta\", " +
                            "\"preferred\": \"admob\"" +
                        "}, " +
                        "{" +
                            "\"enabled\": true, " +
                            "\"name\": \"btn_applytm\", " +
                            "\"preferred\": \"admob\"" +
                        "}" +
                    "], " +
                    "\"providers\": [" +
                        "{" +
                            "\"priority\": " +
                            "{" +
                                "\"start\": 0, " +
                                "\"change\": 1" +
                            "}, " +
                            "\"name\": \"admob\"" +
                        "}, " +
                        "{" +
                            "\"priority\": " +
                            "{" +
                                "\"start\": 0, " +
                                "\"change\": 5" +
                            "}, " +
                            "\"name\": \"mobilecore\", " +
                            "\"extra\": {\"showStickee\": false}" +
                        "}, " +
                        "{" +
                            "\"priority\": " +
                            "{" +
                                "\"start\": -1, " +
                                "\"change\": -1" +
                            "}, " +
                            "\"name\": \"t-me\"" +
                        "}, " +
                        "{" +
                            "\"priority\": " +
                            "{" +
                                "\"start\": -10, " +
                                "\"change\": -10" +
                            "}, " +
                            "\"name\": \"facebook\"" +
                        "}" +
                    "]" +
            "}" +
            "}";

}
