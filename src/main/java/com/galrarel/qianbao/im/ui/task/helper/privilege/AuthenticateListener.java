/*
 * Stores the server's real-name authentication answer on the shared PrivilegeManager and reports
 * only a positive result.
 */
package com.galrarel.qianbao.im.ui.task.helper.privilege;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class AuthenticateListener implements Response.Listener {
    final PrivilegeManager.PrivilegeCallback callback;
    final PrivilegeManager manager;

    AuthenticateListener(PrivilegeManager manager, PrivilegeManager.PrivilegeCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Object result) {
        QBStringDataModel response = (QBStringDataModel) result;
        String isAuthenticateStr = response.getData();
        // Only the exact string true counts; null, empty or any other data sets the flag false.
        manager.isAuthenticated = "true".equals(isAuthenticateStr);// 是否已实名认证
        // A false result is stored but not reported, so callers are called back only when
        // authenticated.
        if (manager.isAuthenticated) {
            callback.onResult(manager.isAuthenticated);
        }
    }
}
