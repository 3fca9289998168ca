/*
 * Response model for the experience activity status: reward total, activity counts, address and a
 * show flag, all kept as strings. The payload is nested in a data field of the same type, so
 * callers read getData() and then its getters. The outer object's own fields stay at their
 * defaults unless a setter is called on them.
 */
package com.galrarel.qianbao.im.model.experience;

import com.galrarel.qianbao.im.net.http.QBDataModel;

public class ExperiStatusModel extends QBDataModel {

    private String totalAmount; //奖励金额
    private String activeTotal;//活动总数
    private String activeNum; //可参与活动个数
    private String activeAddr; //活动地址
    private String showActive; //是否显示活动

    private ExperiStatusModel data;

    public ExperiStatusModel getData(){return data;}

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getActiveTotal() {
        return activeTotal;
    }

    public void setActiveTotal(String activeTotal) {
        this.activeTotal = activeTotal;
    }

    public String getActiveNum() {
        return activeNum;
    }

    public void setActiveNum(String activeNum) {
        this.activeNum = activeNum;
    }

    public String getActiveAddr() {
        return activeAddr;
    }

    public void setActiveAddr(String activeAddr) {
        this.activeAddr = activeAddr;
    }

    public String getShowActive() {
        return showActive;
    }

    public void setShowActive(String showActive) {
        this.showActive = showActive;
    }
}
