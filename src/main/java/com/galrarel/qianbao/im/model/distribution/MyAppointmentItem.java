/*
 * Holds a page of appointment rows with a total count and a page count. Only getters exist, so
 * total, totalPage and rows stay 0, 0 and null unless filled from outside this class.
 */
package com.galrarel.qianbao.im.model.distribution;

import java.util.ArrayList;

public class MyAppointmentItem {

    private long total;             // 预约分销总数量
    private long totalPage;         // 总页数
    private ArrayList<DistributionAppointmentItem> rows;     // 返回数据

    public long getTotal() {
        return total;
    }

    public long getTotalPage() {
        return totalPage;
    }

    /**
     * Returns the stored list itself, which may be null.
     */
    public ArrayList<DistributionAppointmentItem> getRows() {
        return rows;
    }
}
