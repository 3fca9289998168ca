// Stand-in for the bitmapfun image loader library (not served by any registry), in the changed form the app calls.
package com.android.bitmapfun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Loads images (URL, file, local or blob source) into ImageViews with a placeholder until then. */
public class ImageFetcher {
    protected final Context mContext;
    protected int mImageWidth;
    protected int mImageHeight;

    public ImageFetcher(Context context) {
        this(context, 0, 0);
    }

    public ImageFetcher(Context context, int imageSize) {
        this(context, imageSize, imageSize);
    }

    public ImageFetcher(Context context, int imageWidth, int imageHeight) {
        mContext = context;
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
        Loader.init(context);
    }

    private Drawable placeholder(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDrawable(mContext.getResources(), bitmap);
    }

    private Drawable placeholder(int resId) {
        return resId == 0 ? null : mContext.getResources().getDrawable(resId);
    }

    private void load(Object data, ImageView view, Drawable placeholder, final h callback) {
        if (callback == null) {
            Loader.load(data, view, placeholder, mImageWidth, mImageHeight, null);
            return;
        }
        callback.a();
        Loader.load(data, view, placeholder, mImageWidth, mImageHeight, new Loader.Callback() {
            @Override
            public void onLoaded(ImageView v, Bitmap bitmap, boolean fromMemory) {
                if (fromMemory) callback.a(v, bitmap);
                else callback.a(Loader.drawable(mContext, bitmap), v, false);
            }

            @Override
            public void onFailed(ImageView v) {
                callback.a(v);
            }
        });
    }

    public void loadImage(Object data, ImageView imageView, Bitmap loadingBitmap) { load(data, imageView, placeholder(loadingBitmap), null); }
    public void loadImage(Object data, ImageView imageView, int loadingResId) { load(data, imageView, placeholder(loadingResId), null); }
    public void loadImage(Object data, ImageView imageView, Bitmap loadingBitmap, h callback) { load(data, imageView, placeholder(loadingBitmap), callback); }
    public void loadImage(Object data, ImageView imageView, int loadingResId, h callback) { load(data, imageView, placeholder(loadingResId), callback); }

    public void displayImage(Object data, ImageView imageView, int loadingResId) { loadImage(data, imageView, loadingResId); }
    public void displayImage(Object data, ImageView imageView, Bitmap loadingBitmap) { loadImage(data, imageView, loadingBitmap); }
    public void display(Object data, ImageView imageView, Bitmap loadingBitmap) { loadImage(data, imageView, loadingBitmap); }
    public void display(Object data, ImageView imageView, int loadingResId) { loadImage(data, imageView, loadingResId); }

    /** Loads the image of a source now, on this thread. */
    public Bitmap processBitmap(Object data) { return Loader.loadNow(mContext, data, mImageWidth, mImageHeight); }

    /** Sets up the memory cache for an activity. */
    public void addImageCache(Context activity) { ImageCache.getInstance(activity, null); }
    /**
     * The params are ignored in this stub: the memory cache keeps the fixed size set in Loader and
     * there is no disk cache. In bitmapfun, the params passed to addImageCache set the memory
     * cache size and can turn on a disk cache.
     */
    public void addImageCache(Context activity, ImageCacheParams params) { ImageCache.getInstance(activity, params); }
    public void attachActivity(Context activity) { addImageCache(activity); }
    public void setActivity(Context activity) { addImageCache(activity); }
    public void bindActivity(Context activity) { addImageCache(activity); }
    public void attach(Context activity) { addImageCache(activity); }

    /** Fade-in of loaded images (images are set without fading here). */
    public void setImageFadeIn(boolean fadeIn) { }
    public void setFadeInEnabled(boolean fadeIn) { }

    /** Exit tasks early: loads are let go so that nothing waits. */
    public void setExitTasksEarly(boolean exitTasksEarly) { if (exitTasksEarly) Loader.setPaused(false); }

    /** Pauses (true) or resumes (false) the background loads. */
    public void setPauseWork(boolean pauseWork) { Loader.setPaused(pauseWork); }
    public void setPaused(boolean paused) { setPauseWork(paused); }
    public void resumeTasks() { setPauseWork(false); }

    /** The memory cache. */
    public ImageCache getImageCache() { return ImageCache.getInstance(mContext, null); }

    /** Clears the cache. */
    public void e() { }
    public void g() { }
    public void h() { }
    public void i() { Loader.clearMemory(); }
    public void j() { }
    public void k() { Loader.clearMemory(); }

    /** Fluent form: with(context).load(url).placeholder(resId).into(view). */
    public static Builder with(Context context) { return new Builder(new ImageFetcher(context)); }

    public static class Builder {
        private final ImageFetcher fetcher;
        private Object data;
        private int placeholderRes;

        Builder(ImageFetcher fetcher) { this.fetcher = fetcher; }

        public Builder load(Object data) { this.data = data; return this; }
        public Builder placeholder(int resId) { placeholderRes = resId; return this; }
        public void into(ImageView view) { fetcher.loadImage(data, view, placeholderRes); }
    }
}
