/*
 * Holds one month of a ticket schedule: its year, its month and the daily prices within it.
 * ChooseDateActivity turns each month into a title row followed by calendar weeks.
 */
package com.galrarel.qianbao.im.ui.cooya.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;
import java.util.List;

public class TourismDateModel extends QBDataModel {

    private int year;
    /**
     * Read as 1 to 12. ChooseDateActivity subtracts 1 before handing it to Calendar, whose months
     * start at 0.
     */
    private int month;
    private List<PriceModel> priceList;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public List<PriceModel> getPriceList() {
        return priceList;
    }

    public void setPriceList(List<PriceModel> priceList) {
        this.priceList = priceList;
    }

}
