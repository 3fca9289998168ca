package com.galrarel.qianbao.im.model.me;

import java.io.Serializable;
import java.util.List;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class MeStandInfo implements Serializable {

    public List<MeBlocksInfo> blocks;
    public int version;
    public boolean active;

    public List<MeBlocksInfo> getBlocks() {
        return blocks;
    }

    public int getVersion() {
        return version;
    }

    public boolean isActive() {
        return active;
    }
}
