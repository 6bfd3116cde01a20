// Stand-in for Picasso (obfuscated name com.squareup.a.al): hands on to the real Picasso 2.5.2.
package com.squareup.a;

import android.content.Context;

import com.squareup.picasso.Picasso;

public class al {

    final Picasso picasso;

    private al(Picasso picasso) {
        this.picasso = picasso;
    }

    /** Picasso.with(context). */
    public static al a(Context context) {
        return new al(Picasso.with(context));
    }

    /** Starts a request for the image at url. */
    public bb a(String url) {
        return new bb(picasso.load(url));
    }
}
