package com.galrarel.qianbao.im.ui.community.order.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.galrarel.qianbao.im.ui.community.imagePicker.bean.ImageItem;
import com.galrarel.qianbao.im.ui.community.order.utils.qiniu.QiniuUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploads the picked pictures of a post: each is compressed (ImageCompressor), then all go to
 * Qiniu with the token from the server; the callback gets the stored file names in order.
 */
public final class ImageUploader {

    private static final ImageUploader instance = new ImageUploader();

    public static ImageUploader getInstance() {
        return instance;
    }

    /** The screen's view of an upload. */
    public interface ImageUploadCallback {
        void onUploadStarted();

        void onUploadSucceeded(List<String> fileNames);

        void onUploadFailed();
    }

    /** Qiniu's result, as handed to {@link Listener}. */
    public interface ResultCallback {
        void onComplete(List<String> fileNames);

        void onError();
    }

    /** Turns Qiniu's callbacks (through CallbackAdapter) into ImageUploadCallback ones on the UI thread. */
    static final class Listener {
        final ResultCallback callback;

        Listener(final ImageUploadCallback target) {
            final Handler main = new Handler(Looper.getMainLooper());
            callback = new ResultCallback() {
                @Override
                public void onComplete(final List<String> fileNames) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            target.onUploadSucceeded(fileNames);
                        }
                    });
                }

                @Override
                public void onError() {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            target.onUploadFailed();
                        }
                    });
                }
            };
        }
    }

    /** The stored names as the callback takes them (a copy; null becomes empty). */
    static List<String> resultOf(List<String> urls) {
        return urls == null ? new ArrayList<String>() : new ArrayList<String>(urls);
    }

    public void uploadImages(final Context context, final List<ImageItem> images, final ImageUploadCallback callback,
            final String token) {
        callback.onUploadStarted();
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<File> files = new ArrayList<File>();
                for (ImageItem item : images) {
                    File f = null;
                    try {
                        f = ImageCompressor.compressImage(context, item);
                    } catch (Exception e) {
                        f = null;
                    }
                    if (f == null && item.path != null) f = new File(item.path);
                    if (f != null && f.exists()) files.add(f);
                }
                QiniuUploader.getInstance().upload(files, token, new CallbackAdapter(new Listener(callback)));
            }
        }).start();
    }

    public void upload(Context context, List<ImageItem> images, ImageUploadCallback callback, String token) {
        uploadImages(context, images, callback, token);
    }
}
