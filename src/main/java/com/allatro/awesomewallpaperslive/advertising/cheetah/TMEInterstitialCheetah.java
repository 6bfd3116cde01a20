/*
 * Declares an empty class, without any fields or methods.
 */
package com.allatro.awesomewallpaperslive.advertising.cheetah;

public class TMEInterstitialCheetah {
}
