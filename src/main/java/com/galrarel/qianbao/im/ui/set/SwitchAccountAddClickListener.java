/*
 * Starts login for result when "add account" is tapped on the switch-account screen. It passes the
 * activity's simple class name, a new blank UserItem and SwitchAccountActivity.requestCode, so the
 * login result returns to that activity.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.ui.login.LoginActivity;

final class SwitchAccountAddClickListener implements View.OnClickListener {
    final SwitchAccountActivity activity;

    SwitchAccountAddClickListener(SwitchAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

        // The blank UserItem gives the login screen no account details to prefill.
        LoginActivity.startForResultWithUser(this.activity, SwitchAccountActivity.class.getSimpleName(), new UserItem(), SwitchAccountActivity.requestCode);

    }
}
