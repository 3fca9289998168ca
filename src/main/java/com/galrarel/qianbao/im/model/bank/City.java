package com.galrarel.qianbao.im.model.bank;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class City implements Serializable {

    public String id;
    public String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String arg0) {
        this.id = arg0;
    }

    public void setName(String arg0) {
        this.name = arg0;
    }
}
