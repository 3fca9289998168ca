package com.galrarel.qianbao.im.model.sign;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class ConfigInfo extends QBDataModel {

    public ConfigInfo android;
    public String className;
    public String url;

    public ConfigInfo getAndroid() {
        return android;
    }

    public String getClassName() {
        return className;
    }

    public String getUrl() {
        return url;
    }
}
