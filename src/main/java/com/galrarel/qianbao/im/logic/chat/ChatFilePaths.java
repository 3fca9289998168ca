package com.galrarel.qianbao.im.logic.chat;

import com.galrarel.qianbao.im.config.AppConfig;

import java.io.File;

/**
 * Where the downloaded files of chat messages are kept: voice (contentType 4) under the audio
 * directory, pictures (contentType 3) under the thumbnail directory, anything else under the
 * data cache directory.
 */
public final class ChatFilePaths {

    private ChatFilePaths() {
    }

    public static String getFilePath(int contentType, String url, String fileName) {
        String dir;
        if (contentType == 4) {
            dir = AppConfig.audioDir;
        } else if (contentType == 3) {
            dir = AppConfig.thumbnailDir;
        } else {
            dir = AppConfig.dataCacheDir;
        }
        return inDir(dir, fileName);
    }

    /** A download of no known message: the audio directory (this path is only used for voice). */
    public static String getFilePath(String url, String fileName) {
        return inDir(AppConfig.audioDir, fileName);
    }

    private static String inDir(String dir, String fileName) {
        File d = new File(dir);
        if (!d.exists()) {
            d.mkdirs();
        }
        return new File(d, fileName).getAbsolutePath();
    }
}
