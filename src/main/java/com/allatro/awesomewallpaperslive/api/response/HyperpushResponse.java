package com.allatro.awesomewallpaperslive.api.response;

import com.allatro.awesomewallpaperslive.hyperpush.HyperpushItem;

/**
 * Answer of Api.getHyperpush: the hyperpush themes.
 */
public class HyperpushResponse extends HyperpushItem {
}
