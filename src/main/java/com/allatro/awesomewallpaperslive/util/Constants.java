/*
 * Fixed package, name and store values; PACKAGE_PREFIX is a final array whose single element can
 * still be replaced at runtime.
 */
package com.allatro.awesomewallpaperslive.util;

public class Constants {

    public static final String PLATFORM_TYPE = "timmy";
    public static final String[] PACKAGE_PREFIX = new String[]{"com.jb.gosms.pctheme."};
    public static final String GOSMS_PACKAGE_NAME = "com.jb.gosms";
    public static final String DEFAULT_NAME = "GO SMS Pro";
    public static final String DEFAULT_PACKAGE_NAME = "com.jb.gosms";
    public static final String DEFAULT_URL = "market://details?id=com.jb.gosms";

}
