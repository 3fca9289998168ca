package com.galrarel.qianbao.im.model.o2o;

import java.io.Serializable;

/**
 * A city where the face-to-face payment and nearby shops work.
 */
public class O2OSupportCity implements Serializable {

    private String cityName;
    private int cityId;

    public O2OSupportCity() {
    }

    public O2OSupportCity(String cityName, int cityId) {
        this.cityName = cityName;
        this.cityId = cityId;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }
}
