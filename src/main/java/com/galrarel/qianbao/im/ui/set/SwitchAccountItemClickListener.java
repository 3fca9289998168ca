/*
 * Handles a tap on an account row. It reads the account at this row's position and calls the
 * select listener with isDelete false. It only does so when that account is not already the
 * logged-in one and a listener is set.
 */
package com.galrarel.qianbao.im.ui.set;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.login.UserItem;

final class SwitchAccountItemClickListener implements View.OnClickListener {
    final SwitchAccountAdapter adapter;
    final int position;

    SwitchAccountItemClickListener(SwitchAccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        UserItem userItem = (UserItem) this.adapter.getItem(this.position);
        // A null currentUser counts as "different", so any row can be chosen when no user is
        // loaded; tapping the logged-in account does nothing.
        if ((this.adapter.currentUser == null || !this.adapter.currentUser.equals(userItem)) && this.adapter.selectListener != null) {
            this.adapter.selectListener.onAccountSelected(userItem, false);
        }
    }
}
