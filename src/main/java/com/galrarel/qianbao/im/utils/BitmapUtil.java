package com.galrarel.qianbao.im.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.galrarel.qianbao.im.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps: the placeholders shown while images load, scaling and compressing for upload,
 * saving to the gallery, byte conversions.
 */
public class BitmapUtil {

    private static Bitmap sDefaultBitmap;
    private static Bitmap sDefaultHeadBitmap;
    private static Bitmap sDefaultLinkBitmap;
    private static Bitmap sDefaultChatBitmap;

    private static Bitmap solid(int color, int size) {
        Bitmap b = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        return b;
    }

    /** The placeholder of pictures. */
    public static synchronized Bitmap getDefaultBitmap() {
        if (sDefaultBitmap == null) {
            sDefaultBitmap = solid(Color.rgb(0xEE, 0xEE, 0xEE), 64);
        }
        return sDefaultBitmap;
    }

    /** The placeholder of avatars. */
    public static synchronized Bitmap getDefaultHeadBitmap() {
        if (sDefaultHeadBitmap == null) {
            sDefaultHeadBitmap = solid(Color.rgb(0xCC, 0xD5, 0xDD), 64);
        }
        return sDefaultHeadBitmap;
    }

    /** The placeholder of shared links. */
    public static synchronized Bitmap getDefaultLinkBitmap() {
        if (sDefaultLinkBitmap == null) {
            sDefaultLinkBitmap = solid(Color.rgb(0xDD, 0xE6, 0xF0), 64);
        }
        return sDefaultLinkBitmap;
    }

    /** The placeholder of pictures in chats. */
    public static synchronized Bitmap getDefaultChatBitmap() {
        if (sDefaultChatBitmap == null) {
            sDefaultChatBitmap = solid(Color.rgb(0xE5, 0xE5, 0xE5), 96);
        }
        return sDefaultChatBitmap;
    }

    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static Bitmap byte2Bitmap(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /** A base64 (optionally "data:image/...;base64,"-prefixed) picture. */
    public static Bitmap stringToBitmap(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            int comma = data.indexOf(',');
            if (data.startsWith("data:") && comma > 0) {
                data = data.substring(comma + 1);
            }
            return byte2Bitmap(Base64.decode(data, Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Decodes bytes, scaled down so that it fits maxWidth x maxHeight (0 means no limit).
     */
    public static Bitmap parseBitmap(byte[] data, int maxWidth, int maxHeight) {
        if (data == null || data.length == 0) {
            return null;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, maxWidth, maxHeight);
        opts.inJustDecodeBounds = false;
        try {
            return BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    private static int sampleSize(int w, int h, int maxW, int maxH) {
        int sample = 1;
        if (maxW <= 0 && maxH <= 0) {
            return 1;
        }
        while ((maxW > 0 && w / (sample * 2) >= maxW) || (maxH > 0 && h / (sample * 2) >= maxH)) {
            sample *= 2;
        }
        return sample;
    }

    /** The bitmap as JPEG bytes no bigger than maxKb kilobytes (quality and size lowered as needed). */
    public static byte[] compress(Bitmap bitmap, int maxKb) {
        if (bitmap == null) {
            return null;
        }
        Bitmap b = bitmap;
        int quality = 90;
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, quality, out);
            if (out.size() <= maxKb * 1024 || (quality <= 10 && b.getWidth() <= 16)) {
                return out.toByteArray();
            }
            if (quality > 30) {
                quality -= 20;
            } else {
                b = Bitmap.createScaledBitmap(b, Math.max(1, b.getWidth() / 2), Math.max(1, b.getHeight() / 2), true);
            }
        }
    }

    /** The logo drawn in the middle of the background; null when either is missing. */
    public static Bitmap mergeBitmap(Bitmap background, Bitmap logo) {
        if (background == null || logo == null) {
            return null;
        }
        Bitmap out = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(logo, (out.getWidth() - logo.getWidth()) / 2f, (out.getHeight() - logo.getHeight()) / 2f, null);
        return out;
    }

    private static Bitmap decodeScaled(String path, int maxWidth, int maxHeight) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, opts);
        if (opts.outWidth <= 0 || opts.outHeight <= 0) {
            return null;
        }
        opts.inSampleSize = sampleSize(opts.outWidth, opts.outHeight, maxWidth, maxHeight);
        opts.inJustDecodeBounds = false;
        Bitmap b = BitmapFactory.decodeFile(path, opts);
        if (b == null) {
            return null;
        }
        int degree = readDegree(path);
        if (degree != 0) {
            Matrix m = new Matrix();
            m.postRotate(degree);
            b = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
        }
        return b;
    }

    private static int readDegree(String path) {
        try {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (o) {
                case ExifInterface.ORIENTATION_ROTATE_90: return 90;
                case ExifInterface.ORIENTATION_ROTATE_180: return 180;
                case ExifInterface.ORIENTATION_ROTATE_270: return 270;
                default: return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    private static boolean writeJpeg(Bitmap b, String dst, int maxKb) {
        try {
            File f = new File(dst);
            if (f.getParentFile() != null) {
                f.getParentFile().mkdirs();
            }
            byte[] bytes = maxKb > 0 ? compress(b, maxKb) : null;
            FileOutputStream out = new FileOutputStream(f);
            try {
                if (bytes != null) {
                    out.write(bytes);
                } else {
                    b.compress(Bitmap.CompressFormat.JPEG, 85, out);
                }
            } finally {
                out.close();
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The picture scaled to fit width x height, as a JPEG in the thumbnail folder; its path, or null. */
    public static String imageCompress(String srcPath, int width, int height) {
        FileUtil.ensureAppPath(AppConfig.thumbnailDir);
        return imageCompress(srcPath, AppConfig.thumbnailDir + "/" + FileUtil.getUniqueName(".jpg", "pic"), width, height);
    }

    /** The picture scaled to fit width x height, written as a JPEG to dstPath; dstPath, or null. */
    public static String imageCompress(String srcPath, String dstPath, int width, int height) {
        if (TextUtils.isEmpty(srcPath) || TextUtils.isEmpty(dstPath)) {
            return null;
        }
        Bitmap b = decodeScaled(srcPath, width, height);
        if (b == null) {
            return null;
        }
        return writeJpeg(b, dstPath, 0) ? dstPath : null;
    }

    /**
     * The picture (from the camera or the album, as flag says) scaled to fit width x height and at
     * most maxKb kilobytes, as a JPEG in the thumbnail folder; its path, or null.
     */
    public static String imageCompress(String srcPath, int flag, int maxKb, int width, int height) {
        if (TextUtils.isEmpty(srcPath)) {
            return null;
        }
        Bitmap b = decodeScaled(srcPath, width, height);
        if (b == null) {
            return null;
        }
        FileUtil.ensureAppPath(AppConfig.thumbnailDir);
        String dst = AppConfig.thumbnailDir + "/" + FileUtil.getUniqueName(".jpg", "pic");
        return writeJpeg(b, dst, maxKb) ? dst : null;
    }

    /** The picture to upload: at most maxWidth x maxHeight, as a JPEG in the thumbnail folder. */
    public static String createUploadBitmap(String srcPath, int maxWidth, int maxHeight) {
        return imageCompress(srcPath, maxWidth, maxHeight);
    }

    /** Saves into the pictures folder and tells the gallery; the file's path, or null. */
    public static String saveBitmapForPath(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "qianbao");
        dir.mkdirs();
        File f = new File(dir, FileUtil.getUniqueName(".jpg", "IMG"));
        if (!writeJpeg(bitmap, f.getAbsolutePath(), 0)) {
            return null;
        }
        if (context != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(f)));
        }
        return f.getAbsolutePath();
    }

    /** Saves into the pictures folder and says so. */
    public static void saveBitmap(Context context, Bitmap bitmap) {
        String path = saveBitmapForPath(context, bitmap);
        ShowUtils.showToast(context, path != null ? "图片已保存到" + path : "图片保存失败");
    }
}
