/*
 * Holds a list of SystemConfigModel entries in a Serializable envelope. getConfig finds one entry
 * by its code.
 */
package com.galrarel.qianbao.im.model.medical.doctor;

import android.text.TextUtils;

import com.galrarel.qianbao.im.net.http.QBDataModel;

import java.io.Serializable;
import java.util.List;

public class SystemConfigListModel extends QBDataModel implements Serializable {
    private List<SystemConfigModel> data;

    public List<SystemConfigModel> getData() {
        return data;
    }

    public void setData(List<SystemConfigModel> data) {
        this.data = data;
    }

    /**
     * Scans data in order and returns the first model whose getCode equals code, so with two
     * entries coded "a" the first is returned. A null or empty code, or no match, returns null.
     */
    public SystemConfigModel getConfig(String code) {
        if (!TextUtils.isEmpty(code)) {
            for (SystemConfigModel model : data) {
                if (code.equals(model.getCode())) {
                    return model;
                }
            }
        }
        return null;
    }
}
