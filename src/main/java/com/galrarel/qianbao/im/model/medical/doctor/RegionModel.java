package com.galrarel.qianbao.im.model.medical.doctor;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class RegionModel implements Serializable {

    public String name;
    public String id;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
