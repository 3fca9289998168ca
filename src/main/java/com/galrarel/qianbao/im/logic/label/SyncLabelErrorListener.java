/*
 * Handles a failed sync-label request from LabelManager.fetchSyncLabels: closes the waiting dialog
 * that the fetch opened, then reports the error through Utils.showError. Nothing is written to the
 * label table.
 */
package com.galrarel.qianbao.im.logic.label;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

final class SyncLabelErrorListener implements Response.ErrorListener {
	final LabelManager labelManager;
	final BaseActivity activity;

	SyncLabelErrorListener(LabelManager labelManager, BaseActivity activity) {
		this.labelManager = labelManager;
		this.activity = activity;
	}
	@Override
	public final void onErrorResponse(Request<?> request, VolleyError error) {
		activity.hideWaitingDialog();
		Utils.showError(activity, error);
	}

}
