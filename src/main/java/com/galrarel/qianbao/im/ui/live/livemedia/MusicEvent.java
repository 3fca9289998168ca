/*
 * An event payload posted on EventBus that carries an integer type code, the LiveMusic it
 * concerns, and downloaded/total progress counters. In the code shown, type 3 is posted on
 * download or unzip failure and type 4 on removal.
 */
package com.galrarel.qianbao.im.ui.live.livemedia;

import com.galrarel.qianbao.im.model.live.LiveMusic;

import java.io.Serializable;

public final class MusicEvent implements Serializable {

    private int type;
    private LiveMusic music;
    /**
     * The progress counters default to 0 and are only changed through their setters.
     */
    private long downloaded = 0;
    private long total = 0;

    public MusicEvent(int type, LiveMusic music) {
        this.type = type;
        this.music = music;
    }

    public int getType() {
        return type;
    }

    public LiveMusic getMusic() {
        return music;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public long getTotal() {
        return total;
    }

    public void setTotal(long total) {
        this.total = total;
    }
    
}
