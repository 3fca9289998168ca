package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class LevelInfo implements Serializable {

    public int level;
    public int upexp;
    public float exp;

    public float getExp() {
        return exp;
    }

    public int getLevel() {
        return level;
    }

    public int getUpexp() {
        return upexp;
    }
}
