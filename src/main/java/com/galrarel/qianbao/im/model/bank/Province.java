package com.galrarel.qianbao.im.model.bank;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class Province implements Serializable {

    public String id;
    public String name;
    public Object cities;

    public Object getCities() {
        return cities;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
