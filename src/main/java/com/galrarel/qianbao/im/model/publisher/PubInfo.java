/*
 * Serializable extra data for a publisher: channel name, icon, description, a short fan list and a
 * merchant type int. Publisher.getMerchanType reads merchantype from here, and returns
 * MERCHANT_TYPE_NONE when a Publisher has no PubInfo.
 */
package com.galrarel.qianbao.im.model.publisher;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PubInfo implements Serializable {

	private String channame;
	private String channicon;
	private String description;
	/**
	 * Gson maps the JSON key few_fans to this field through the annotation, so renaming the Java
	 * field keeps the mapping, but editing the annotation's value breaks it.
	 */
	@SerializedName("few_fans")
	private ArrayList<SubscriberItem> fewFans;
	/**
	 * Publisher declares the values for this field: MERCHANT_TYPE_NONE 0, MERCHANT_TYPE_PERSONAL 1
	 * and MERCHANT_TYPE_ENTERPRISE 2.
	 */
	private int merchantype;

	public String getChanname() {
		return channame;
	}

	public void setChanname(String channame) {
		this.channame = channame;
	}

	public String getChannicon() {
		return channicon;
	}

	public void setChannicon(String channicon) {
		this.channicon = channicon;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList<SubscriberItem> getFewFans() {
		return fewFans;
	}

	public void setFewFans(ArrayList<SubscriberItem> fewFans) {
		this.fewFans = fewFans;
	}

	public int getMerchantype() {
		return merchantype;
	}

	public void setMerchantype(int type) {
		merchantype = type;
	}

}
