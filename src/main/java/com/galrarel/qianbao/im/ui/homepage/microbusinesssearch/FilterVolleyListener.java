/*
 * Handles a failed filter-facet request for GoodsScreeningFragment by hiding the filter
 * description and tag views, and sends the user to login when the error is a SessionInvalidError.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.galrarel.qianbao.im.net.SessionInvalidError;

final class FilterVolleyListener implements com.android.volley.Response.ErrorListener {
	FilterVolleyListener(GoodsScreeningFragment goodsScreeningFragment) {
		owner = goodsScreeningFragment;
	}

	final GoodsScreeningFragment owner;

	@Override
    public final void onErrorResponse(Request<?> request, VolleyError volleyError) {
        owner.filterDescView.setVisibility(View.GONE);
        owner.filterTagView.setVisibility(View.GONE);
        if (volleyError instanceof SessionInvalidError) {
        	owner.skipToLoginActivity();
        }
    }
}
