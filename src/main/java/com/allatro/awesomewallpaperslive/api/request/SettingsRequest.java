package com.allatro.awesomewallpaperslive.api.request;

/**
 * The query values of a settings request, named as Api sends them.
 */
public class SettingsRequest {
    /** template version */
    public int tv;
    /** theme id */
    public int t;
    /** locale */
    public String l;
    /** country */
    public String c;
    /** carrier */
    public String cr;
    /** export id */
    public int e;
    /** device spec */
    public String ds;
    /** device scale (density) */
    public float dst;
    /** store */
    public String s;
    /** platform */
    public String p;
    /** is system video */
    public int sv;
}
