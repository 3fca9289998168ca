package com.galrarel.qianbao.im.model.car;

import java.io.Serializable;

/**
 * A district of the car-wash city (also used for the sort choices): its id and name.
 */
public class CarWashDistrictModel implements Serializable {

    private int districtId;
    private String name;

    public CarWashDistrictModel() {
    }

    public CarWashDistrictModel(int districtId, String name) {
        this.districtId = districtId;
        this.name = name;
    }

    public int getDistrictId() {
        return districtId;
    }

    /** The name, as list adapters show it. */
    @Override
    public String toString() {
        return name == null ? "" : name;
    }
}
