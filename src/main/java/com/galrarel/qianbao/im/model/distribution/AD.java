package com.galrarel.qianbao.im.model.distribution;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class AD implements Serializable {

    public int duration;

    public int getDuration() {
        return duration;
    }
}
