package com.allatro.awesomewallpaperslive.views;

/**
 * Told when a SmallBang burst starts and when it has ended.
 */
public interface SmallBangListener {

    void onAnimationStart();

    void onAnimationEnd();
}
