// Stand-in for the Baidu location SDK: there is no location service here, so each request answers a failed fix.
package com.baidu.location;

/** A location fix; the one given here is a failed one (no coordinates). */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeCacheLocation = 65;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int locType = TypeCriteriaException;
    private double latitude = Double.MIN_VALUE;
    private double longitude = Double.MIN_VALUE;

    public int getLocType() { return locType; }
    public void setLocType(int locType) { this.locType = locType; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getAddrStr() { return null; }
    public String getCityCode() { return null; }
    public String getDistrict() { return null; }
    public String getStreet() { return null; }
    public String getStreetNumber() { return null; }
    public String getCity() { return null; }
    public String getProvince() { return null; }
    public float getRadius() { return 0; }
}
