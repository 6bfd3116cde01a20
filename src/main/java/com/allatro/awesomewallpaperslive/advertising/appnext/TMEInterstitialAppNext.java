/*
 * Declares an empty class with no fields or methods.
 */
package com.allatro.awesomewallpaperslive.advertising.appnext;

public class TMEInterstitialAppNext {
}
