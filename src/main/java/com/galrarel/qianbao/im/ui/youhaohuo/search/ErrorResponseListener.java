/*
 * Handles a failed shop-list request for BannerHeaderHolder. It ends the pull-to-refresh state and
 * hides the waiting dialog so that neither stays on screen, then shows a network error toast.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ErrorResponseListener implements Response.ErrorListener {

    final BannerHeaderHolder outer;

    ErrorResponseListener(BannerHeaderHolder _this) {
        this.outer = _this;
    }

    @Override
    public final void onErrorResponse(Request<?> response, VolleyError exception) {
        outer.refreshRecyclerView.onRefreshComplete();
        outer.hideWaitingDialog();
        ShowUtils.showToast("网络错误，请稍后再试");
    }
}
