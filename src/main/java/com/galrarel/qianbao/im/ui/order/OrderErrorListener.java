/*
 * Error listener that holds its own activity instead of a parent listener. It hides that
 * activity's waiting dialog and shows the Volley error with Utils.showError.
 */
package com.galrarel.qianbao.im.ui.order;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.Utils;

final class OrderErrorListener implements Response.ErrorListener {
	final OrderActionDialogs outer;
	final BaseActivity activity;
	
	OrderErrorListener(OrderActionDialogs outer, BaseActivity activity) {
		this.outer = outer;
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
		activity.hideWaitingDialog();
		Utils.showError(activity, error);
	}
}
