/*
 * Provider name strings. TMEAdvertising matches interstitials and provider entries by exact string
 * equality, so a value here must match, letter for letter, the name an interstitial reports.
 */
package com.allatro.awesomewallpaperslive.advertising;

public interface AdvertisingConsts {
	public static final String ADS_MOBILECORE_NAME    		   = "mobilecore";
	public static final String ADS_ADMOB_NAME    		   = "admob";
	public static final String ADS_APPNEXT_NAME    		   = "appnext";
	public static final String ADS_CHEETAH_NAME    		   = "cheetah";
	public static final String ADS_FACEBOOK_NAME    	   = "facebook";
	public static final String ADS_SUPERSONIC_NAME    	   = "supersonic";
	public static final String ADS_TME_NAME    	   	   	   = "t-me";
	public static final String ADS_AWS_NAME    		   = "aws";
	
	/**
	 * TMEAdvertising treats this value as a wildcard. Showing and readiness checks then run across
	 * all interstitials instead of one named provider.
	 */
	public static final String ADS_ANY_NAME    		   = "any";
	
	public static final String ADS_REWARD_VIDEO_HYPERPUSH  = "HyperpushRewardVideo";
	
}
