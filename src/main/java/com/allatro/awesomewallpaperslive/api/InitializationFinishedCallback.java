/*
 * Lets a caller be notified, with no data, through one finished() call.
 */
package com.allatro.awesomewallpaperslive.api;

public interface InitializationFinishedCallback {
    void finished();
}
