/*
 * Holds the app's configuration in one plain mutable object: each private field has a getter and a
 * setter, and no method validates, converts or copies what it is given. Core creates one instance
 * in its private constructor and never replaces it, so every caller that goes through
 * Core.getInst().getCoreConfig() reads and writes the same values. Nothing is loaded here; fields
 * keep Java defaults (0 or null) until a caller sets them, except googlePlusOneId, which starts at
 * -1. The setters have to run before any getter whose value matters, or that getter returns the
 * default.
 */
package com.allatro.awesomewallpaperslive.api;

import android.app.Activity;

/**
 * No constructor is declared, so the implicit one leaves every field at its default and values can
 * only arrive through the setters.
 */
public class CoreConfig {

    // Template version
    private int templateVersion;
    //CDN
    private String cdnUrl;

    // Template identifiers
    private int devId;
    /**
     * An int field like this reads back as 0 until it is set, so a stored 0 cannot be told apart
     * from a value that was never assigned.
     */
    private int themeId;
    private int notificationBodyId;
    private int notificationTitleId;
    /**
     * These fields hold Class objects, not instances; each getter returns null until its setter
     * runs, and nothing checks which class is stored.
     */
    private Class<?> fontsActivityClass;
    private Class<?> wallpapersActivityClass;
    private Class<?> themesActivityClass;

    // Theme customize
    private String themeCustomizeJson;
    private int defaultFontPrevId;
    private int defaultBackgroundPrevId;

    // Export
    private int exportId;

    // Direct download
    private String directUrl;

    // Loading details
    private int loadingTimeout;
    private int iconId;

    // New Version Dialog
    private int newVersionDialogTitle;
    private int newVersionDialogMessage;
    private int newVersionDialogGet;
    private int newVersionDialogCancel;

    //MoPub and Facebook Audience Network Interstitial + Banner ids
    private String mopubInterstitialId;
    /**
     * The String ids default to null rather than 0, unlike the int fields around them, so a read
     * before the setter runs yields null.
     */
    private String mopubBannerId;
    private String facebookInterstitialId;
    private String facebookBannerId;

    // Layout details
    private int layoutID;

    // Direct newsletter details
    private String directNewsLetterUrl;

    // Activity
    private Activity act;
    /**
     * Any String is kept as given, null included.
     */
    private String store;

    /**
     * Java lets this getter use gcmSenderId even though the field is declared further down; it
     * still returns null until setGcmSenderId is called.
     */
    public String getGcmSenderId() {
        return gcmSenderId;
    }

    public void setGcmSenderId(String gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    private String gcmSenderId;

    // Ads data
    private int stikeeSpacerId;
    private int doubleBackToExitId;
    /**
     * This is the only field with an explicit starting value, so getGooglePlusOneId returns -1
     * before any set, where the other int getters return 0.
     */
    private int googlePlusOneId = -1;
    private int admobId;
    private String adMobBannerId;
    private int mobilecoreStickeeId;
    private int mobilecoreId;
    private int remoteBannerId;
    private int interstitialImageId;

    // Text data
    private int appNameId;
    /**
     * Holds an array reference, null until setDynamicButtonIds is called.
     */
    private int[] dynamicButtonIds;

    /**
     * Five separate int fields with one getter and one setter each; they are not grouped into an
     * array like dynamicButtonIds.
     */
    private int bLoaderBgId;
    private int bLoaderTv0Id;
    private int bLoaderTv1Id;
    private int bLoaderTv2Id;
    private int bLoaderTv3Id;

    public int getTemplateVersion() {
        return templateVersion;
    }

    public void setTemplateVersion(int templateVersion) {
        this.templateVersion = templateVersion;
    }

    public String getCdnUrl() {
        return cdnUrl;
    }

    public void setCdnUrl(String cdnUrl) {
        this.cdnUrl = cdnUrl;
    }

    public int getDevId() {
        return devId;
    }

    public void setDevId(int devId) {
        this.devId = devId;
    }

    public String getDirectUrl() {
        return directUrl;
    }

    public void setDirectUrl(String directUrl) {
        this.directUrl = directUrl;
    }

    public int getExportId() {
        return exportId;
    }

    public void setExportId(int exportId) {
        this.exportId = exportId;
    }

    public String getStore() {
        return store;
    }

    /**
     * Stores the value unchanged; an empty or null store is accepted as is.
     */
    public void setStore(String store) {
        this.store = store;
    }

    public int getLoadingTimeout() {
        return loadingTimeout;
    }

    /**
     * Any int is accepted, zero or negative included, and no unit is applied or checked here.
     */
    public void setLoadingTimeout(int loadingTimeout) {
        this.loadingTimeout = loadingTimeout;
    }

    public int getThemeId() {
        return themeId;
    }

    public void setThemeId(int themeId) {
        this.themeId = themeId;
    }

    /**
     * As with gcmSenderId, the field this getter returns is declared just below it and starts as
     * null.
     */
    public Class<?> getUpdateActivityClass() {
        return updateActivityClass;
    }

    private Class<?> updateActivityClass;

    public void setUpdateActivityClass(Class<?> updateActivityClass) {
        this.updateActivityClass = updateActivityClass;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes an element changes
     * what every later caller sees; the setter below keeps the caller's array the same way.
     */
    public int[] getDynamicButtonIds() {
        return dynamicButtonIds;
    }

    public void setDynamicButtonIds(int[] dynamicButtonIds) {
        this.dynamicButtonIds = dynamicButtonIds;
    }

    public int getRemoteBannerId() {
        return remoteBannerId;
    }

    public void setRemoteBannerId(int remoteBannerId) {
        this.remoteBannerId = remoteBannerId;
    }

    public int getInterstitialImageId() {
        return interstitialImageId;
    }

    public void setInterstitialImageId(int interstitialImageId) {
        this.interstitialImageId = interstitialImageId;
    }

    public int getAdmobId() {
        return admobId;
    }

    public void setAdmobId(int admobId) {
        this.admobId = admobId;
    }

    public String getAdMobBannerId() {
        return adMobBannerId;
    }

    public void setAdMobBannerId(String adMobBannerId) {
        this.adMobBannerId = adMobBannerId;
    }

    public int getMobilecoreId() {
        return mobilecoreId;
    }

    public void setMobilecoreId(int mobilecoreId) {
        this.mobilecoreId = mobilecoreId;
    }

    /**
     * Returns the Activity last passed to setAct, or null if none was; this object keeps a strong
     * reference to it until it is replaced.
     */
    public Activity getAct() {
        return act;
    }

    public void setAct(Activity act) {
        this.act = act;
    }


    public int getLayoutID() {
        return layoutID;
    }

    public void setLayoutID(int layoutID) {
        this.layoutID = layoutID;
    }

    public int getStikeeSpacerId() {
        return stikeeSpacerId;
    }

    public void setStikeeSpacerId(int stikeeSpacerId) {
        this.stikeeSpacerId = stikeeSpacerId;
    }

    public int getNotificationTitleId() {
        return notificationTitleId;
    }

    public void setNotificationTitleId(int notificationTitleId) {
        this.notificationTitleId = notificationTitleId;
    }

    public int getNotificationBodyId() {
        return notificationBodyId;
    }

    public void setNotificationBodyId(int notificationBodyId) {
        this.notificationBodyId = notificationBodyId;
    }

    public int getAppNameId() {
        return appNameId;
    }

    public void setAppNameId(int appNameId) {
        this.appNameId = appNameId;
    }

    public int getBLoaderBgId() {
        return bLoaderBgId;
    }

    public void setBLoaderBgId(int bLoaderBgId) {
        this.bLoaderBgId = bLoaderBgId;
    }

    public int getBLoaderTv0Id() {
        return bLoaderTv0Id;
    }

    public void setBLoaderTv0Id(int bLoaderTv0Id) {
        this.bLoaderTv0Id = bLoaderTv0Id;
    }

    public int getBLoaderTv1Id() {
        return bLoaderTv1Id;
    }

    public void setBLoaderTv1Id(int bLoaderTv1Id) {
        this.bLoaderTv1Id = bLoaderTv1Id;
    }

    public int getBLoaderTv2Id() {
        return bLoaderTv2Id;
    }

    public void setBLoaderTv2Id(int bLoaderTv2Id) {
        this.bLoaderTv2Id = bLoaderTv2Id;
    }

    public int getBLoaderTv3Id() {
        return bLoaderTv3Id;
    }

    public void setBLoaderTv3Id(int bLoaderTv3Id) {
        this.bLoaderTv3Id = bLoaderTv3Id;
    }

    public int getMobilecoreStickeeId() {
        return mobilecoreStickeeId;
    }

    public void setMobilecoreStickeeId(int mobilecoreStickeeId) {
        this.mobilecoreStickeeId = mobilecoreStickeeId;
    }

    public int getDoubleBackToExitId() {
        return doubleBackToExitId;
    }

    public void setDoubleBackToExitId(int doubleBackToExitId) {
        this.doubleBackToExitId = doubleBackToExitId;
    }

    public int getGooglePlusOneId() {
        return googlePlusOneId;
    }

    /**
     * Setting -1 makes the field read exactly as it did before any set.
     */
    public void setGooglePlusOneId(int googlePlusOneId) {
        this.googlePlusOneId = googlePlusOneId;
    }

    public int getNewVersionDialogTitle() {
        return newVersionDialogTitle;
    }

    /**
     * The four dialog setters call their parameter text, but each takes and stores a plain int.
     */
    public void setNewVersionDialogTitle(int text) {
        this.newVersionDialogTitle = text;
    }

    public int getNewVersionDialogMessage() {
        return newVersionDialogMessage;
    }

    public void setNewVersionDialogMessage(int text) {
        this.newVersionDialogMessage = text;
    }

    public int getNewVersionDialogGet() {
        return newVersionDialogGet;
    }

    public void setNewVersionDialogGet(int text) {
        this.newVersionDialogGet = text;
    }

    public int getNewVersionDialogCancel() {
        return newVersionDialogCancel;
    }

    public void setNewVersionDialogCancel(int text) {
        this.newVersionDialogCancel = text;
    }

    public String getThemeCustomizeJson() {
        return themeCustomizeJson;
    }

    /**
     * Stores the string as is; nothing in this class parses it, so malformed JSON is not rejected
     * here.
     */
    public void setThemeCustomizeJson(String themeCustomizeJson) {
        this.themeCustomizeJson = themeCustomizeJson;
    }

    public int getDefaultFontPrevId() {
        return defaultFontPrevId;
    }

    public void setDefaultFontPrevId(int defaultFontPrevId) {
        this.defaultFontPrevId = defaultFontPrevId;
    }

    public int getDefaultBackgroundPrevId() {
        return defaultBackgroundPrevId;
    }

    public void setDefaultBackgroundPrevId(int defaultBackgroundPrevId) {
        this.defaultBackgroundPrevId = defaultBackgroundPrevId;
    }

    public Class<?> getWallpapersActivityClass() {
        return wallpapersActivityClass;
    }

    public void setWallpapersActivityClass(Class<?> wallpapersActivityClass) {
        this.wallpapersActivityClass = wallpapersActivityClass;
    }

    public Class<?> getFontsActivityClass() {
        return fontsActivityClass;
    }

    public void setFontsActivityClass(Class<?> fontsActivityClass) {
        this.fontsActivityClass = fontsActivityClass;
    }

    public Class<?> getThemesActivityClass() {
        return themesActivityClass;
    }

    public void setThemesActivityClass(Class<?> themesActivityClass) {
        this.themesActivityClass = themesActivityClass;
    }

    public String getMopubInterstitialId() {
        return mopubInterstitialId;
    }

    public void setMopubInterstitialId(String mopubInterstitialId) {
        this.mopubInterstitialId = mopubInterstitialId;
    }

    public String getMopubBannerId() {
        return mopubBannerId;
    }

    public void setMopubBannerId(String mopubBannerId) {
        this.mopubBannerId = mopubBannerId;
    }

    public String getDirectNewsLetterUrl() {
        return directNewsLetterUrl;
    }

    public void setDirectNewsLetterUrl(String directNewsLetterUrl) {
        this.directNewsLetterUrl = directNewsLetterUrl;
    }

    public String getFacebookInterstitialId() {
        return facebookInterstitialId;
    }

    public void setFacebookInterstitialId(String facebookInterstitialId) {
        this.facebookInterstitialId = facebookInterstitialId;
    }

    public String getFacebookBannerId() {
        return facebookBannerId;
    }

    public void setFacebookBannerId(String facebookBannerId) {
        this.facebookBannerId = facebookBannerId;
    }
}
