/*
 * On a failed margin request it stops the refresh animation and shows the error. Only a refresh
 * request also switches the empty view to state 1, so a failed load of a further page leaves the
 * empty view as it is.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.utils.Utils;

final class LeiPaiMarginErrorListener implements Response.ErrorListener
{
    final LeiPaiMarginFragment fragment;
	final boolean refresh;

    LeiPaiMarginErrorListener(LeiPaiMarginFragment fragment, boolean refresh)
    {
        this.fragment = fragment;
		this.refresh = refresh;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error)
    {
        fragment.refreshLayout.onRefreshComplete();
		Utils.showError(fragment.mContext, error);
		if(refresh) {
			fragment.emptyView.setState(1);
		}
    }
}
