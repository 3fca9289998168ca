/*
 * Stores the subscription check result on the shared PrivilegeManager. It calls back on true;
 * otherwise it opens the subscribe prompt instead.
 */
package com.galrarel.qianbao.im.ui.task.helper.privilege;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;

final class HavePrivilegeListener implements Response.Listener {
    final PrivilegeManager.PrivilegeCallback callback;
    final PrivilegeManager manager;

    HavePrivilegeListener(PrivilegeManager manager, PrivilegeManager.PrivilegeCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onResponse(Request request, Object result) {
        QBStringDataModel response = (QBStringDataModel) result;
        String hasPrivilegeStr = response.getData();
        // Any data other than the exact string true, including null, counts as no subscription.
        manager.hasPrivilege = "true".equals(hasPrivilegeStr);// 是否有订阅
        // 有订阅，回调结果
        if (manager.hasPrivilege) {
            callback.onResult(manager.hasPrivilege);
        }
        // 没有订阅，显示订阅提示
        else {
            // The prompt opens on the activity last bound through getInstance, and the callback is
            // never told of the false result.
            manager.showSubscribeDialog(manager.activity);
        }
    }
}
