package com.allatro.awesomewallpaperslive.api.response;

/**
 * Whether the action called name shows an interstitial; preferred names a provider, or is null.
 */
public class InterstitialToogleResponse {
    public String name;
    public boolean enabled;
    public String preferred;
}
