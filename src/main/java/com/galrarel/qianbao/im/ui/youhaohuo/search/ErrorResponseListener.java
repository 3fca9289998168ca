package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * On a failed request, stops the refresh indicator and dialog and shows a network error toast. The
 * list is left as it was.
 */
final class ErrorResponseListener implements u.a_2 {

    final BannerHeaderHolder outer;

    ErrorResponseListener(BannerHeaderHolder _this) {
        this.outer = _this;
    }

    @Override
    public final void onErrorResponse(q<?> response, ab exception) {
        outer.refreshRecyclerView.onRefreshComplete();
        outer.hideWaitingDialog();
        ShowUtils.showToast("网络错误，请稍后再试");
    }
}
