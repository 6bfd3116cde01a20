package com.allatro.awesomewallpaperslive.api.response;

/**
 * A wallpaper: thumbnail and full-resolution image URLs; a tmbUrl of "ad" marks an ad cell.
 */
public class WallpaperResponse {
    public String tmbUrl;
    public String imgUrl;
}
