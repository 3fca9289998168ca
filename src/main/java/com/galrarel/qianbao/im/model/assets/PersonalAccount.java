/*
 * Holds a person's account summary as strings: total assets, margin, cash balance, frozen amount,
 * income for today, yesterday, the week, the month and in total, the recharge total, and a URL for
 * more account details. Every value is stored and returned exactly as given, with no null
 * replacement. An instance may carry another instance of itself in data.
 */
package com.galrarel.qianbao.im.model.assets;

public class PersonalAccount {
        
    /** 总资产 */
    private String totalAssets;
    /** 保证金 */
    private String margin;
    /** 现金账户余额 */
    private String cashBalance;
    /** 冻结金额 */
    private String freeze;
    /** 昨日总收益 */
    private String yesterdayIncome;
    /** 本周总收入 */
    private String weekIncome;
    /** 本月总收益 */
    private String monthIncome;
    /** 总收益 */
    private String totalIncome;
    /**
     * This is a self-typed nested instance. getData returns it as set, which is null by default,
     * so readers must check for null before using it.
     */
    private PersonalAccount data;
    /** 今日总收益 */
    private String todayIncome;
    
    /** 获取更多账户信息URL地址 */
    private String getAccountUrl;
    
    /**充值总金额*/
    private String chargeTotal;
    
    
    
    public PersonalAccount getData(){
    	return data;
    }
    
    public void setData(PersonalAccount data){
    	this.data = data;
    }
    
    public String getTotalAssets() {
        return totalAssets;
    }

    public void setTotalAssets(String totalAssets) {
        this.totalAssets = totalAssets;
    }

    public String getMargin() {
        return margin;
    }

    /**
     * setTaskMargin and setMargin both write the same margin field, so either one replaces what
     * the other set and the last call wins.
     */
    public void setTaskMargin(String margin) {
        this.margin = margin;
    }

    public String getCashBalance() {
        return cashBalance;
    }

    public void setCashBalance(String cashBalance) {
        this.cashBalance = cashBalance;
    }

    public String getFreeze() {
        return freeze;
    }

    public void setFreeze(String freeze) {
        this.freeze = freeze;
    }

    public String getYesterdayIncome() {
        return yesterdayIncome;
    }

    public void setYesterdayIncome(String yesterdayIncome) {
        this.yesterdayIncome = yesterdayIncome;
    }

    public String getWeekIncome() {
        return weekIncome;
    }

    public void setWeekIncome(String weekIncome) {
        this.weekIncome = weekIncome;
    }

    public String getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(String todayIncome) {
        this.todayIncome = todayIncome;
    }

	public void setMargin(String margin) {
		this.margin = margin;
	}

    /**
     * The accessor is named getGetAccountUrl because the field itself is called getAccountUrl.
     * Renaming the field changes this accessor pair's bean names too.
     */
    public String getGetAccountUrl() {
        return getAccountUrl;
    }

    public void setGetAccountUrl(String getAccountUrl) {
        this.getAccountUrl = getAccountUrl;
    }

    public String getChargeTotal() {
        return chargeTotal;
    }

    public void setChargeTotal(String chargeTotal) {
        this.chargeTotal = chargeTotal;
    }

}
