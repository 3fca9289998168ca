/*
 * Three month labels, with getters only. Unlike MonthInfo, these getters return null when a label
 * is missing, and HistoryAssetsRecordsModel passes this object by reference into
 * AssetsRecordsResult.
 */
package com.galrarel.qianbao.im.model.assets;

public class AssetsRecordMonths {
    
    private String currentMonth;
    
    private String prevMonth;
    
    private String twoMonthAgo;

    public String getCurrentMonth() {
        return currentMonth;
    }

    public String getPrevMonth() {
        return prevMonth;
    }

    public String getTwoMonthAgo() {
        return twoMonthAgo;
    }
}
