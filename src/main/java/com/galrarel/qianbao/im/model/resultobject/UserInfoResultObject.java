/*
 * User info result that wraps a UserInfoItem beside the inherited result status.
 */
package com.galrarel.qianbao.im.model.resultobject;

import com.galrarel.qianbao.im.model.login.UserInfoItem;

public class UserInfoResultObject extends ResultObject{

    /**
     * Starts as a fresh UserInfoItem, so getUserInfo is non-null unless setUserInfo is passed
     * null.
     */
    private UserInfoItem userInfo = new UserInfoItem();

    public UserInfoItem getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoItem userInfo) {
        this.userInfo = userInfo;
    }
}
