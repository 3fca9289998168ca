/*
 * Volley error callback for a failed first-page refresh in GoodsSearchActivity, doing the same as
 * the load-more error callback. It shows the error, stops the grid's refresh state, and sets the
 * empty view to state 1 with the no-network icon and reload text.
 */
package com.galrarel.qianbao.im.ui.label;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * ErrorRefresh回调
 */
final class GoodsSearchRefreshErrorListener implements Response.ErrorListener {
    final GoodsSearchActivity activity;

    GoodsSearchRefreshErrorListener(GoodsSearchActivity activity) {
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
