// Stand-in for the Tencent IM SDK (TIM*): the IM service is this process: a login with a signature holds, and a
// group message sent reaches the group's listeners here; C2C sends answer an error.
package com.tencent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/** The IM service entry: the signed-in user, the listeners; messages reach the listeners on the main thread. */
public class TIMManager {
    static final int ERR_NO_SERVICE = 6013;
    static final String NO_SERVICE = "IM service not available";
    static final int ERR_NOT_LOGGED_IN = 6014;
    static final String NOT_LOGGED_IN = "not logged in";
    private static final TIMManager INSTANCE = new TIMManager();
    private final List<TIMMessageListener> messageListeners = new ArrayList<TIMMessageListener>();
    private final List<TIMMessageUpdateListener> updateListeners = new ArrayList<TIMMessageUpdateListener>();
    private TIMUserStatusListener userStatusListener;
    private volatile String loginUser;
    volatile String nickName = "";

    public static TIMManager getInstance() { return INSTANCE; }

    public void init(Context context) { }
    public void init(Context context, int sdkAppId, String accountType) { }
    public void disableBeaconReport() { }
    public void disableCrashReport() { }
    public void setLogLevel(Object level) { }

    public void setUserStatusListener(TIMUserStatusListener listener) { userStatusListener = listener; }

    public synchronized void addMessageListener(TIMMessageListener l) { messageListeners.add(l); }
    public synchronized void removeMessageListener(TIMMessageListener l) { messageListeners.remove(l); }
    public synchronized void addMessageUpdateListener(TIMMessageUpdateListener l) { updateListeners.add(l); }
    public synchronized void removeMessageUpdateListener(TIMMessageUpdateListener l) { updateListeners.remove(l); }

    /** Holds for a user with an identifier and a signature; else answers the SDK's bad-signature error. */
    public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callback) {
        if (user == null || user.getIdentifier() == null || user.getIdentifier().isEmpty()
                || userSig == null || userSig.isEmpty()) {
            if (callback != null) callback.onError(70001, "userSig invalid");
            return;
        }
        loginUser = user.getIdentifier();
        if (callback != null) callback.onSuccess();
    }

    public void login(String sdkAppId, TIMUser user, String userSig, TIMCallBack callback) {
        login(0, user, userSig, callback);
    }

    public void logout(TIMCallBack callback) {
        logout();
        if (callback != null) callback.onSuccess();
    }

    public void logout() {
        loginUser = null;
        TIMGroupManager.getInstance().groups.clear();
    }

    public String getLoginUser() { return loginUser; }

    /** Hands a message to every listener, on the main thread, as the SDK does with a new message. */
    void deliver(final TIMMessage msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<TIMMessageListener> listeners;
                synchronized (TIMManager.this) {
                    listeners = new ArrayList<TIMMessageListener>(messageListeners);
                }
                List<TIMMessage> msgs = new ArrayList<TIMMessage>();
                msgs.add(msg);
                for (TIMMessageListener l : listeners) {
                    if (l.onNewMessages(msgs)) break;
                }
            }
        });
    }

    /**
     * The IM service's send_group_msg, as the app's server calls it: a custom message from the admin reaches the
     * group's members, here the listeners while the signed-in user is in the group.
     */
    public void sendGroupMsg(String groupId, String data) {
        if (TIMGroupManager.getInstance().groups.contains(groupId)) {
            TIMCustomElem elem = new TIMCustomElem();
            elem.setData(data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            TIMMessage msg = new TIMMessage();
            msg.addElement(elem);
            msg.sender = "admin";
            msg.conversation = getConversation(TIMConversationType.Group, groupId);
            deliver(msg);
        }
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) { return new TIMConversation(type, peer); }
}
