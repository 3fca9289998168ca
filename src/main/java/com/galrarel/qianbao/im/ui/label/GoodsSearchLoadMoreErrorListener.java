/*
 * Volley error callback for a failed load-more request in GoodsSearchActivity. It shows the error
 * and ends the grid's pull-to-refresh state so another attempt can start. It then sets the empty
 * view to state 1 with the no-network icon and reload text.
 */
package com.galrarel.qianbao.im.ui.label;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * ErrorLoadMore回调
 */
final class GoodsSearchLoadMoreErrorListener implements Response.ErrorListener {
    final GoodsSearchActivity activity;

    GoodsSearchLoadMoreErrorListener(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(Request<?> volleyError, VolleyError iOError) {
        Utils.showError(this.activity, iOError);
        // 恢复状态
        this.activity.resultGrid.onRefreshComplete();
        // 无网络状态
        this.activity.emptyView.setState(1, R.drawable.icon_nowifi, R.string.net_error_reload_str);
    }
}
