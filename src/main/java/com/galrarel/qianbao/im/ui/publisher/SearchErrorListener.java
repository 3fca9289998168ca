package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

/** The featured accounts could not be loaded; on the first page the empty view offers a retry. */
final class SearchErrorListener implements Response.ErrorListener {
    final SearchPublisherActivity activity;
    final long offset;

    SearchErrorListener(SearchPublisherActivity activity, long offset) {
        this.activity = activity;
        this.offset = offset;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
        activity.hideWaitingDialog();
        Utils.showError(activity.mContext, error);
        if (offset == 0) {
            activity.emptyView.setState(1, -1, R.string.net_error_reload_str);
        }
    }
}
