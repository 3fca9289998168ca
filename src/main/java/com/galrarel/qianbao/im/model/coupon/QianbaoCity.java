/*
 * Holds a city's display name, code and pinyin name; the fields are public, so accessors and
 * direct reads see the same values.
 */
package com.galrarel.qianbao.im.model.coupon;

public class QianbaoCity {
	public String getPingyinName() {
		return pingyinName;
	}

	public void setPingyinName(String pingyinName) {
		this.pingyinName = pingyinName;

	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityCode() {
		return cityCode;
	}

	public void setCityCode(String cityCode) {
		this.cityCode = cityCode;
	}

	/**
	 * These fields are declared after the accessors but initialised like any other, so all three
	 * are null after the no-argument constructor.
	 */
	public String cityName,cityCode,pingyinName;

	public QianbaoCity() {
	}

	@Override
	public String toString() {
		return "QianbaoCity [cityName=" + cityName + ", cityCode=" + cityCode
				+ ", pingyinName=" + pingyinName + "]";
	}

	/**
	 * Takes name, code, then pinyin; the lower-case citycode parameter fills cityCode.
	 */
	public QianbaoCity(String cityName, String citycode, String pingyinName) {
		super();
		this.cityName = cityName;
		this.cityCode = citycode;
		this.pingyinName = pingyinName;
	}
}
