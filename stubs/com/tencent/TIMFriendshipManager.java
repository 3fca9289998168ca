// Stand-in for the Tencent IM SDK (TIM*): the IM service cannot be had here, so login and sends answer an error.
package com.tencent;

/** Profile operations; with no IM service, each answers an error. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() { return INSTANCE; }

    public void setNickName(String nickName, TIMCallBack callback) {
        if (callback != null) callback.onError(TIMManager.ERR_NO_SERVICE, TIMManager.NO_SERVICE);
    }
}
