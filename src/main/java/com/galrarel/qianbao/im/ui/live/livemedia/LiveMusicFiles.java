/*
 * Maps a LiveMusic to its files in a liveMusic directory and unpacks a downloaded archive. The
 * directory is the external app files dir when an SD card is present, otherwise internal files. A
 * download writes <fileName>.zip. unzipMusic copies the archive's .mp3 and .krc entries to
 * <fileName>.mp3 and <fileName>.krc, then deletes the zip. A music item counts as downloaded once
 * its mp3 file exists.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.util.Log;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.live.LiveMusic;
import com.galrarel.qianbao.im.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class LiveMusicFiles {

    public static File zipFile(LiveMusic liveMusic) throws IOException {
        return new File(getMusicDir(), liveMusic.getFileName() + ".zip");
    }

    public static File getMp3File(LiveMusic liveMusic) throws IOException {
        return new File(getMusicDir(), liveMusic.getFileName() + ".mp3");
    }

    public static File getKrcFile(LiveMusic liveMusic) throws IOException {
        return new File(getMusicDir(), liveMusic.getFileName() + ".krc");
    }

    /**
     * Synchronized on the class so two extractions cannot write into the directory at the same
     * time. The zip is deleted only if extraction returned without throwing.
     */
    public static synchronized void unzipMusic(LiveMusic liveMusic) throws Exception {
        extractMusicFiles(liveMusic);
        zipFile(liveMusic).delete();
        Log.i("DDD", "unzipMusic : " + liveMusic.getTitle());
    }

    /**
     * An IOException from creating the directory is reported as not downloaded.
     */
    public static boolean isMusicDownloaded(LiveMusic liveMusic) {
        try {
            return getMp3File(liveMusic).exists();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    private static File getMusicDir() throws IOException {
        File file;
        if (FileUtil.hasSdcard()) {
            file = new File(QianbaoApplication.getInstance().getExternalFilesDir(null), "liveMusic");
        } else {
            file = new File(QianbaoApplication.getInstance().getFilesDir(), "liveMusic");
        }
        // The exists() check comes first because mkdirs returns false for a directory that already
        // exists. A real creation failure becomes an IOException that every path getter passes on.
        if (file.exists() || file.mkdirs()) {
            return file;
        }
        throw new IOException("mkdirs error");
    }

    // Extracts the .mp3 and .krc entries of the downloaded zip next to it.
    private static ZipFile extractMusicFiles(LiveMusic liveMusic) throws IOException {
        ZipFile zipFile = null;
        try {
            try {
                zipFile = new ZipFile(zipFile(liveMusic));
                Enumeration<? extends ZipEntry> entries = zipFile.entries();
                File musicDir = getMusicDir();
                if (!musicDir.exists()) {
                    musicDir.mkdirs();
                }
                while (entries.hasMoreElements()) {
                    ZipEntry entry = entries.nextElement();
                    String name = entry.getName();
                    File file = null;
                    // Only names ending in .mp3 or .krc are written, and all other entries are
                    // skipped. Several entries with the same suffix write the same file, and the
                    // last one wins.
                    if (name.endsWith(".mp3")) {
                        file = getMp3File(liveMusic);
                    } else if (name.endsWith(".krc")) {
                        file = getKrcFile(liveMusic);
                    }
                    if (file != null) {
                        InputStream inputStream = zipFile.getInputStream(entry);
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // Copies in 1 KB chunks until read returns -1 at the end of the entry.
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            fileOutputStream.write(buffer, 0, read);
                        }
                        fileOutputStream.flush();
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Rethrown as a new IOException whose message carries the original exception's
                // text.
                throw new IOException("解压失败：" + e.toString());
            }
        } catch (Throwable throwable) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            throw throwable;
        }
        // On success the zip is closed here, so the returned ZipFile is already closed; unzipMusic
        // does not use it.
        try {
            zipFile.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return zipFile;
    }
}
