package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * PhotoFindFragment 加载我的图片失败时的监听
 */
final class PhotoMineErrorListener implements u.a_2 {
    final PhotoFindFragment outer;

    PhotoMineErrorListener(PhotoFindFragment photoFindFragment) {
        this.outer = photoFindFragment;
    }

    /**
     * On failure the list is left as it was. Only the refresh indicator and the waiting dialog are
     * cleared.
     */
    @Override
    public final void onErrorResponse(q<?> request, ab error) {
        this.outer.refreshRecyclerView.onRefreshComplete();
        this.outer.hideWaitingDialog();
    }
}
