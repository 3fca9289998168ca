/*
 * Handles a failed news list request. It undoes the page change made by loadData, hides the
 * waiting dialog and shows the error. A session-invalid error also sends the user to the login
 * screen.
 */
package com.galrarel.qianbao.im.ui.cooya.news.fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class ErrorResponseListener implements Response.ErrorListener {

    final NewsListFragment fragment;

    ErrorResponseListener(NewsListFragment newsListFragment) {
        fragment = newsListFragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError volleyError) {
        fragment.page--;
        fragment.hideWaitingDialog();
        Utils.showError(fragment.mContext, volleyError);
        if (volleyError instanceof SessionInvalidError) {
            fragment.skipToLoginActivity();
        }
    }
}
