/*
 * Freeze banner data: a total frozen amount as a string and the list of FreezeItem rows behind it.
 */
package com.galrarel.qianbao.im.model.assets;

import java.util.ArrayList;
import java.util.List;

/**
 * 冻结BANNER服务端接口model
 * 
 */
public class FreezeItemsList {

    /**
     * 冻结总金额
     */
    private String totalFrozenAccount;

    /**
     * 冻结详细列表
     */
    private List<FreezeItem> freezeList;

    /**
     * 设置冻结列表
     * 
     * @name:setFreezeList
     * @param:List<FreezeItem> freezeList
     * @return:void
     */
    public void setFreezeList(List<FreezeItem> freezeList) {
        this.freezeList = freezeList;
    }

    /**
     * 获取冻结列表
     * 
     * @name:getFreezeList
     * @param
     */
    public List<FreezeItem> getFreezeList() {
        // The fallback list is new on each call and is never stored. Items added to it while
        // freezeList is null are lost.
        return freezeList == null ? new ArrayList<FreezeItem>() : freezeList;
    }

    /**
     * 设置总冻结金额
     * 
     * @name:setTotalFrozenAccount
     * @param:String totalFrozenAccount
     * @return:void
     */
    public void setTotalFrozenAccount(String totalFrozenAccount) {
        this.totalFrozenAccount = totalFrozenAccount;
    }

    /**
     * 获取总冻结金额
     * 
     * @name:getTotalFrozenAccount
     * @param
     */
    public String getTotalFrozenAccount() {
        return totalFrozenAccount == null ? "" : totalFrozenAccount;
    }
}
