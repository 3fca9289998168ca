/*
 * Handles a failed shop-list request: it ends the pull-to-refresh animation, shows a fixed error
 * toast and hides the waiting dialog. The items already shown and the list mode are left as they
 * were.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ShopListErrorListener
    implements Response.ErrorListener
{

    final ShopListFragment fragment;

    ShopListErrorListener(ShopListFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onErrorResponse(Request<?> request, VolleyError error)
    {
        fragment.listView.onRefreshComplete();
        ShowUtils.showToast("\u7F51\u7EDC\u9519\u8BEF\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5");
        fragment.hideWaitingDialog();
    }

}
