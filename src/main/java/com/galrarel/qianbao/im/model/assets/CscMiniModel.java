/*
 * Carries a single value, cscMini, inside a QBDataModel response.
 */
package com.galrarel.qianbao.im.model.assets;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * 乐币最新信息
 * 
 */
public class CscMiniModel extends QBDataModel{
    String cscMini;
    /**
     * Holds a nested instance of the same class. On the outer object the value is therefore read
     * as getData().getCscMini().
     */
    CscMiniModel data;
    
    public CscMiniModel getData() {
        return data;
    }

    public void setData(CscMiniModel data) {
        this.data = data;
    }

    public String getCscMini() {
        return cscMini;
    }

    public void setCscMini(String cscMini) {
        this.cscMini = cscMini;
    }
}
