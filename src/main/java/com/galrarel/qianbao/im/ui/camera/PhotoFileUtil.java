/*
 * Static helpers for captured photos: savePhoto writes a bitmap into a CircleCameraPhoto folder on
 * external storage under a millisecond-timestamp name and remembers that path, getLastPhotoPath
 * returns the path, and encodeToBase64 turns a bitmap into Base64 text of a quality-50 JPEG. The
 * folder path and the last name are static and shared by all callers.
 */
package com.galrarel.qianbao.im.ui.camera;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class PhotoFileUtil {
    
    private static final File storageDir = Environment.getExternalStorageDirectory();
    /**
     * Empty until the first save; the folder is resolved and created once, then reused.
     */
    private static String savedDir = "";
    /**
     * Set before the write is attempted, so it names the new file even when writing fails; empty
     * before any save.
     */
    private static String jpegName = "";
    
    public static String getLastPhotoPath() {
        return jpegName;
    }

    
    public static void savePhoto(Bitmap b) {
        if (savedDir.equals("")) {
            savedDir = storageDir.getAbsolutePath() + "/CircleCameraPhoto";
            File file = new File(savedDir);
            if (!file.exists()) {
                file.mkdir();
            }
        }
        
        // E.g. a save at 1700000000000 ms gives .../CircleCameraPhoto/1700000000000.JPEG; two
        // saves in the same millisecond get the same name.
        jpegName = savedDir + "/" + System.currentTimeMillis() + ".JPEG";
        Log.i("FileUtil", "saveBitmap:jpegName = " + jpegName);
        BufferedOutputStream bos = null;
        try {
            FileOutputStream fout = new FileOutputStream(jpegName);
            bos = new BufferedOutputStream(fout);
            b.compress(Bitmap.CompressFormat.PNG ,60, bos);
            bos.flush();
            bos.close();
            Log.i("FileUtil", "saveBitmap成功");
        } catch (IOException e) {
            Log.i("FileUtil", "saveBitmap:失败");
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
    
    public static String encodeToBase64(Bitmap image) {
        Bitmap immagex = image;
        String imageEncoded = null;
        if (immagex != null) {
            ByteArrayOutputStream byteArrayOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                immagex.compress(Bitmap.CompressFormat.JPEG, 50, byteArrayOutputStream);
                byteArrayOutputStream.flush();
                byteArrayOutputStream.close();
                byte[] byteArray = byteArrayOutputStream.toByteArray();
                // Base64.DEFAULT inserts a line break every 76 characters, so whoever receives the
                // string must accept line breaks.
                imageEncoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.flush();
                        byteArrayOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // Null when image is null or compression threw.
        return imageEncoded;
    }

}
