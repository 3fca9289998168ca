// Stand-in for the Tencent IM SDK (TIM*): the IM service is this process: a login with a signature holds, and a
// group message sent reaches the group's listeners here; C2C sends answer an error.
package com.tencent;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/** Group operations for the signed-in user: joining and quitting groups, muting a member of one. */
public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();
    /** The groups the signed-in user is in. */
    final Set<String> groups = ConcurrentHashMap.newKeySet();

    public static TIMGroupManager getInstance() { return INSTANCE; }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        if (TIMManager.getInstance().getLoginUser() == null) {
            if (callback != null) callback.onError(TIMManager.ERR_NOT_LOGGED_IN, TIMManager.NOT_LOGGED_IN);
            return;
        }
        if (groupId == null) {
            if (callback != null) callback.onError(10015, "invalid group id");
            return;
        }
        if (!groups.add(groupId)) {
            if (callback != null) callback.onError(10013, "already group member");
            return;
        }
        if (callback != null) callback.onSuccess();
        GroupMsgCallback.afterMember("Group.CallbackAfterNewMemberJoin", groupId);
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        if (groupId == null || !groups.remove(groupId)) {
            if (callback != null) callback.onError(10007, "not group member");
            return;
        }
        if (callback != null) callback.onSuccess();
        GroupMsgCallback.afterMember("Group.CallbackAfterMemberExit", groupId);
    }

    public void modifyGroupMemberInfoSetSilence(String groupId, String identifier, long seconds, TIMCallBack callback) {
        if (groupId == null || !groups.contains(groupId)) {
            if (callback != null) callback.onError(10007, "not group member");
            return;
        }
        if (callback != null) callback.onSuccess();
    }
}
