package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * PhotoFindFragment 加载我的图片失败时的监听
 */
final class PhotoMineErrorListener implements Response.ErrorListener {
    final PhotoFindFragment outer;

    PhotoMineErrorListener(PhotoFindFragment photoFindFragment) {
        this.outer = photoFindFragment;
    }

    /**
     * On failure the list is left as it was. Only the refresh indicator and the waiting dialog are
     * cleared.
     */
    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.outer.refreshRecyclerView.onRefreshComplete();
        this.outer.hideWaitingDialog();
    }
}
