/*
 * Response model for the recommended-person gain list. It carries a maxId, a total income string
 * and a list of recommended people. The actual payload sits in the nested data field of the same
 * type.
 */
package com.galrarel.qianbao.im.model.recommend;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class MyGain extends QBDataModel{

    /**
     * Unlike the list, maxId and totalIncome have no default and stay null until set.
     */
    private String maxId;
    private String totalIncome;
    /**
     * Starts as an empty list, so iterating over it is only unsafe after setDataList(null).
     */
    private ArrayList<MyRecommendPerson> dataList = new ArrayList<MyRecommendPerson>();
    private MyGain data;
    
    public String getMaxId() {
        return maxId;
    }
    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }
    public String getTotalIncome() {
        return totalIncome;
    }
    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }
    public ArrayList<MyRecommendPerson> getDataList() {
        return dataList;
    }
    public void setDataList(ArrayList<MyRecommendPerson> dataList) {
        this.dataList = dataList;
    }
    public MyGain getData() {
        return data;
    }
    public void setData(MyGain data) {
        this.data = data;
    }
}
