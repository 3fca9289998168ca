// Stand-in for the Tencent IM SDK (TIM*): the IM service cannot be had here, so login and sends answer an error.
package com.tencent;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/** The IM service entry: kept listeners; login answers that the service is not available. */
public class TIMManager {
    static final int ERR_NO_SERVICE = 6013;
    static final String NO_SERVICE = "IM service not available";
    private static final TIMManager INSTANCE = new TIMManager();
    private final List<TIMMessageListener> messageListeners = new ArrayList<TIMMessageListener>();
    private final List<TIMMessageUpdateListener> updateListeners = new ArrayList<TIMMessageUpdateListener>();
    private TIMUserStatusListener userStatusListener;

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

    public void login(int sdkAppId, TIMUser user, String userSig, TIMCallBack callback) {
        if (callback != null) callback.onError(ERR_NO_SERVICE, NO_SERVICE);
    }

    public void login(String sdkAppId, TIMUser user, String userSig, TIMCallBack callback) {
        if (callback != null) callback.onError(ERR_NO_SERVICE, NO_SERVICE);
    }

    public void logout(TIMCallBack callback) {
        if (callback != null) callback.onSuccess();
    }

    public void logout() { }

    public String getLoginUser() { return null; }

    public TIMConversation getConversation(TIMConversationType type, String peer) { return new TIMConversation(type, peer); }
}
