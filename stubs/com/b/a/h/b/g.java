// Stand-in for Glide 3's SimpleTarget under its short name: a(resource, animation) is the ready
// call, a(Exception, Drawable) the failed one; hands on to com.github.bumptech.glide 3.7.0.
package com.b.a.h.b;

import android.graphics.drawable.Drawable;

import com.b.a.h.a.c;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class g<Z> extends SimpleTarget<Z> {
    public abstract void a(Z resource, c<? super Z> animation);

    public void a(Exception e, Drawable errorDrawable) {
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> animation) {
        a(resource, animation == null ? null : animation::animate);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        a(e, errorDrawable);
    }
}
