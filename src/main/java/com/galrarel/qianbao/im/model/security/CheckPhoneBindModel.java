/*
 * Serializable response model for the phone-binding check that holds its payload as a
 * CheckPhoneBindData in data.
 */
package com.galrarel.qianbao.im.model.security;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;

/**
 * @desc 检测手机是否被绑定对象
 */
public class CheckPhoneBindModel extends QBDataModel implements Serializable {
    /**
     * Fixed version id that keeps serialized instances readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private CheckPhoneBindData data;

    public CheckPhoneBindData getData() {
        return data;
    }
    public void setData(CheckPhoneBindData data) {
        this.data = data;
    }
   
}
