/*
 * Holds the result of one merchant transaction: merchant group and id, the merchant's order
 * number, the system serial number, request and completion times, response code and message, and
 * the user id. Setters store values as given, null included. Every getter turns null into "", so
 * callers can compare or show the values without null checks.
 */
package com.galrarel.qianbao.im.model.assets;

public class RollAccountModel {

    /** 商户组别号 */
    private String groupCode;
    /** 商户号 */
    private String merchantId;
    /** 商户交易订单号*/
    private String outTradeNo;
    /** 交易完成时间*/
    private String payTime;
    /** 钱宝系统流水号*/
    private String payTradeNo;
    /** 错误代码*/
    private String respCode;
    /** 错误描述*/
    private String respMsg;
    /** 发起交易请求的时间*/
    private String tradeTime;
    /** 用户ID*/
    private String userId;

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    /**
     * The null-to-"" rule here is shared by every getter in this class. Storing null and storing
     * "" read back the same, so a caller cannot tell an unset field from an empty one.
     */
    public String getGroupCode() {
        return groupCode == null ? "" : groupCode;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getMerchantId() {
        return merchantId == null ? "" : merchantId;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getOutTradeNo() {
        return outTradeNo == null ? "" : outTradeNo;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayTime() {
        return payTime == null ? "" : payTime;
    }

    public void setPayTradeNo(String payTradeNo) {
        this.payTradeNo = payTradeNo;
    }

    public String getPayTradeNo() {
        return payTradeNo == null ? "" : payTradeNo;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    /**
     * An unset code reads as "", which a caller must not treat as a particular success or error
     * code.
     */
    public String getRespCode() {
        return respCode == null ? "" : respCode;
    }

    public void setRespMsg(String respMsg) {
        this.respMsg = respMsg;
    }

    public String getRespMsg() {
        return respMsg == null ? "" : respMsg;
    }

    public void setTradeTime(String tradeTime) {
        this.tradeTime = tradeTime;
    }

    /**
     * Returned as stored text; no date parsing or formatting happens here.
     */
    public String getTradeTime() {
        return tradeTime == null ? "" : tradeTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }
}
