package com.galrarel.qianbao.im.model.login;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class WeiBoUserInfoResponse extends QBDataModel {

    public String nickName;
    public String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNickName() {
        return nickName;
    }
}
