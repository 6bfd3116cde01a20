package com.allatro.awesomewallpaperslive.api.response;

import java.util.List;

/**
 * Settings of the theme as the server sends them (and as BaseConstants.DEFAULT_SETTINGS_JSON holds
 * them); kept in prefs as JSON, so every field round-trips through Gson.
 */
public class ServerResponse {
    public boolean rateThemeButton;
    public boolean moreThemesButton;
    public boolean custom_fonts;
    public AdvertisingResponse advertising;
    public List<WallpaperResponse> wallpapers;
    public List<PromotedThemesResponse> promoted;
    /**
     * Server button shown on the apply page; null when the server sends none.
     */
    public ButtonResponse dynamicButton;
    public List<Experiment> experiments;
    public boolean balloons;
    /**
     * Seconds the top-themes loader stays up.
     */
    public int loadingTopThemes;
    public boolean disableMainNativeFullClick;
    public boolean disableCustomInterstitialFullClick;
}
