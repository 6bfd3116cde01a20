package com.allatro.awesomewallpaperslive.api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Which actions show an interstitial or a banner, and the ad providers with their priorities.
 */
public class AdvertisingResponse {
    /**
     * Banner toggles have the same name/enabled shape as the interstitial ones.
     */
    @SerializedName("banners_on")
    public List<InterstitialToogleResponse> bannersOn;
    @SerializedName("interstitials_on")
    public List<InterstitialToogleResponse> interstitialsOn;
    public List<ProviderResponse> providers;
}
