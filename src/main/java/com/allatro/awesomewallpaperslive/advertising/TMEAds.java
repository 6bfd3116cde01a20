/*
 * Declares an empty class with no fields, methods or declared constructors.
 */
package com.allatro.awesomewallpaperslive.advertising;

public class TMEAds {
}
