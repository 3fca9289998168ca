package com.galrarel.qianbao.im.model.medical.doctor;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class HospitalModel implements Serializable {

    public String id;
    public String name;
    public String level;

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public void setLevel(String arg0) {
        this.level = arg0;
    }

    public void setName(String arg0) {
        this.name = arg0;
    }
}
