// Stand-in for the Glide image loader in the shortened form the app calls (com.a.a, not served by any registry).
package com.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.a.a.h.a.c_2;
import com.a.a.h.b.g;
import com.android.bitmapfun.Loader;

/**
 * One image load: a(model) the source, a(resId) placeholder, d(resId) error image, h() as bitmap (twice: as bytes),
 * i() as GIF bytes, b()/c()/a() scaling and animation options, then a(view) or a(target).
 */
public class LoadRequest {
    private static final c_2 NO_ANIMATION = new c_2() { };
    private final Context context;
    private Object model;
    private int placeholderRes;
    private int errorRes;
    /** 0 drawable, 1 bitmap, 2 bytes. */
    private int mode;
    private boolean centerCrop;

    LoadRequest(Context context) {
        this.context = context;
        Loader.init(context);
    }

    public LoadRequest a(Object model) { this.model = model; return this; }
    public LoadRequest a(int placeholderResId) { placeholderRes = placeholderResId; return this; }
    public LoadRequest d(int errorResId) { errorRes = errorResId; return this; }
    public LoadRequest h() { mode = mode == 0 ? 1 : 2; return this; }
    public LoadRequest i() { mode = 2; return this; }
    public LoadRequest b() { centerCrop = true; return this; }
    public LoadRequest c() { return this; }
    public LoadRequest a() { return this; }
    public LoadRequest b(com.a.a.i.b_2 signature) {
        if (signature != null && model != null) model = String.valueOf(model) + (String.valueOf(model).contains("?") ? "&" : "?") + "sig=" + signature;
        return this;
    }
    public LoadRequest a(com.a.a.d.b.b_2 strategy) { return this; }

    private Drawable drawable(int res) {
        return res == 0 ? null : context.getResources().getDrawable(res);
    }

    /** Loads into a view: placeholder now, the image when loaded, the error image on failure. */
    public void a(ImageView view) {
        if (centerCrop) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Loader.load(model, view, drawable(placeholderRes), view.getWidth(), view.getHeight(), new Loader.Callback() {
            @Override
            public void onLoaded(ImageView v, Bitmap bitmap, boolean fromMemory) {
                v.setImageBitmap(bitmap);
            }

            @Override
            public void onFailed(ImageView v) {
                Drawable error = drawable(errorRes);
                if (error != null) v.setImageDrawable(error);
            }
        });
    }

    /** Loads for a target: the bitmap, a drawable, or the raw bytes, as asked. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> g<T> a(final g<T> target) {
        final g raw = target;
        raw.b(drawable(placeholderRes));
        final Object source = model;
        final int kind = mode;
        if (kind == 2) {
            new Thread(() -> {
                final byte[] data = Loader.bytes(context, source);
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                    if (data == null) raw.a(new java.io.IOException("not loaded"), drawable(errorRes));
                    else raw.a(data, NO_ANIMATION);
                });
            }, "image-bytes").start();
            return target;
        }
        Loader.fetch(context, source, target.getWidth(), target.getHeight(), bitmap -> {
            if (bitmap == null) {
                raw.a(new java.io.IOException("not loaded"), drawable(errorRes));
            } else if (kind == 1) {
                raw.a(bitmap, NO_ANIMATION);
            } else {
                raw.a(new com.a.a.d.d.c.b_2(context.getResources(), bitmap), NO_ANIMATION);
            }
        });
        return target;
    }
}
