/*
 * Holds one Wi-Fi hotspot with its coordinates as doubles and a distance the service fills in
 * later. isSelected has no getter and is read from the field directly.
 */
package com.galrarel.qianbao.im.model.wifi;

import java.io.Serializable;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class QBWifiInfo implements Serializable {

    public boolean isSelected;
    public String wifiName;
    public String id;
    /**
     * latitude and longitude go to QianbaoMapUtil.calcDstDistance in
     * QBWifiService.firstGetDistance.
     */
    public double latitude;
    public double longitude;
    /**
     * Overwritten by QBWifiService.firstGetDistance with the computed distance, truncated to an
     * int; the list is then sorted by it, smallest first.
     */
    public int distance;
    public String address;
    public String desc;
    public String shopDesc;
    public String picUrl;

    public String getAddress() {
        return address;
    }

    public String getDesc() {
        return desc;
    }

    public int getDistance() {
        return distance;
    }

    public String getId() {
        return id;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public String getWifiName() {
        return wifiName;
    }
}
