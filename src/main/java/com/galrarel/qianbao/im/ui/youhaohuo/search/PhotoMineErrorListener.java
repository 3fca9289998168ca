package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

/**
 * PhotoFindFragment 加载我的图片失败时的监听
 */
final class PhotoMineErrorListener implements Response.ErrorListener {
    final boolean loadMore;
    final PhotoFindFragment outer;

    PhotoMineErrorListener(PhotoFindFragment photoFindFragment, boolean loadMore) {
        this.outer = photoFindFragment;
        this.loadMore = loadMore;
    }

    /**
     * On failure the list is left as it was. The refresh indicator and the waiting dialog are
     * cleared, and a failed load-more gives back the page it raised, so the next one asks it again.
     */
    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        this.outer.refreshRecyclerView.onRefreshComplete();
        this.outer.hideWaitingDialog();
        if (this.loadMore) {
            this.outer.page--;
        }
    }
}
