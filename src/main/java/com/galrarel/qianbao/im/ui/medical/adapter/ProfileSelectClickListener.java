/*
 * Handles a tap on a profile row in selection mode. It stores the tapped profile's record id as
 * the shared selection, reports the index, and rebuilds the rows so the selected dot moves.
 */
package com.galrarel.qianbao.im.ui.medical.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.model.medical.doctor.ProfileModel;

/**
 * <Pre>
 * Profile选择
 * </Pre>
 */
final class ProfileSelectClickListener implements View.OnClickListener {
    final ProfileListController owner;
    final ProfileModel profile;
    final int position;

    ProfileSelectClickListener(ProfileListController owner, ProfileModel profile, int position) {
        this.owner = owner;
        this.profile = profile;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // Checks the controller's current mode, so taps are ignored unless it is still in
        // selection mode.
        if (owner.mode == 0) {
            // The id is stored before refresh, so the rebuild draws the dot on this row. The
            // rebuild also calls onSelect for this index a second time.
            ProfileListController.setSelectedRecordId(profile.getReocrdId());
            owner.listener.onSelect(position);
            owner.refresh();
        }
    }
}
