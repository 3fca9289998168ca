/*
 * On a failed request from CongenialActivity, shows the error, hides the waiting dialog and
 * switches the activity's empty view to state 1 with the no-network icon and the reload message.
 */
package com.galrarel.qianbao.im.ui.friends;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

final class CongenialErrorListener implements Response.ErrorListener {
    final CongenialActivity activity;
    
    CongenialErrorListener(CongenialActivity activity) {
        super();
        this.activity = activity;
    }
	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
	    Utils.showError(activity, error);
		activity.hideWaitingDialog();
		activity.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
	}
}
