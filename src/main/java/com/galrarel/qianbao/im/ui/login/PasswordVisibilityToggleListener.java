/*
 * On each click, the event is recorded with NBSEventTrace and the account list is flipped: shown
 * becomes hidden and hidden becomes shown.
 */
package com.galrarel.qianbao.im.ui.login;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 账号框右侧的箭头：展开或收起已登录账号列表。
 */
final class PasswordVisibilityToggleListener implements View.OnClickListener {
    final LoginActivity activity;

    PasswordVisibilityToggleListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // userListShown is unboxed here, so it must not be null.
        activity.toggleUserList(!activity.userListShown.booleanValue());
    }
}
