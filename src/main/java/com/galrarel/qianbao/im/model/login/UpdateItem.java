package com.galrarel.qianbao.im.model.login;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class UpdateItem extends QBDataModel {

    public String forceUpgrade;
    public String desc;
    public String downloadUrl;
    public String version;
    public UpdateItem data;

    public UpdateItem getData() {
        return data;
    }

    public String getDesc() {
        return desc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getForceUpgrade() {
        return forceUpgrade;
    }

    public String getVersion() {
        return version;
    }
}
