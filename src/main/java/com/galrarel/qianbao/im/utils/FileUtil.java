package com.galrarel.qianbao.im.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Files of the app's folders on external storage.
 */
public class FileUtil {

    public static boolean hasSdcard() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** Creates the folder when missing; true when it is there afterwards. */
    public static boolean ensureAppPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File dir = new File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** True when the folder's volume has at least size bytes free. */
    public static boolean hasFreeSpace(String path, long size) {
        try {
            ensureAppPath(path);
            StatFs fs = new StatFs(path);
            return fs.getAvailableBytes() >= size;
        } catch (Exception e) {
            return new File(path).getUsableSpace() >= size;
        }
    }

    /** A new file name: prefix, time and a random number, then the suffix (e.g. ".jpg"). */
    public static String getUniqueName(String suffix, String prefix) {
        String time = new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
        return (prefix == null ? "" : prefix) + "_" + time + "_" + new Random().nextInt(10000)
                + (suffix == null ? "" : suffix);
    }

    /** The cache file name of a URL: its md5 and the suffix. */
    public static String convertUrlToFileName(String url, String suffix) {
        return MD5.getHashString(url) + (suffix == null ? "" : suffix);
    }

    public static boolean copyFile(String from, String to) {
        InputStream in = null;
        OutputStream out = null;
        try {
            File src = new File(from);
            if (!src.isFile()) {
                return false;
            }
            File dst = new File(to);
            if (dst.getParentFile() != null) {
                dst.getParentFile().mkdirs();
            }
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                // closed
            }
        }
    }

    /** SHA-1 of the file's bytes, lower-case hex. */
    public static String getFileSha1(String path) throws IOException {
        FileInputStream in = new FileInputStream(path);
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            return Utils.bytesToHexString(md.digest());
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        } finally {
            in.close();
        }
    }
}
