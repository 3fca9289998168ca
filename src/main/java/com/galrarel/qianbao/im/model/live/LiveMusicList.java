package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class LiveMusicList implements Serializable {

    public java.util.List<LiveMusic> result;
    public int total;

    public java.util.List<LiveMusic> getResult() {
        return result;
    }

    public int getTotal() {
        return total;
    }
}
