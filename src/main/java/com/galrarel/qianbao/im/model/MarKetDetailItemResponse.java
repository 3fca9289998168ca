/*
 * Holds one page of market product items: the list, a pageCondition string and a total count. The
 * same type appears again as its own data field. Reaching the list from an outer instance
 * therefore takes getData().getDataList(), and either step can return null.
 */
package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

public class MarKetDetailItemResponse extends QBDataModel {

    
    private  MarKetDetailItemResponse data;

    
    
    private ArrayList<MarKetDetailItem> dataList;

    private String pageCondition;

    private int totalCount;

   

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getPageCondition() {
        return pageCondition;
    }

    public void setPageCondition(String pageCondition) {
        this.pageCondition = pageCondition;
    }

    public ArrayList<MarKetDetailItem> getDataList() {
        return dataList;
    }

    public void setDataList(ArrayList<MarKetDetailItem> dataList) {
        this.dataList = dataList;
    }

    public MarKetDetailItemResponse getData() {
        return data;
    }

    public void setData(MarKetDetailItemResponse data) {
        this.data = data;
    }
}
