/*
 * Keeps a static in-memory list of LiveMusic in step with the database through LiveMusicDao, and
 * with files on disk on removal. Removal is also announced on the default EventBus.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import android.content.Context;

import com.galrarel.qianbao.im.model.live.LiveMusic;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 歌曲管理类，提供数据库、内存和事件操作的接口
 */
public final class LiveMusicManager {

    /**
     * Shared by all callers. setMusicList may replace it, including with null, which is why the
     * methods below check for null.
     */
    private static ArrayList<LiveMusic> musicList = new ArrayList<LiveMusic>();

    public static ArrayList<LiveMusic> getMusicList() {
        return musicList;
    }

    public static void setMusicList(ArrayList<LiveMusic> musicList) {
        LiveMusicManager.musicList = musicList;
    }

    /**
     * Writes to the database first, then adds to memory only if an equal entry is not already
     * there, so the list holds no duplicates by equals.
     */
    public static void addMusic(Context context, LiveMusic music) {
        LiveMusicDao.getInstance(context).insertMusic(music);
        if(musicList != null && !musicList.contains(music)) {
            musicList.add(music);
        }
    }
    
    public static boolean containsMusic(LiveMusic music) {
        return musicList != null && musicList.contains(music);
    }

    /**
     * Resets the download status, deletes the row, deletes the mp3 and krc files if present,
     * removes the entry from memory, and then posts a MusicEvent of type 4. An IOException while
     * resolving the file paths is printed, and the memory update and the event still go ahead.
     */
    public static void removeMusic(Context context, LiveMusic music) {
        // update memory, database, event
        music.setDownloadStatus(0);
        LiveMusicDao.getInstance(context).deleteMusic(music);
        try {
            File mp3File = LiveMusicFiles.getMp3File(music);
            File krcFile = LiveMusicFiles.getKrcFile(music);
            if (mp3File.exists()) {
                mp3File.delete();
            }
            if (krcFile.exists()) {
                krcFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if(musicList != null) {
            musicList.remove(music);
        }
        MusicEvent musicEvent = new MusicEvent(4, music);
        EventBus.getDefault().post(musicEvent);
    }

}
