/*
 * Serializable payload returned after unbinding a phone, held in ToPhoneBindModel's data field. It
 * carries a flag string, a first-level VIP marker and a charge message.
 */
package com.galrarel.qianbao.im.model.security;

import java.io.Serializable;

/**
 * 解绑手机后返回的参数类
 */
public class PhoneBindData implements Serializable {
    /**标志前端解绑英文提示改中文提示
     *
     */
    private String data;
    /**是否是一级vip  0-不是  1 -是 
     *
     */
    private int isFirst;
    private String chargeMessage;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * Returns the raw int as stored, and the setter accepts any value without a check.
     */
    public int getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(int isFirst) {
        this.isFirst = isFirst;
    }

    public String getChargeMessage() {
        return chargeMessage;
    }

    public void setChargeMessage(String chargeMessage) {
        this.chargeMessage = chargeMessage;
    }


    
   
    
    
}
