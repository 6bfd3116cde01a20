/*
 * Groups string constants by prefix: SEEN_ values, ACTION_ values, ad slot keys and button action
 * keys. Code compares them as plain strings, so each one matches anything holding the same text.
 */
package com.allatro.awesomewallpaperslive.advertising;

public interface TMEActivityStateConsts {
	/**
	 * These SEEN_ values differ only as strings. SEEN_INTERSTITIAL_CLOSING is the
	 * SEEN_INTERSTITIAL value plus a suffix.
	 */
	public static final String SEEN_ACTIVITY = "activity";
	public static final String SEEN_INTERSTITIAL = "interstitial";
	public static final String SEEN_INTERSTITIAL_CLOSING = "interstitial_closing";
	public static final String ACTION_NONE = "none";
	public static final String ACTION_CREATE = "create";
	public static final String ACTION_CLICK_THEME = "hyperpush_click_theme";
	/**
	 * ACTION_OPEN_THEMES and ACTION_OPEN hold the same value, so a check against either one also
	 * matches the other.
	 */
	public static final String ACTION_OPEN_THEMES = "open";
	public static final String ACTION_OPEN = "open";
	public static final String ACTION_BACK_BTN_THEMES = "hyperpush_back_themes";
	public static final String ACTION_BACK_THEME_APPLIED = "action_back_theme_applied";
	
	/**
	 * Keys for ad slots. The ut_ values share a common prefix.
	 */
	public static final String BANNER_MAIN = "ut_main";
	public static final String NATIVE_AD_MENU = "ut_native_menu";
	public static final String NATIVE_AD_WP = "ut_native_wp";
	/**
	 * These two hold the same strings as ADS_ADMOB_NAME and ADS_FACEBOOK_NAME in
	 * AdvertisingConsts, so they compare equal to those provider names.
	 */
	public static final String SMALL_BANNER_ADMOB = "admob";
	public static final String SMALL_BANNER_FACEBOOK = "facebook";
	public static final String SWYPE_TO_MENU = "ut_swype_to_menu";
	
	/**
	 * Button and back-navigation action keys follow, each a short lowercase string joined with
	 * underscores.
	 */
	public static final String ACTION_BTN_MORETH = "btn_moreth";
	public static final String ACTION_BTN_RATE = "btn_rate";
	public static final String ACTION_BACK_GOKEYBOARD = "back_gokeyboard";
	public static final String ACTION_BTN_SETT = "btn_sett";
	public static final String ACTION_CLICK_ITEM_THEME_STORE = "click_item_theme_store";
	public static final String ACTION_BTN_CUSTOMIZEPRE = "btn_customize_pre";
	public static final String ACTION_BTN_ENTRY_NEWSLETTER = "btn_entry_newsletter";
	public static final String ACTION_BACK_CT = "back_ct";
	
	/**
	 * Action keys in this group are plain lowercase strings. ACTION_BTN_REMOTE1 to
	 * ACTION_BTN_REMOTE3 differ only in their final digit.
	 */
	public static final String ACTION_BACK_CLICK_WP = "back_click_wp";
	public static final String ACTION_BACK_WP = "back_wp";
	public static final String ACTION_BTN_CLICK_WP = "btn_click_wp";
	public static final String ACTION_BTN_CUSTOMIZE = "btn_customize";
	public static final String ACTION_BTN_SEEWP = "btn_seewp";
	public static final String ACTION_BTN_DYNAMIC = "btn_dynamic";
	public static final String ACTION_BTN_APPLYWP = "btn_applywp";
	public static final String ACTION_BTN_SET = "btn_set";
	public static final String ACTION_BTN_REMOTE1 = "btn_remote1";
	public static final String ACTION_BTN_REMOTE2 = "btn_remote2";
	public static final String ACTION_BTN_REMOTE3 = "btn_remote3";
	
	/**
	 * A single action key that stands apart from the groups above.
	 */
	public static final String ACTION_EXIT = "exit";
	
}
