package com.allatro.awesomewallpaperslive.hyperpush;

/**
 * One hyperpush theme: preview image URL, package (res), name and bar colour (may be null).
 */
public class HyperpushItemData {
    public String preview;
    public String res;
    public String name;
    public String color;
}
