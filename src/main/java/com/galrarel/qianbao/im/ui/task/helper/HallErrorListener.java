/*
 * Volley error callback for NewestTaskFragment's hall request. It shows the error, dismisses the
 * waiting dialog, switches the empty view to its retry state and ends the pull-to-refresh
 * animation.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.Utils;

final class HallErrorListener implements Response.ErrorListener {
	final NewestTaskFragment fragment;

	HallErrorListener(NewestTaskFragment newestTaskFragment) {
		fragment = newestTaskFragment;
	}

	public final void onErrorResponse(Request<?> arg0, VolleyError arg1) {
		Utils.showError(fragment.mContext, arg1);
		fragment.hideWaitingDialog();
		fragment.showNetworkError();
		// Without this call the list would stay in its refreshing state after a failed load.
		fragment.listView.onRefreshComplete();
	}

}
