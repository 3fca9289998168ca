/*
 * Handles a failed subscription check by showing the error through the manager's current activity.
 */
package com.galrarel.qianbao.im.ui.task.helper.privilege;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class HavePrivilegeErrorListener implements Response.ErrorListener {
    final PrivilegeManager.PrivilegeCallback callback;
    final PrivilegeManager manager;

    HavePrivilegeErrorListener(PrivilegeManager manager, PrivilegeManager.PrivilegeCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        Utils.showError(manager.activity, error);
        // hasPrivilege still holds the previous check's result, so a caller gets true after a
        // failure only if an earlier check succeeded.
        if (manager.hasPrivilege) {
            callback.onResult(manager.hasPrivilege);
        }
    }
}
