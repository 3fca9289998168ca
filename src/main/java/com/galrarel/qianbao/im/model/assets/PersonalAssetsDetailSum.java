/*
 * Represents a monthly summary row (month, total amount, gained amount and recharge amount, all
 * strings) and, through data, a list of rows of its own type. It extends QBDataModel and is
 * Serializable, with the list held as an ArrayList, which is itself serializable.
 */
package com.galrarel.qianbao.im.model.assets;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalAssetsDetailSum extends QBDataModel implements Serializable {
	/**
	 * Fixed version ID for Java serialization. Changing it makes previously serialized instances
	 * fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -3296091690432267074L;

	/** 月份 */
	private String month;
	/** 总金额 */
	private String allMoney;
	/** 获得金额 */
	private String gainMoney;
	/** 充值金额 */
	private String rechargeMoney;
	private ArrayList<PersonalAssetsDetailSum> data;
	
	public ArrayList<PersonalAssetsDetailSum> getData() {
		return data;
	}
	public void setData(ArrayList<PersonalAssetsDetailSum> data) {
		this.data = data;
	}
	public String getMonth() {
		return month;
	}
	public void setMonth(String month) {
		this.month = month;
	}
	public String getAllMoney() {
		return allMoney;
	}
	public void setAllMoney(String allMoney) {
		this.allMoney = allMoney;
	}
	public String getRechargeMoney() {
		return rechargeMoney;
	}
	public void setRechargeMoney(String rechargeMoney) {
		this.rechargeMoney = rechargeMoney;
	}
	public String getGainMoney() {
		return gainMoney;
	}
	public void setGainMoney(String gainMoney) {
		this.gainMoney = gainMoney;
	}


}
