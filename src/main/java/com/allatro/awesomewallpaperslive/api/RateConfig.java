package com.allatro.awesomewallpaperslive.api;

/**
 * Settings for the rate-us prompt, kept by Core.
 */
public class RateConfig {
}
