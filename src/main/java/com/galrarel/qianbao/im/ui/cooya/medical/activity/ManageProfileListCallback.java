/*
 * Success callback of loadRecords: replaces the adapter's profiles with the loaded data and closes
 * the waiting dialog that loadRecords opened.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import com.galrarel.qianbao.im.model.medical.doctor.ProfileListModel;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;

final class ManageProfileListCallback implements HomeApi.ProfileListCallback {
    final RecordManageActivity activity;

    ManageProfileListCallback(RecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProfileListLoaded(ProfileListModel profileListModel) {
        // The dialog is closed here only on success; errors go to the activity's mErrorListener.
        this.activity.adapter.setProfiles(profileListModel.getData());
        this.activity.hideWaitingDialog();
    }
}
