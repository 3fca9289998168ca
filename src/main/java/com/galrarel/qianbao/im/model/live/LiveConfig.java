/*
 * Configuration values for live features, exposed both as public fields and through accessors.
 */
package com.galrarel.qianbao.im.model.live;

public class LiveConfig{
	
	public int musicSwitch;//直播音乐库开关
	
	public String appId;
	
	/**
	 * The defaults of 30 and 40 stay in place unless a setter or a deserializer overwrites them.
	 */
	public int androidValue = 30;
	
	public int iosValue = 40;
	
	public int getAndroidValue() {
		return androidValue;
	}

	public void setAndroidValue(int androidValue) {
		this.androidValue = androidValue;
	}

	public int getIosValue() {
		return iosValue;
	}

	public void setIosValue(int iosValue) {
		this.iosValue = iosValue;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
