package com.galrarel.qianbao.im.model.login;

import com.galrarel.qianbao.im.net.http.QBDataModel;

/**
 * Data object parsed from the server's JSON answers (Gson) and read by its screens.
 */
public class UserInfoAfterLogin extends QBDataModel {

    public String userId;
    public String username;
    public String traceID;
    public String avatar;

    public String getAvatar() {
        return avatar;
    }

    public String getTraceID() {
        return traceID;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
