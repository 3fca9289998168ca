// Stand-in for the bitmapfun image loader (ImageFetcher/ImageWorker/ImageCache): the shared loading engine of the
// image-loader stand-ins (bitmapfun, com.image.loader, Fresco).
package com.android.bitmapfun;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads images from a URL (HttpURLConnection), a file path, a file:// / content:// / android.resource:// URI or a
 * local source, decodes them with BitmapFactory (scaled down to the requested size) and keeps them in a small
 * memory cache. Results for a view are set on the main thread, unless the view was given another image since.
 */
public final class Loader {

    /** What happens when a load ends. */
    public interface Callback {
        void onLoaded(ImageView view, Bitmap bitmap, boolean fromMemory);
        void onFailed(ImageView view);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newFixedThreadPool(4, r -> {
        Thread t = new Thread(r, "image-loader");
        t.setDaemon(true);
        return t;
    });
    private static final LruCache<String, Bitmap> MEMORY = new LruCache<String, Bitmap>(
            (int) Math.min(Runtime.getRuntime().maxMemory() / 8, 32L * 1024 * 1024)) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };
    private static final int TAG_KEY = 0x7eff0001;
    private static volatile boolean paused;
    private static final Object PAUSE_LOCK = new Object();
    static Context appContext;

    private Loader() {
    }

    public static void init(Context context) {
        if (context != null && appContext == null) appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context context() {
        return appContext;
    }

    /** The key of an image source: its text form. */
    public static String key(Object source) {
        return source == null ? null : String.valueOf(source);
    }

    public static Bitmap cached(Object source) {
        String key = key(source);
        return key == null ? null : MEMORY.get(key);
    }

    public static void put(Object source, Bitmap bitmap) {
        String key = key(source);
        if (key != null && bitmap != null) MEMORY.put(key, bitmap);
    }

    public static void clearMemory() {
        MEMORY.evictAll();
    }

    /** Holds back (or lets go) the background loads, e.g. while a list flings. */
    public static void setPaused(boolean pause) {
        synchronized (PAUSE_LOCK) {
            paused = pause;
            if (!pause) PAUSE_LOCK.notifyAll();
        }
    }

    /** Shows the placeholder, then loads the source into the view; the callback (if any) gets the result instead of the view. */
    public static void load(final Object source, final ImageView view, Drawable placeholder, final int reqWidth,
                            final int reqHeight, final Callback callback) {
        if (view == null) return;
        final String key = key(source);
        view.setTag(TAG_KEY, key);
        if (key == null || key.length() == 0) {
            if (placeholder != null) view.setImageDrawable(placeholder);
            if (callback != null) callback.onFailed(view);
            return;
        }
        Bitmap hit = MEMORY.get(key);
        if (hit != null) {
            if (callback != null) callback.onLoaded(view, hit, true);
            else view.setImageBitmap(hit);
            return;
        }
        view.setImageDrawable(placeholder);
        final Context context = view.getContext();
        POOL.execute(() -> {
            waitIfPaused();
            final Bitmap bitmap = loadNow(context, source, reqWidth, reqHeight);
            MAIN.post(() -> {
                if (!key.equals(view.getTag(TAG_KEY))) return;
                if (bitmap == null) {
                    if (callback != null) callback.onFailed(view);
                } else if (callback != null) {
                    callback.onLoaded(view, bitmap, false);
                } else {
                    view.setImageBitmap(bitmap);
                }
            });
        });
    }

    public static void load(Object source, ImageView view, Drawable placeholder) {
        load(source, view, placeholder, 0, 0, null);
    }

    /** Loads in the background and hands the bitmap (or null) to the receiver on the main thread. */
    public static void fetch(final Context context, final Object source, final int reqWidth, final int reqHeight,
                             final java.util.function.Consumer<Bitmap> receiver) {
        POOL.execute(() -> {
            final Bitmap bitmap = loadNow(context, source, reqWidth, reqHeight);
            MAIN.post(() -> receiver.accept(bitmap));
        });
    }

    private static void waitIfPaused() {
        synchronized (PAUSE_LOCK) {
            while (paused) {
                try {
                    PAUSE_LOCK.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    /** Loads and decodes the source on this thread (cached); null when it can't be had. */
    public static Bitmap loadNow(Context context, Object source, int reqWidth, int reqHeight) {
        String key = key(source);
        if (key == null) return null;
        Bitmap hit = MEMORY.get(key);
        if (hit != null) return hit;
        byte[] data = bytes(context, source);
        if (data == null) return null;
        Bitmap bitmap = decode(data, reqWidth, reqHeight);
        if (bitmap != null) MEMORY.put(key, bitmap);
        return bitmap;
    }

    public static Drawable drawable(Context context, Bitmap bitmap) {
        if (bitmap == null) return null;
        Context c = context != null ? context : appContext;
        return c != null ? new BitmapDrawable(c.getResources(), bitmap) : new BitmapDrawable(bitmap);
    }

    public static Bitmap decode(byte[] data, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (reqWidth > 0 && reqHeight > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) sample *= 2;
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
        }
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /** The raw bytes of a source. */
    public static byte[] bytes(Context context, Object source) {
        try {
            if (source instanceof Source) return ((Source) source).read(context != null ? context : appContext);
            if (source instanceof LocalSource) source = ((LocalSource) source).path();
            if (source instanceof File) return read(new FileInputStream((File) source));
            String s = source instanceof Uri ? source.toString() : String.valueOf(source);
            if (s.startsWith("http://") || s.startsWith("https://")) {
                HttpURLConnection connection = (HttpURLConnection) new URL(s).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(20000);
                connection.setInstanceFollowRedirects(true);
                try {
                    if (connection.getResponseCode() / 100 != 2) return null;
                    return read(connection.getInputStream());
                } finally {
                    connection.disconnect();
                }
            }
            if (s.startsWith("file://")) return read(new FileInputStream(Uri.parse(s).getPath()));
            if (s.startsWith(ContentResolver.SCHEME_CONTENT + ":") || s.startsWith(ContentResolver.SCHEME_ANDROID_RESOURCE + ":")) {
                Context c = context != null ? context : appContext;
                if (c == null) return null;
                return read(c.getContentResolver().openInputStream(Uri.parse(s)));
            }
            File file = new File(s);
            if (file.isFile()) return read(new FileInputStream(file));
        } catch (IOException | RuntimeException e) {
            return null;
        }
        return null;
    }

    private static byte[] read(InputStream in) throws IOException {
        if (in == null) return null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    /** A source that reads its own bytes (e.g. a blob column of a content provider). */
    public interface Source {
        byte[] read(Context context);
    }

    /** A local image source (a path, maybe with a thumbnail). */
    public interface LocalSource {
        String path();
    }
}
