/*
 * Declares an empty class that has no fields or methods.
 */
package com.allatro.awesomewallpaperslive.advertising.aws;

public class TMEInterstitialAmazon {
}
