/*
 * Holds sign-in content in signContent, with a data field of the same type, so one instance can
 * wrap another, as in the other response models.
 */
package com.galrarel.qianbao.im.model;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 签到信息请求response
 */
public class SignInfo extends QBDataModel {

    private SignInfo data;

    public SignInfo getData() {
        return data;
    }

    public void setData(SignInfo data) {
        this.data = data;
    }

    /** 签到返回的内容 **/
    private String signContent;

    public String getSignContent() {
        return signContent;
    }

    public void setSignContent(String SignContent) {
        this.signContent = SignContent;
    }

}
