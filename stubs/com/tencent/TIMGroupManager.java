// Stand-in for the Tencent IM SDK (TIM*): the IM service cannot be had here, so login and sends answer an error.
package com.tencent;

/** Group operations; with no IM service, each answers an error. */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() { return INSTANCE; }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        if (callback != null) callback.onError(TIMManager.ERR_NO_SERVICE, TIMManager.NO_SERVICE);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        if (callback != null) callback.onError(TIMManager.ERR_NO_SERVICE, TIMManager.NO_SERVICE);
    }

    public void modifyGroupMemberInfoSetSilence(String groupId, String identifier, long seconds, TIMCallBack callback) {
        if (callback != null) callback.onError(TIMManager.ERR_NO_SERVICE, TIMManager.NO_SERVICE);
    }
}
