// Stand-in for Picasso's RequestCreator (obfuscated package com.squareup.a): hands on to the real RequestCreator 2.5.2.
package com.squareup.a;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class bb {

    /** Picasso keeps targets weakly; these stay here until they have been called back. */
    static final Set<Target> PENDING = Collections.synchronizedSet(new HashSet<Target>());

    private final RequestCreator creator;

    bb(RequestCreator creator) {
        this.creator = creator;
    }

    /** Bitmap config. */
    public bb a(Bitmap.Config config) {
        creator.config(config);
        return this;
    }

    /** Placeholder drawable. */
    public bb a(int drawableRes) {
        creator.placeholder(drawableRes);
        return this;
    }

    /** Error drawable. */
    public bb b(int drawableRes) {
        creator.error(drawableRes);
        return this;
    }

    /** Fit into the target view's size. */
    public bb a() {
        creator.fit();
        return this;
    }

    public bb c() {
        creator.centerCrop();
        return this;
    }

    public bb d() {
        creator.centerInside();
        return this;
    }

    /** Blocking load. */
    public Bitmap e() throws IOException {
        return creator.get();
    }

    public void a(ImageView view) {
        creator.into(view);
    }

    public void a(ImageView view, final m callback) {
        creator.into(view, new Callback() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    public void a(final bj target) {
        Target wrapper = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                PENDING.remove(this);
                target.onBitmapLoaded(bitmap, ar.valueOf(from.name()));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                PENDING.remove(this);
                target.onBitmapFailed(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
                target.onPrepareLoad(placeHolderDrawable);
            }
        };
        PENDING.add(wrapper);
        creator.into(wrapper);
    }
}
