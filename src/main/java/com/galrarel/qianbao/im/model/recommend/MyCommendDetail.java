/*
 * Response model for a recommendation-income breakdown spread over three parallel slots, numbered
 * 0, 1 and 2. Each slot has its own total, its own year-month label and its own list of detail
 * rows. One overall income figure sits beside them. The payload itself arrives in the nested data
 * field, which has this same type, so callers read values from getData() and not from the outer
 * wrapper. Fields start with defaults, so an unset slot shows a total of "0", an empty label and
 * an empty list rather than null.
 */
package com.galrarel.qianbao.im.model.recommend;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class MyCommendDetail extends QBDataModel{
    /**
     * Totals are kept as strings and start at "0", so a slot the server leaves out still shows
     * zero.
     */
    private String total_0 = "0";
    private String total_1 = "0";
    private String total_2 = "0";
    
    /**
     * Month labels start empty, not null, so they can be shown or concatenated without a null
     * check.
     */
    private String yyyymm_0 = "";
    private String yyyymm_1 = "";
    private String yyyymm_2 = "";
    
    private String totalIncome = "0";
    /**
     * Each list starts empty, so getters return null only if a setter was passed null.
     */
    private  ArrayList<MyRecommendDetailChild> dataList_0 = new ArrayList<MyRecommendDetailChild>();
    private ArrayList<MyRecommendDetailChild> dataList_1 = new ArrayList<MyRecommendDetailChild>();
    private ArrayList<MyRecommendDetailChild> dataList_2 = new ArrayList<MyRecommendDetailChild>();
    /**
     * The nested payload of the same type; the outer instance's own fields keep their defaults
     * unless set directly.
     */
    private MyCommendDetail data;
    
    public String getYyyymm_0() {
        return yyyymm_0;
    }
    public void setYyyymm_0(String yyyymm_0) {
        this.yyyymm_0 = yyyymm_0;
    }
    public String getYyyymm_1() {
        return yyyymm_1;
    }
    public void setYyyymm_1(String yyyymm_1) {
        this.yyyymm_1 = yyyymm_1;
    }
    public String getYyyymm_2() {
        return yyyymm_2;
    }
    public void setYyyymm_2(String yyyymm_2) {
        this.yyyymm_2 = yyyymm_2;
    }
    public MyCommendDetail getData() {
        return data;
    }
    public void setData(MyCommendDetail data) {
        this.data = data;
    }
    public String getTotal_0() {
        return total_0;
    }
    public void setTotal_0(String total_0) {
        this.total_0 = total_0;
    }
    public String getTotal_1() {
        return total_1;
    }
    public void setTotal_1(String total_1) {
        this.total_1 = total_1;
    }
    public String getTotal_2() {
        return total_2;
    }
    public void setTotal_2(String total_2) {
        this.total_2 = total_2;
    }
    public String getTotalIncome() {
        return totalIncome;
    }
    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }
    public ArrayList<MyRecommendDetailChild> getDataList_0() {
        return dataList_0;
    }
    /**
     * The setter stores the caller's list itself, so later edits to that list show through this
     * getter.
     */
    public void setDataList_0(ArrayList<MyRecommendDetailChild> dataList_0) {
        this.dataList_0 = dataList_0;
    }
    public ArrayList<MyRecommendDetailChild> getDataList_1() {
        return dataList_1;
    }
    public void setDataList_1(ArrayList<MyRecommendDetailChild> dataList_1) {
        this.dataList_1 = dataList_1;
    }
    public ArrayList<MyRecommendDetailChild> getDataList_2() {
        return dataList_2;
    }
    public void setDataList_2(ArrayList<MyRecommendDetailChild> dataList_2) {
        this.dataList_2 = dataList_2;
    }
}
