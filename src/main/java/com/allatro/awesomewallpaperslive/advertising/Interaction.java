/*
 * Interaction names that TMEInterstitial passes to trackEvent on show, click and close.
 */
package com.allatro.awesomewallpaperslive.advertising;

public interface Interaction {
	String CLICK = "click";
	String CLOSE = "close";
	String SHOW = "show";
}
