// Stand-in for the Tencent IM SDK (TIM*): the IM service is this process: a login with a signature holds, and a
// group message sent reaches the group's listeners here; C2C sends answer an error.
package com.tencent;

/** Profile operations: the signed-in user's nickname. */
public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() { return INSTANCE; }

    public void setNickName(String nickName, TIMCallBack callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            if (callback != null) callback.onError(TIMManager.ERR_NOT_LOGGED_IN, TIMManager.NOT_LOGGED_IN);
            return;
        }
        TIMManager.getInstance().nickName = nickName == null ? "" : nickName;
        if (callback != null) callback.onSuccess();
    }
}
