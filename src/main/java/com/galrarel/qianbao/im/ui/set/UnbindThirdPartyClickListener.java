/*
 * Click handler for the confirm button of an unbind dialog. It closes the dialog, posts the
 * platform name to the unbind endpoint and shows the waiting dialog until the reply arrives.
 * UnbindResponseListener hides the waiting dialog and recreates SecurityPrivacyActivity so its
 * bind state is built again. Failures go to the activity's shared mErrorListener.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Dialog;
import android.view.View;

import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.HashMap;

/**
 * 解除第三方账号绑定（platform：qq、wb、wx）；成功后刷新绑定状态。
 */
final class UnbindThirdPartyClickListener implements View.OnClickListener {
    final SecurityPrivacyActivity activity;
    final String platform;
    final int bindType;
    final Dialog dialog;

    UnbindThirdPartyClickListener(SecurityPrivacyActivity activity, String platform, int bindType, Dialog dialog) {
        this.activity = activity;
        this.platform = platform;
        this.bindType = bindType;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Reports the click to the instrumentation agent before doing anything else.
        NBSEventTrace.onClickEvent(v);
        // Dismissed before the request is sent, so the dialog cannot be confirmed a second time
        // while the request is waiting.
        dialog.dismiss();
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("platform", platform);
        activity.showWaitingDialog();
        activity.getDataFromServer(1, ServerUrl.URL_MYACCOUNT_UNBIND_3PART, params, QBDataModel.class,
                new UnbindResponseListener(activity), activity.mErrorListener);
    }

    static final class UnbindResponseListener implements com.android.volley.Response.Listener {
        final SecurityPrivacyActivity activity;

        UnbindResponseListener(SecurityPrivacyActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onResponse(com.android.volley.Request request, Object response) {
            activity.hideWaitingDialog();
            // recreate() rebuilds the activity, so the bind rows are drawn again from a fresh
            // start instead of being updated in place.
            activity.recreate();
        }
    }
}
