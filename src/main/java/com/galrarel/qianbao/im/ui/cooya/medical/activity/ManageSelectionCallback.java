/*
 * Handles the result of deleting the selected profiles: on success it empties the list returned by
 * the adapter's getSelectedProfiles, and on failure it cancels selection through the adapter.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;

final class ManageSelectionCallback implements HomeApi.DeleteCallback {
    final RecordManageActivity activity;

    ManageSelectionCallback(RecordManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDeleteSuccess() {
        this.activity.adapter.getSelectedProfiles().clear();
    }

    @Override
    public final void onDeleteError() {
        this.activity.adapter.cancelSelection();
    }
}
