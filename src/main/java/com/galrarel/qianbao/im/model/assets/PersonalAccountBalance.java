/*
 * Holds a user's balance response: a BQ coin amount as an int, plus a cash amount, group code,
 * response code, response message and user ID as strings. Each string getter returns "" for a null
 * field, while bqAmount is a primitive and reads 0 when unset.
 */
package com.galrarel.qianbao.im.model.assets;

/**
 * 
 *         个人账户响应Model
 */
public class PersonalAccountBalance {

    /** BQ币余额 */
    private int bqAmount;
    /** group_code */
    private String groupCode;
    /** 返回码 */
    private String respCode;
    /** 返回信息 */
    private String respMsg;
    /** 现金余额 */
    private String rmbAmount;
    /** 用户ID */
    private String userId;

    public void setBqAmount(int bqAmount) {
        this.bqAmount = bqAmount;
    }

    public int getBqAmount() {
        return bqAmount;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupCode() {
        return groupCode == null ? "" : groupCode;
    }

    public void setRespCode(String respCode) {
        this.respCode = respCode;
    }

    /**
     * Returning "" means a check such as getRespCode().equals(...) cannot throw on a missing code,
     * but a missing code and an empty one cannot be told apart.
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

    public void setRmbAmount(String rmbAmount) {
        this.rmbAmount = rmbAmount;
    }

    public String getRmbAmount() {
        return rmbAmount == null ? "" : rmbAmount;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }
}
