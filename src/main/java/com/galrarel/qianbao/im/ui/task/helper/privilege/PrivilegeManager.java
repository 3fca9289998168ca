/*
 * Checks for a subscription or real-name authentication by sending GET requests through the
 * current activity, keeping the results on one shared instance. Callers get the instance with
 * getInstance, which rebinds it to their activity, and then call checkPrivilege or
 * checkAuthenticate. The listener classes set hasPrivilege or isAuthenticated and call back only
 * on true. A missing subscription opens a subscribe prompt.
 */
package com.galrarel.qianbao.im.ui.task.helper.privilege;

import android.app.Activity;
import android.content.Context;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.dialog.ToSubDialog;

import java.util.HashMap;

/**
 * 权限检查：订阅、实名认证<br>
 * 订阅提示对话框同一时刻只弹出一个
 */
public final class PrivilegeManager {
    /**
     * Created lazily on first use and then kept, so both flags carry over between checks and
     * screens.
     */
    private static PrivilegeManager instance;

    BaseActivity activity;

    /** 订阅检查结果 */
    boolean hasPrivilege;

    /** 实名认证检查结果 */
    public boolean isAuthenticated = false;

    /** 订阅提示 */
    ToSubDialog dialog;

    private PrivilegeManager() {
    }

    public interface PrivilegeCallback {
        void onResult(boolean result);
    }

    public static PrivilegeManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new PrivilegeManager();
        }
        // Each call replaces the stored activity, so requests and prompts go to the latest caller,
        // and the activity must be a BaseActivity.
        instance.activity = (BaseActivity) activity;
        return instance;
    }

    /** 检查是否有订阅 */
    public void checkPrivilege(PrivilegeCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // 0: GET
        activity.getDataFromServer(0, "https://tasks.example/task/assistant/havePrivilege", params, QBStringDataModel.class,
                new HavePrivilegeListener(this, callback), new HavePrivilegeErrorListener(this, callback));
    }

    /** 检查是否已实名认证 */
    public void checkAuthenticate(PrivilegeCallback callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        activity.getDataFromServer(0, "https://tasks.example/task/assistant/isAuthenticate", params, QBStringDataModel.class,
                new AuthenticateListener(this, callback), new AuthenticateErrorListener(this, callback));
    }

    public void showSubscribeDialog(Context context) {
        // A new prompt is built only when none exists or the last one is no longer showing, so
        // repeated failed checks never stack dialogs.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new ToSubDialog(context);
            dialog.setCallback(new VipDialogCallbackListener(this, context));
            dialog.show();
        }
    }
}
