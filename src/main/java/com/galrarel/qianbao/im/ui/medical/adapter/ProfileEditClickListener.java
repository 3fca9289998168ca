/*
 * Handles a tap on a profile row while the controller is in edit mode by passing the row index to
 * the controller's listener; nothing else changes.
 */
package com.galrarel.qianbao.im.ui.medical.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * <Pre>
 * Profile编辑
 * </Pre>
 */
final class ProfileEditClickListener implements View.OnClickListener {
    final ProfileListController owner;
    final int position;

    ProfileEditClickListener(ProfileListController owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        owner.listener.onEdit(position);
    }
}
