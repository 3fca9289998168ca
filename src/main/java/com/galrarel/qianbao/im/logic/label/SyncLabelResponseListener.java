/*
 * Stores a successful sync-label response through LabelManager.saveSyncLabels, which replaces the
 * state-0 rows, then closes the waiting dialog that fetchSyncLabels opened.
 */
package com.galrarel.qianbao.im.logic.label;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.ui.BaseActivity;

final class SyncLabelResponseListener implements Response.Listener {
	final LabelManager labelManager;
	final BaseActivity activity;
	SyncLabelResponseListener(LabelManager labelManager, BaseActivity activity)
    {
        this.labelManager = labelManager;
        this.activity = activity;
    }
	@Override
	public final void onResponse(Request request, Object response) {
		QBListResponse listResponse = (QBListResponse)response;
		labelManager.saveSyncLabels(listResponse.getData());
        // Runs after the save, so the dialog stays up until the table write finishes.
        activity.hideWaitingDialog();
	}

}
