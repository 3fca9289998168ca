/*
 * Volley error callback shared by the list pages. It undoes the page increment from loadPage so
 * the same page is requested next time, then hides the waiting dialog and shows the error. It
 * sends the user to login when the error is a SessionInvalidError.
 */
package com.galrarel.qianbao.im.ui.cooya.base.fragment;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class ErrorResponseListener implements Response.ErrorListener {

    final DetailsBaseFragment fragment;

    
    ErrorResponseListener(DetailsBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        fragment.pageIndex--;/* 请求失败，将当前页码-1，即重新使用该页码进行请求. */
        fragment.hideWaitingDialog();
        Utils.showError(fragment.mContext, error);
        if (error instanceof SessionInvalidError) {
            fragment.skipToLoginActivity();
        }
    }

}
