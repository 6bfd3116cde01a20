package com.allatro.awesomewallpaperslive.api.response;

/**
 * One keyboard of the keyboards list.
 */
public class SingleKeyboardResponse {
    public boolean available;
    public boolean forced;
    public String name;
    public String pkg;
}
