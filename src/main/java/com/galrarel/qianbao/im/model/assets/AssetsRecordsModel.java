/*
 * One page of account-flow records plus the number of the next page and a month label.
 * AssetsRecordsResult creates one of these and fills its list when it converts history data.
 */
package com.galrarel.qianbao.im.model.assets;

import java.util.ArrayList;
import java.util.List;

/**
 * 账户流水列表model
 * @name com.galrarel.qianbao.im.model.assets.AssetsRecordsModel
 * 
 */
public class AssetsRecordsModel {
    /**
     * 下一页的页码
     */
    
    int nextPageNum;
    
    String month;

    /**
     * Starts as an empty list, so getWorkflowList returns a non-null list until something replaces
     * it.
     */
    private List<AssetsRecordItem> records = new ArrayList<AssetsRecordItem>();

    public List<AssetsRecordItem> getWorkflowList() {
        return records;
    }
    
    /**
     * Stores the given reference, null included, and keeps no copy. Items added to the caller's
     * list later therefore show up here.
     */
    public void setWorkflowList(List<AssetsRecordItem> list){
        this.records = list;
    }

    public int getNextPageNum() {
        return nextPageNum;
    }

    public void setNextPageNum(int nextPageNum) {
        this.nextPageNum = nextPageNum;
    }
    
    public String getMonth() {
        return month;
    }
    
    /**
     * Returns this so that a month can be set in the same expression that builds the object.
     */
    public AssetsRecordsModel setMonth(String month) {
        this.month = month;
        return this;
    }
    
    /**
     * Puts back an empty list if records was set to null. Call it before iterating when the list
     * may have come from setWorkflowList(null).
     */
    public void checkRecordList(){
        if(records==null){
            records = new ArrayList<AssetsRecordItem>();
        }
    }
}
