package com.allatro.awesomewallpaperslive;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.allatro.awesomewallpaperslive";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tme_livewallpapers_mess";
  public static final int VERSION_CODE = 72;
  public static final String VERSION_NAME = "4.199.106.72";
}
