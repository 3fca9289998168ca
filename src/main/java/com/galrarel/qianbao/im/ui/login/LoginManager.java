/*
 * Runs the CAS login chain as a singleton. login uses a stored TGT if there is one, otherwise it
 * posts the name and password for a new TGT. Once saved, the TGT is exchanged for a service
 * ticket, and the ticket is posted to the account endpoint to get the user info. Each step's
 * listener calls the next step on the manager, and every failure goes through onError or
 * notifyFailed. Every registered listener is notified. The start* methods launch background
 * services by action string.
 */
package com.galrarel.qianbao.im.ui.login;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.login.SessionItem;
import com.galrarel.qianbao.im.model.login.UserInfoAfterLogin;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.service.SyncService;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 登录管理：用账号密码向CAS换取TGT，再用TGT换取服务票据(ST)，最后以票据登录账户接口，
 * 得到用户信息；登录成功后由调用方启动IM、同步等服务。
 */
public final class LoginManager {

    /** 本类发出的请求的tag，cancelRequests按它取消 */
    private static final String REQUEST_TAG = LoginManager.class.getName();

    /**
     * Created lazily and kept for the life of the process.
     */
    private static LoginManager instance;

    /**
     * Listeners are not removed after a result. They stay registered until removeListener or
     * reset, so each later login attempt notifies them too.
     */
    private final ArrayList<LoginListener> listeners = new ArrayList<LoginListener>();

    /** 正在登录的用户（提交密保答案时再用） */
    private UserItem pendingUser;

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    private LoginManager() {
    }

    /** 登录：有TGT时直接用它换票据，否则先用账号密码换TGT */
    public void login(UserItem user, LoginListener listener) {
        addListener(listener);
        // The user is kept so submitMiBaoAnswer can resend the same name and password with an
        // answer.
        pendingUser = user;
        String tgt = new SessionItem().getTGT();
        if (TextUtils.isEmpty(tgt)) {
            requestTgt(user, null);
        } else {
            // If the stored TGT has expired, the ticket comes back empty and listeners get code 1.
            // They can then call loginWithoutTicket.
            requestServiceTicket(tgt);
        }
    }

    /** 不用已存的TGT，用账号密码重新登录 */
    public void loginWithoutTicket(UserItem user, LoginListener listener) {
        addListener(listener);
        pendingUser = user;
        // Skips the stored TGT and always starts from the password step.
        requestTgt(user, null);
    }

    /** 登录需要密保验证时，提交答案后继续登录 */
    public void submitMiBaoAnswer(String answer) {
        // Nothing is sent if no login has been started since the last reset.
        if (pendingUser != null) {
            requestTgt(pendingUser, answer);
        }
    }

    public synchronized void removeListener(LoginListener listener) {
        listeners.remove(listener);
    }

    private synchronized void addListener(LoginListener listener) {
        // Null and already-registered listeners are ignored, so one listener is never notified
        // twice.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /** 取消正在进行的登录请求 */
    public void cancelRequests() {
        // The Object cast selects the tag overload of cancelAll. Only requests tagged by send()
        // are cancelled.
        QianbaoApplication.getInstance().getRequestQueue().cancelAll((Object) REQUEST_TAG);
    }

    /** 退出登录时清空状态 */
    public synchronized void reset() {
        // Cancelling first keeps in-flight responses from reaching state that is being cleared.
        cancelRequests();
        listeners.clear();
        pendingUser = null;
    }

    private void requestTgt(UserItem user, String answer) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("username", user.getName());
        params.put("password", user.getPassword());
        // Empty picture-code and answer values are left out of the request rather than sent as
        // blank fields.
        if (!TextUtils.isEmpty(user.getVerifyImageCode())) {
            params.put("verifyCode", user.getVerifyImageCode());
        }
        if (!TextUtils.isEmpty(answer)) {
            params.put("answer", answer);
        }
        QBaoJsonRequest<QBStringDataModel> request = new QBaoJsonRequest<QBStringDataModel>(1,
                ServerUrl.URL_LOGIN_GET_TGT, QBStringDataModel.class, new TgtListener(this), new FailListener(this));
        request.addParams(params);
        send(request);
    }

    final void onTgt(String tgt) {
        // An empty TGT is reported as a failure with code 0 and no data.
        if (TextUtils.isEmpty(tgt)) {
            notifyFailed("登录失败，请稍后再试", 0, null);
            return;
        }
        // The TGT is stored before it is used, so the next login() can skip the password step.
        new SessionItem().saveTGT(tgt);
        requestServiceTicket(tgt);
    }

    private void requestServiceTicket(String tgt) {
        HashMap<String, String> headers = new HashMap<String, String>();
        // The service header names the account endpoint that the ticket will be valid for. It must
        // match the URL used in onServiceTicket.
        headers.put("service", ServerUrl.URL_ACCOUNT4CLIENT_LOGIN);
        QBaoJsonRequest<QBStringDataModel> request = new QBaoJsonRequest<QBStringDataModel>(1,
                ServerUrl.URL_LOGIN + "/" + tgt, QBStringDataModel.class, new TicketListener(this), new FailListener(this));
        request.setHeaders(headers);
        send(request);
    }

    final void onServiceTicket(String ticket) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("ticket", ticket);
        QBaoJsonRequest<UserInfoAfterLogin> request = new QBaoJsonRequest<UserInfoAfterLogin>(1,
                ServerUrl.URL_ACCOUNT4CLIENT_LOGIN, UserInfoAfterLogin.class, new AccountListener(this), new FailListener(this));
        // Turns off the request's pretreatment step, so the account response is parsed as
        // UserInfoAfterLogin.
        request.setPretreatment(false);
        request.addParams(params);
        send(request);
    }

    final void onAccount(UserInfoAfterLogin info) {
        // The login info is saved before isLoggedIn is set and before listeners run, so they can
        // read it.
        HomeUserInfo.getInstance().saveLoginInfo(info);
        // The account's own database file, not the one of an account signed in before it in this process.
        com.galrarel.qianbao.im.db.QianBaoDbOpenHelper.openUserDatabase(QianbaoApplication.getInstance(), info.getUserId());
        // 账号名用于加密本机提交的密码（验证登录密码、支付密码）
        UserShareedpreference.saveScryptName(QianbaoApplication.getInstance(),
                Utils.getUserShowName(new String[]{info.getUsername()}));
        // The copy is taken under the lock and listeners are called outside it. A listener can
        // therefore call removeListener during its callback without blocking or disturbing the
        // loop.
        QianbaoApplication.isLoggedIn = true;
        ArrayList<LoginListener> copy;
        synchronized (this) {
            copy = new ArrayList<LoginListener>(listeners);
        }
        for (LoginListener listener : copy) {
            listener.onLoginSuccess(info);
        }
    }

    final void onError(VolleyError error) {
        // The message comes from the VolleyError. A null or empty message is replaced with the
        // default text.
        String msg = error.getMessage();
        int code = 0;
        String data = null;
        // Only a BusinessError carries a server data model. From it come the response code and,
        // for a string model, the extra data. Any other error is reported with code 0 and null
        // data.
        if (error instanceof com.android.volley.BusinessError) {
            QBDataModel model = ((com.android.volley.BusinessError) error).getDataModel();
            if (model != null) {
                code = model.getResponseCode();
                if (model instanceof QBStringDataModel) {
                    data = ((QBStringDataModel) model).getData();
                }
            }
        }
        if (TextUtils.isEmpty(msg)) {
            msg = "登录失败，请稍后再试";
        }
        notifyFailed(msg, code, data);
    }

    private void notifyFailed(String msg, int code, String data) {
        // Any failure clears the global logged-in flag, even after an earlier success in this
        // process.
        QianbaoApplication.isLoggedIn = false;
        ArrayList<LoginListener> copy;
        synchronized (this) {
            copy = new ArrayList<LoginListener>(listeners);
        }
        for (LoginListener listener : copy) {
            listener.onLoginFailed(msg, code, data);
        }
    }

    private static void send(Request<?> request) {
        // Every request gets the same tag, so cancelRequests can stop the whole chain at any step.
        request.setTag(REQUEST_TAG);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    // ---- 登录后启动的服务 ----

    private static void startService(Class<?> cls, String action) {
        // Services are started from the application context, so these calls work without an
        // activity.
        Context context = QianbaoApplication.getInstance();
        Intent intent = new Intent(context, cls);
        intent.setAction(action);
        context.startService(intent);
    }

    /** 建立IM连接 */
    public void startImService() {
        startService(QianBaoService.class, "65539");
    }

    /** 同步社区、好友、群、公众号列表等 */
    public void startSyncService() {
        startService(QianBaoService.class, "65557");
    }

    /** 同步好友资料 */
    public void startFriendsService() {
        startService(SyncService.class, "com.galrarel.qianbao.im.action.SYNC_FRIENDLIST");
    }

    public void startServiceAction65571() {
        startService(QianBaoService.class, "65571");
    }

    /** 自动登录 */
    public void startServiceAction65824() {
        startService(QianBaoService.class, "65824");
    }

    /** 检查新版本 */
    public static void checkAppUpdate() {
        startService(QianBaoService.class, "65543");
    }

    /**
     * Passes the TGT string to onTgt, which checks for an empty value.
     */
    static final class TgtListener implements Response.Listener<QBStringDataModel> {
        private final LoginManager manager;

        TgtListener(LoginManager manager) {
            this.manager = manager;
        }

        @Override
        public void onResponse(Request<?> request, QBStringDataModel response) {
            manager.onTgt(response.getData());
        }
    }

    static final class TicketListener implements Response.Listener<QBStringDataModel> {
        private final LoginManager manager;

        TicketListener(LoginManager manager) {
            this.manager = manager;
        }

        @Override
        public void onResponse(Request<?> request, QBStringDataModel response) {
            String ticket = response.getData();
            // An empty ticket means the TGT was not accepted, which is reported with code 1.
            if (TextUtils.isEmpty(ticket)) {
                // TGT失效
                manager.notifyFailed("登录已失效，请重新登录", 1, null);
            } else {
                manager.onServiceTicket(ticket);
            }
        }
    }

    static final class AccountListener implements Response.Listener<UserInfoAfterLogin> {
        private final LoginManager manager;

        AccountListener(LoginManager manager) {
            this.manager = manager;
        }

        @Override
        public void onResponse(Request<?> request, UserInfoAfterLogin response) {
            manager.onAccount(response);
        }
    }

    /**
     * One error listener class serves all three steps, so every failure reaches onError.
     */
    static final class FailListener implements Response.ErrorListener {
        private final LoginManager manager;

        FailListener(LoginManager manager) {
            this.manager = manager;
        }

        @Override
        public void onErrorResponse(Request<?> request, VolleyError error) {
            manager.onError(error);
        }
    }
}
