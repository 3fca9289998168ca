package com.galrarel.qianbao.im.model.assets;

import java.io.Serializable;

/**
 * 存储发货帮服务费用的冻结信息
 * 
 * 
 */
public class FreezeInfo implements Serializable {
    /**
     * Fixed so that stored copies stay readable if the class changes.
     */
    private static final long serialVersionUID = 7060425343423412438L;

    /**
     * 冻结金额
     */
    private String freezeAmount;

    /**
     * 冻结描述
     */
    private String info;

    /**
     * 获取冻结金额
     * 
     * @name:getFreezeAmount
     * @param
     */
    public String getFreezeAmount() {
        // Returned as is, and may be null; unlike other models, there is no substitution with an
        // empty string.
        return freezeAmount;
    }

    /**
     * 设置冻结金额
     * 
     * @name:setFreezeAmount
     * @param:String freezeAmount
     * @return:void
     */
    public void setFreezeAmount(String freezeAmount) {
        this.freezeAmount = freezeAmount;
    }

    /**
     * 获取冻结描述
     * 
     * @name:getInfo
     * @param
     */
    public String getInfo() {
        // May be null when the response has no description.
        return info;
    }

    /**
     * 设置冻结描述
     * 
     * @name:setInfo
     * @param:String info
     * @return:void
     */
    public void setInfo(String info) {
        this.info = info;
    }
}
