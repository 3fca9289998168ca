/*
 * Handles a tap on a profile row's delete icon: it tells the controller's listener which index is
 * going away, drops that entry from the controller's list, then has the controller rebuild every
 * row.
 */
package com.galrarel.qianbao.im.ui.medical.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * <Pre>
 * Profile删除
 * </Pre>
 */
final class ProfileDeleteClickListener implements View.OnClickListener {
    final ProfileListController owner;
    final int position;

    ProfileDeleteClickListener(ProfileListController owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The listener is told first, so it still sees the profile at this index. The rebuild
        // after the removal gives later rows new listeners with their shifted positions.
        owner.listener.onDelete(position);
        owner.profiles.remove(position);
        owner.refresh();
    }
}
