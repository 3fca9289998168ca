/*
 * Holds an integer area type and a URL string, both set at construction and readable or
 * replaceable through plain getters and setters.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

public class AreaTitleModel {

	private int areaType;
	private String moreUrl;
	
	public AreaTitleModel(int areaType, String moreUrl) {
		super();
		this.areaType = areaType;
		this.moreUrl = moreUrl;
	}
	public int getAreaType() {
		return areaType;
	}
	public void setAreaType(int areaType) {
		this.areaType = areaType;
	}
	public String getMoreUrl() {
		return moreUrl;
	}
	public void setMoreUrl(String moreUrl) {
		this.moreUrl = moreUrl;
	}
	
	
}
