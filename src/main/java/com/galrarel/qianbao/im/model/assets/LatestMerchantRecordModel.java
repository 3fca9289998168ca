/*
 * Latest merchant flow records together with a count, num, that is stored separately from the list
 * size.
 */
package com.galrarel.qianbao.im.model.assets;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家返回的账户流水model
 */
public class LatestMerchantRecordModel {
    
    private int num;
    
    private List<AssetsRecordItem> records;

    public void setNum(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }

    public void setRecords(List<AssetsRecordItem> records) {
        this.records = records;
    }

    /**
     * Returns a new empty list when unset. That list is not stored, so use setRecords to attach
     * one.
     */
    public List<AssetsRecordItem> getRecords() {
        return records == null ? new ArrayList<AssetsRecordItem>() : records;
    }
}
