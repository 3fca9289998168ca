package com.galrarel.qianbao.im.model.live;

import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class LiveList implements Serializable {

    public List<LiveInfo> data;

    public List<LiveInfo> getData() {
        return data;
    }
}
