package com.allatro.awesomewallpaperslive.api.response;

import java.util.List;

/**
 * A promoted theme; a preview_image of "ad" marks an ad slot.
 */
public class PromotedThemesResponse {
    public String preview_image;
    public List<String> screenshots;
    public String package_name;
}
