/*
 * Resolves where gift and present files are stored: under the external app files dir when
 * FileUtil.hasSdcard() is true, otherwise under internal storage. It also copies assets into
 * files. Each save method starts a new thread that runs one of the Save*Task runnables, so the
 * caller returns before the file is written.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;
import android.graphics.Bitmap;

import com.galrarel.qianbao.im.model.live.LivePresentBean;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class PresentStorage {

    /**
     * Relative path under the chosen base dir. For example, a file named "a.png" ends up at
     * base/presentDir/res/tv/gift/a.png.
     */
    private static final String PRESENT_DIR_PATH = "presentDir" + File.separator + "res"
            + File.separator + "tv" + File.separator + "gift";

    /**
     * Creates any missing directories but not the file itself. It throws IOException when mkdirs
     * fails, which also happens if the directory was created by another thread between the exists
     * check and mkdirs.
     */
    public static File getPresentFile(Context context, String name) throws IOException {
        File dir;
        if (FileUtil.hasSdcard()) {
            dir = new File(context.getExternalFilesDir(null), PRESENT_DIR_PATH);
        } else {
            dir = new File(context.getFilesDir(), PRESENT_DIR_PATH);
        }
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new IOException("mkdirs error");
            }
        }
        return new File(dir, name);
    }

    /**
     * Returns the presentDir root that getPresentFile's gift directory sits under, applying the
     * same storage choice and creation rules.
     */
    public static File getPresentDir(Context context) throws IOException {
        File dir;
        if (FileUtil.hasSdcard()) {
            dir = new File(context.getExternalFilesDir(null), "presentDir");
        } else {
            dir = new File(context.getFilesDir(), "presentDir");
        }
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                throw new IOException("mkdirs error");
            }
        }
        return dir;
    }

    public static void copyAssetToFile(Context context, String assetName, File file)
            throws IOException {
        InputStream inputStream = context.getAssets().open(assetName);
        // The asset is copied in chunks until read reports the end of the stream.
        byte[] buffer = new byte[8192];
        // createNewFile returns false if the file exists. The stream that follows truncates the
        // file anyway, so an existing file is overwritten.
        file.createNewFile();
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        int length;
        while ((length = inputStream.read(buffer)) != -1) {
            fileOutputStream.write(buffer, 0, length);
        }
        inputStream.close();
        fileOutputStream.close();
    }
    
    /**
     * Fire-and-forget: there is no callback, and two saves to the same name can run at the same
     * time.
     */
    public static void saveLivePresentIcon(Context context, Bitmap bitmap, LivePresentBean bean) {
        new Thread(new SaveLiveIconTask(bean, context, bitmap)).start();
    }
    
    public static void savePresentIcon(Context context, Bitmap bitmap, PresentEntity entity) {
        new Thread(new SavePresentIconTask(entity, context, bitmap)).start();
    }
    
    public static void savePresentImage(Context context, Bitmap bitmap, PresentEntity entity) {
        new Thread(new SavePresentImageTask(entity, context, bitmap)).start();
    }
    
    /**
     * Takes raw bytes rather than a Bitmap, so the data is written unchanged instead of being
     * re-encoded.
     */
    public static void savePresentGif(Context context, byte[] bytes, PresentEntity entity) {
        new Thread(new SavePresentGifTask(entity, context, bytes)).start();
    }
}
