// Stand-in for Glide 3's GlideAnimation under its short name.
package com.b.a.h.a;

import com.bumptech.glide.request.animation.GlideAnimation;

public interface c<R> extends GlideAnimation<R> {
}
