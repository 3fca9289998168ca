/*
 * Handles a failed real-name authentication check by showing the error through the manager's
 * current activity.
 */
package com.galrarel.qianbao.im.ui.task.helper.privilege;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class AuthenticateErrorListener implements Response.ErrorListener {
    final PrivilegeManager.PrivilegeCallback callback;
    final PrivilegeManager manager;

    AuthenticateErrorListener(PrivilegeManager manager, PrivilegeManager.PrivilegeCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        Utils.showError(manager.activity, error);
        // The callback runs only if an earlier successful check left isAuthenticated true on the
        // shared manager; otherwise the caller never hears back.
        if (manager.isAuthenticated) {
            callback.onResult(manager.isAuthenticated);
        }
    }
}
