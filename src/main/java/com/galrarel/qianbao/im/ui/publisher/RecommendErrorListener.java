/*
 * Handles a failed request from the publisher search screen by hiding the waiting dialog and
 * reporting the Volley error.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * 搜索公众号 错误返回方法
 *
 */
final class RecommendErrorListener implements Response.ErrorListener {
    final SearchPublisherActivity activity;
    final long offset;

    RecommendErrorListener(SearchPublisherActivity activity, long offset) {
        this.activity = activity;
        this.offset = offset;
    }

	@Override
	public void onErrorResponse(Request<?> request, VolleyError error) {
		activity.hideWaitingDialog();
		Utils.showError(this.activity.mContext, error);
		// The empty view switches to its reload state only when the offset is 0. A failure at any
		// other offset leaves the rows already on screen.
		if (offset == 0) {
			this.activity.emptyView.setState(1, -1, R.string.net_error_reload_str);
		}
	}

}
