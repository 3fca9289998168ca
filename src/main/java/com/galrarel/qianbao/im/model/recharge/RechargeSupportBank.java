/*
 * A bank chosen for recharge, combining its id, name, code and limits with the card number, holder
 * name, ID number, phone, amount and a raw response text. Serializable lets it be written with
 * Java serialization; every field is a String. Getters for bankCode through totalDayLimit turn
 * null into "", while those from bankCardNum on return null unchanged, so only the latter need
 * null checks.
 */
package com.galrarel.qianbao.im.model.recharge;

import java.io.Serializable;

public class RechargeSupportBank implements Serializable {

	private String bankId;
	private String bankName;
	private String bankCode;
	/**
	 * The limits are text, so checking an amount against them needs numeric parsing; an unset
	 * limit reads as "", which Double.parseDouble or Integer.parseInt would reject with a
	 * NumberFormatException.
	 */
	private String dayLimit;
	private String totalDayLimit;
	private String eachLimit;
	private String monthLimit;
	private String bankCardNum;
    private String realName;
    private String idCardNum;
    private String phoneNumber;
    private String money;
    /**
     * Holds a whole response as one string, left unparsed by this class.
     */
    private String responseJson;

	public void setBankCode(String bankCode){
		this.bankCode = bankCode;
	}

	public String getBankCode(){
		if(bankCode == null){
			return "";
		}else{
			return bankCode;
		}
	}

	public void setBankId(String bankId){
		this.bankId = bankId;
	}

	public String getBankId(){
		if(bankId == null){
			return "";
		}else{
			return bankId;
		}
	}

	public void setBankName(String bankName){
		this.bankName = bankName;
	}

	public String getBankName(){
		if(bankName == null){
			return "";
		}else{
			return bankName;
		}
	}

	public void setDayLimit(String dayLimit){
		this.dayLimit = dayLimit;
	}

	public String getDayLimit(){
		if(dayLimit == null){
			return "";
		}else{
			return dayLimit;
		}
	}

	public void setEachLimit(String eachLimit){
		this.eachLimit = eachLimit;
	}

	public String getEachLimit(){
		if(eachLimit == null){
			return "";
		}else{
			return eachLimit;
		}
	}

	public void setMonthLimit(String monthLimit){
		this.monthLimit = monthLimit;
	}

	public String getMonthLimit(){
		if(monthLimit == null){
			return "";
		}else{
			return monthLimit;
		}
	}

	public void setTotalDayLimit(String totalDayLimit){
		this.totalDayLimit = totalDayLimit;
	}

	public String getTotalDayLimit(){
		if(totalDayLimit == null){
			return "";
		}else{
			return totalDayLimit;
		}
	}

	public String getBankCardNum() {
		return bankCardNum;
	}

	public void setBankCardNum(String bankCardNum) {
		this.bankCardNum = bankCardNum;
	}

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdCardNum() {
        return idCardNum;
    }

    public void setIdCardNum(String idCardNum) {
        this.idCardNum = idCardNum;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getResponseJson() {
        return responseJson;
    }

    public void setResponseJson(String responseJson) {
        this.responseJson = responseJson;
    }
}
