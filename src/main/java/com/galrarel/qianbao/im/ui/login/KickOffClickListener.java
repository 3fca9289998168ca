/*
 * Handles clicks on the web-login management page. The logout button signs the web client out, and
 * the switch only toggles its own state.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.View;

import com.galrarel.qianbao.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 网页版登录管理：“退出网页版”让网页端下线，开关只切换显示状态。
 */
final class KickOffClickListener implements View.OnClickListener {
    final KickOffWebActivity activity;

    KickOffClickListener(KickOffWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // The handler dispatches on view id. Clicks from any other view are ignored.
        if (v.getId() == R.id.logout) {
            KickOffWebActivity.kickOffWeb(activity);
        } else if (v.getId() == R.id.messageNotificationSwitch) {
            KickOffWebActivity.toggleSwitch(activity);
        }
    }
}
