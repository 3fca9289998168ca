package com.galrarel.qianbao.im.model.baoyue;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class BaoyueCity implements Serializable {

    public String code;
    public String city;
    public String lat;
    public String lon;
    public String cityChar;

    public String getCityChar() {
        return cityChar;
    }

    public String getCity() {
        return city;
    }

    public String getCode() {
        return code;
    }

    public String getLat() {
        return lat;
    }

    public String getLon() {
        return lon;
    }
}
