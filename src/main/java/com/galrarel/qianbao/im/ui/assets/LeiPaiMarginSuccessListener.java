/*
 * Passes a margin response, cast to LeiPaiMargin, to the fragment with the refresh flag fixed at
 * request time, and ends the refresh animation only after the list has been updated.
 */
package com.galrarel.qianbao.im.ui.assets;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.assets.LeiPaiMargin;

final class LeiPaiMarginSuccessListener implements Response.Listener
{
    final LeiPaiMarginFragment fragment;
	final boolean refresh;

    LeiPaiMarginSuccessListener(LeiPaiMarginFragment fragment, boolean refresh)
    {
        this.fragment = fragment;
		this.refresh = refresh;
    }

    @Override
    public final void onResponse(Request request, Object object)
    {
		
		 LeiPaiMargin response = (LeiPaiMargin)object;
		fragment.onDataLoaded(refresh, response);
		fragment.refreshLayout.onRefreshComplete();
    }

	
}
