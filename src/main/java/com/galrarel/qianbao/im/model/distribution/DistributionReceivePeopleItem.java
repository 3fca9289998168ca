/*
 * One class serves both levels of the answer: data holds a nested instance of the same type, whose
 * rows, total and totalPage describe the page.
 */
package com.galrarel.qianbao.im.model.distribution;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.util.ArrayList;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 * 领取人列表的一页：本页领取人、总人数、总页数
 */
public class DistributionReceivePeopleItem extends QBDataModel {

    public DistributionReceivePeopleItem data;
    public ArrayList<DistributionReceivePeopleInfo> rows;
    public long total;
    public int totalPage;

    public DistributionReceivePeopleItem getData() {
        return data;
    }

    /**
     * Never returns null: an absent list yields a fresh empty list, which is not stored, so adding
     * to it leaves this object unchanged.
     */
    public ArrayList<DistributionReceivePeopleInfo> getRows() {
        return rows == null ? new ArrayList<DistributionReceivePeopleInfo>() : rows;
    }

    public long getTotal() {
        return total;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
