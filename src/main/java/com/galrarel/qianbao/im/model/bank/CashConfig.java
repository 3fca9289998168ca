/*
 * Serializable holder of paired normal and vip settings: min and max limits as longs, a validity
 * flag, an info text and a detail text for each, and a rate string for each. Most accessors return
 * the field as stored. Two kinds of getter differ: the validity getters turn the stored int into a
 * boolean that is true only for 0, and getCashRate replaces null with "0".
 */
package com.galrarel.qianbao.im.model.bank;

import java.io.Serializable;

public class CashConfig implements Serializable{
	private static final long serialVersionUID = 7135591770276198831L;
	/**
	 * Limits are longs with no check that min is at most max, and no unit is fixed here.
	 */
	private long cashLimitMin;
    private long cashLimitMax;

    private long vipCashLimitMin;
    private long vipCashLimitMax;
    
    /**
     * Stored as an int but read as a boolean through getCashValid.
     */
    private int cashValid;
    private String cashinfo;
    private String cashinfoDetail;
    
    private String vipRate;
    private String cashRate;
    
    private int vipCashValid;
    private String vipCashinfo;
    private String vipCashinfoDetail;
    
    public long getCashLimitMin() {
        return cashLimitMin;
    }
    
    public void setCashLimitMin(long cashLimitMin) {
        this.cashLimitMin = cashLimitMin;
    }
    
    public long getCashLimitMax() {
        return cashLimitMax;
    }
    
    public void setCashLimitMax(long cashLimitMax) {
        this.cashLimitMax = cashLimitMax;
    }
    
    public long getVipCashLimitMin() {
        return vipCashLimitMin;
    }
    
    public void setVipCashLimitMin(long vipCashLimitMin) {
        this.vipCashLimitMin = vipCashLimitMin;
    }
    
    public long getVipCashLimitMax() {
        return vipCashLimitMax;
    }
    
    public void setVipCashLimitMax(long vipCashLimitMax) {
        this.vipCashLimitMax = vipCashLimitMax;
    }

    /**
     * True only when the stored value is 0. For example, setCashValid(0) gives true, while
     * setCashValid(1) or setCashValid(-1) gives false; a never-set field keeps its default of 0
     * and also gives true.
     */
    public boolean getCashValid() {
        return cashValid == 0;
    }
    
    public void setCashValid(int cashValid) {
        this.cashValid = cashValid;
    }
    
    public String getCashinfo() {
        return cashinfo;
    }
    
    public void setCashinfo(String cashinfo) {
        this.cashinfo = cashinfo;
    }
    
    public String getCashinfoDetail() {
        return cashinfoDetail;
    }
    
    public void setCashinfoDetail(String cashinfoDetail) {
        this.cashinfoDetail = cashinfoDetail;
    }
    
    /**
     * Same rule as getCashValid: a stored 0, including the unset default, yields true, and any
     * other int yields false.
     */
    public boolean getVipCashValid() {
        return vipCashValid == 0;
    }
    
    public void setVipCashValid(int vipCashValid) {
        this.vipCashValid = vipCashValid;
    }
    
    public String getVipCashinfo() {
        return vipCashinfo;
    }
    
    public void setVipCashinfo(String vipCashinfo) {
        this.vipCashinfo = vipCashinfo;
    }
    
    public String getVipCashinfoDetail() {
        return vipCashinfoDetail;
    }
    
    public void setVipCashinfoDetail(String vipCashinfoDetail) {
        this.vipCashinfoDetail = vipCashinfoDetail;
    }

	/**
	 * @return the vipRate
	 */
	public String getVipRate() {
		return vipRate;
	}

	/**
	 * @param vipRate the vipRate to set
	 */
	public void setVipRate(String vipRate) {
		this.vipRate = vipRate;
	}

	/**
	 * @return the cashRate
	 */
	public String getCashRate() {
		// Null becomes the string "0", so callers can parse or display the rate without a null
		// check; getVipRate has no such fallback and can return null.
		if(cashRate == null)
			return "0";
		return cashRate;
	}
}
