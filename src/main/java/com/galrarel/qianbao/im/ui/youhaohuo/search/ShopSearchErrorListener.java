/*
 * Error handler for SearchFragment's requests, working on its refreshLayout: it stops the refresh
 * animation, shows a fixed error toast and hides the waiting dialog, as ShopListErrorListener
 * does.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ShopSearchErrorListener implements Response.ErrorListener {
    final SearchFragment fragment;

    ShopSearchErrorListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onErrorResponse(Request<?> request, VolleyError error)
    {
        fragment.refreshLayout.onRefreshComplete();
        ShowUtils.showToast("\u7F51\u7EDC\u9519\u8BEF\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
        fragment.hideWaitingDialog();
    }
}
