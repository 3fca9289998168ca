/*
 * Serializable response model for the phone-unbinding page that pairs a PhoneBindData payload with
 * a PhoneBindModel.PhoneBindStatus defaulting to BIND_MOBILE_TYPE_NONE. The status field is
 * declared after its accessors, which Java allows, and its initializer still runs when an instance
 * is built.
 */
package com.galrarel.qianbao.im.model.security;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;

/**
 * @desc 手机解绑页面返回的参数类
 */
public class ToPhoneBindModel extends QBDataModel implements Serializable {

    private static final long serialVersionUID = 1L;
    private PhoneBindData data;
    
    public PhoneBindData getData() {
        return data;
    }

    public void setData(PhoneBindData data) {
        this.data = data;
    }
    
    public PhoneBindModel.PhoneBindStatus getBindModel() {
        return bindModel;
    }

    public void setBindModel(PhoneBindModel.PhoneBindStatus bindModel) {
        this.bindModel = bindModel;
    }

    // 数据类型
    private PhoneBindModel.PhoneBindStatus bindModel = PhoneBindModel.PhoneBindStatus.BIND_MOBILE_TYPE_NONE;
    

}
