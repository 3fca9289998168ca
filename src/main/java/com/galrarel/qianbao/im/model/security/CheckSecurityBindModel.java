/*
 * Serializable response model for the security-question check that nests another instance of
 * itself in data. The data field has a getter but no setter, while the mibao flag has both.
 */
package com.galrarel.qianbao.im.model.security;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;

/**
 * @desc 检测是否设置密保返回对象
 */

public class CheckSecurityBindModel extends QBDataModel implements Serializable{

    private static final long serialVersionUID = 1L;
    private CheckSecurityBindModel data;
    /**
     * 设置密保标志位,true:已设置 false：未设置
     */
    private boolean mibao;
    
    public boolean isMibao() {
        return mibao;
    }
    public void setMibao(boolean mibao) {
        this.mibao = mibao;
    }
    public CheckSecurityBindModel getData() {
        return data;
    }
    
}
