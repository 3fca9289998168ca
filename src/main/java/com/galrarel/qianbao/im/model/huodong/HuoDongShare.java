package com.galrarel.qianbao.im.model.huodong;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class HuoDongShare extends QBDataModel {

    public HuoDongShare data;
    public String shareUrl;
    public String msg;
    public String picUrl;
    public String shareRule;

    public HuoDongShare getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getShareRule() {
        return shareRule;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
