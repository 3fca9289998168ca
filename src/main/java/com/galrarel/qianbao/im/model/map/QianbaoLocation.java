/*
 * Holds one map position: a latitude/longitude pair in degrees plus a free-text address, readable
 * through public fields or through getters and setters. The static integers are plain mode and
 * request codes, kept on the class rather than on any instance.
 */
package com.galrarel.qianbao.im.model.map;

public class QianbaoLocation {
	
	/** 单次定位 */
	public static int SHOW_LOCATION_MODE =  0;
	
	/** 获取到位置情况的模式 */
	public static int SHOW_ME_LOCATION_MODE =  4;
	
	/** 展示朋友位置模式 */
	public static int SHOW_FRIEND_LOCATION_MODE =  5;
	
	/** 跳转到获取位置界面的方式 */
	public static int GET_LOCATION_MODE =  1;
	
	public static int LOCATION_MODE_ERROR =  2;  // 定位模式错误
	
	/* 定位获取位置返回码 */
	public static final int LOCATION = 100;
	
	public double latitude;
	public double longitude;
	/* 详细地址 */
	public String addStr;
	
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public String getAddStr() {
		return addStr;
	}
	public void setAddStr(String addStr) {
		this.addStr = addStr;
	}
	public QianbaoLocation(){
		
	}
	/**
	 * Takes latitude before longitude; swapping the two arguments still compiles.
	 */
	public QianbaoLocation(double latitude,double longitude,String addStr){
		this.latitude = latitude;
		this.longitude = longitude;
		this.addStr = addStr;
	}
	@Override
	public String toString() {
		// The output is labelled QianbaoMap, not the class name.
		return "QianbaoMap [latitude=" + latitude + ", longitude=" + longitude
				+ ", addStr=" + addStr + "]";
	}
}
