// Stand-in for Picasso's Callback (obfuscated name com.squareup.a.m).
package com.squareup.a;

public interface m {
    void onSuccess();

    void onError();
}
