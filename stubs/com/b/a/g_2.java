// Stand-in for Glide 3's entry point and request builders under their short names; hands on to
// com.github.bumptech.glide 3.7.0.
package com.b.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.b.a.h.b.g;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class g_2 {
    private final RequestManager manager;

    private g_2(RequestManager manager) {
        this.manager = manager;
    }

    public static g_2 a(Activity activity) {
        return new g_2(Glide.with(activity));
    }

    public static g_2 b(Context context) {
        return new g_2(Glide.with(context));
    }

    public d a(String url) {
        return new d(manager.load(url));
    }

    public static class d {
        private final DrawableTypeRequest<String> request;
        private DrawableRequestBuilder<String> builder;

        d(DrawableTypeRequest<String> request) {
            this.request = request;
            this.builder = request;
        }

        public d a(int placeholder) {
            builder = builder.placeholder(placeholder);
            return this;
        }

        public void a(ImageView view) {
            builder.into(view);
        }

        public e h() {
            return new e(request.asBitmap());
        }
    }

    public static class e {
        private final BitmapTypeRequest<String> request;

        e(BitmapTypeRequest<String> request) {
            this.request = request;
        }

        public void a(g<Bitmap> target) {
            request.into(target);
        }
    }
}
