/*
 * Response wrapper that pairs month labels with a page of flow records. The second constructor
 * builds one from a HistoryAssetsRecordsModel. It keeps the same months object and turns each old
 * RecordInfo into an AssetsRecordItem.
 */
package com.galrarel.qianbao.im.model.assets;

import java.util.ArrayList;
import java.util.List;

/**
 * 保全icon流水服务器返回实体
 * 
 */
public class AssetsRecordsResult {

    private AssetsRecordMonths months;

    private AssetsRecordsModel detailInfo;

    public AssetsRecordsResult() {};
    
    /**
     * The model it builds keeps its defaults, nextPageNum 0 and month null. Only the record list
     * is filled in.
     */
    public AssetsRecordsResult(HistoryAssetsRecordsModel old) {
        // The months object is shared with the source, not copied, so changes made through either
        // side are visible to both.
        months = old.getMonths();
        detailInfo = new AssetsRecordsModel();
        List<AssetsRecordItem> list = new ArrayList<AssetsRecordItem>();
        // The list is attached before it is filled. The loop below adds straight into the list
        // that detailInfo now holds.
        detailInfo.setWorkflowList(list);
        // getRecords already returns an empty list for null, so with no records the loop simply
        // does not run and the result holds an empty list.
        if (old.getRecords() != null) {
            for (HistoryAssetsRecordsModel.RecordInfo record : old.getRecords()) {
                list.add(new AssetsRecordItem(record));
            }
        }
    };

    /**
     * 获取流水列表
     * 
     * @name:getDetailInfo
     * @param
     */
    public AssetsRecordsModel getDetailInfo() {
        return detailInfo;
    }

    /**
     * 获取月份信息
     * 
     * @name:getMonths
     * @param
     */
    public AssetsRecordMonths getMonths() {
        return months;
    }
}
