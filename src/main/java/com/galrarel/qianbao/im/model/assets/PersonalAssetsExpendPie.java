/*
 * Carries spending figures for three months (the current one, the one before and two months back),
 * each as a MonthExpendModel, and extends QBDataModel. A nested instance of the same type can be
 * held in data. Each accessor returns its field as set, or null if it was never assigned.
 */
package com.galrarel.qianbao.im.model.assets;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class PersonalAssetsExpendPie extends QBDataModel {
    private MonthExpendModel currentMonthView;
    private MonthExpendModel preMonthView;
    private MonthExpendModel twoMonthAgoView;
    public MonthExpendModel getCurrentMonthView() {
        return currentMonthView;
    }

    public void setCurrentMonthView(MonthExpendModel currentMonthView) {
        this.currentMonthView = currentMonthView;
    }

    public MonthExpendModel getPreMonthView() {
        return preMonthView;
    }

    public void setPreMonthView(MonthExpendModel preMonthView) {
        this.preMonthView = preMonthView;
    }

    public MonthExpendModel getTwoMonthAgoView() {
        return twoMonthAgoView;
    }

    public void setTwoMonthAgoView(MonthExpendModel twoMonthAgoView) {
        this.twoMonthAgoView = twoMonthAgoView;
    }

    private PersonalAssetsExpendPie data;
    
    public PersonalAssetsExpendPie getData(){
    	return data;
    }
    public void setData(PersonalAssetsExpendPie data){
    	this.data = data;
    }

}
