package com.galrarel.qianbao.im.ui.o2o.search.model;

/**
 * The city the user is in, shown first in the city list.
 */
public class CityRecord {
    private final String cityName;
    private final int cityId;

    public CityRecord(String cityName, int cityId) {
        this.cityName = cityName;
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCityId() {
        return cityId;
    }
}
