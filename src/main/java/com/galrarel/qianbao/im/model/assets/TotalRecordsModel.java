package com.galrarel.qianbao.im.model.assets;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Extends QBDataModel with record views for the current month, the previous month and two months
 * ago. It also holds a nested instance of the same type in data. Every field starts null and is
 * package-private, so other code in this package can set it directly.
 */
public class TotalRecordsModel  extends QBDataModel {

    MonthRecordsModel currentView;
    MonthRecordsModel preMonthView;
    MonthRecordsModel twoMonthAgoView;
    /**
     * Setters and getters store and return the reference as given, with no copying.
     */
    TotalRecordsModel data;

    public MonthRecordsModel getCurrentView() {
        return currentView;
    }

    public void setCurrentView(MonthRecordsModel currentView) {
        this.currentView = currentView;
    }

    public MonthRecordsModel getPreMonthView() {
        return preMonthView;
    }

    public void setPreMonthView(MonthRecordsModel preMonthView) {
        this.preMonthView = preMonthView;
    }

    public MonthRecordsModel getTwoMonthAgoView() {
        return twoMonthAgoView;
    }

    public void setTwoMonthAgoView(MonthRecordsModel twoMonthAgoView) {
        this.twoMonthAgoView = twoMonthAgoView;
    }

    public TotalRecordsModel getData() {
        return data;
    }

    public void setData(TotalRecordsModel data) {
        this.data = data;
    }
}
