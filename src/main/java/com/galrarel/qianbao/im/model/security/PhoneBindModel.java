/*
 * Serializable response model for the phone-binding check that carries a raw data string and a
 * PhoneBindStatus. ToPhoneBindModel reuses the same PhoneBindStatus enum.
 */
package com.galrarel.qianbao.im.model.security;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;

/**
 * @desc 针对检测手机是否绑定过
 */
public class PhoneBindModel extends QBDataModel implements Serializable {
    private static final long serialVersionUID = 1L;
    private String data;
    // 数据类型
    private PhoneBindStatus bindModel = PhoneBindStatus.BIND_MOBILE_TYPE_NONE;

    public static enum PhoneBindStatus {
        BIND_MOBILE_TYPE_NONE, BIND_MOBILE_TYPE_PHONE, BIND_MOBILE_TYPE_EMAIL, BIND_MOBILE_TYPE_SET_LOGIN_PWD
    };

    public String getData() {
        return data;
    }

    public PhoneBindStatus getBindModel() {
        return bindModel;
    }

    public void setBindModel(PhoneBindStatus bindModel) {
        this.bindModel = bindModel;
    }

}
