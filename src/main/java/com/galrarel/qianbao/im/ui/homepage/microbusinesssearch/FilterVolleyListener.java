package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.android.volley.ab;
import com.android.volley.q;
import com.galrarel.qianbao.im.net.SessionInvalidError;

/**
 * If the filter list fails to load, the filter description and tags are hidden. An invalid session
 * also sends the user to login.
 */
final class FilterVolleyListener implements com.android.volley.u.a_2 {
	FilterVolleyListener(GoodsScreeningFragment goodsScreeningFragment) {
		owner = goodsScreeningFragment;
	}

	final GoodsScreeningFragment owner;

	@Override
    public final void onErrorResponse(q<?> request, ab volleyError) {
        owner.filterDescView.setVisibility(View.GONE);
        owner.filterTagView.setVisibility(View.GONE);
        if (volleyError instanceof SessionInvalidError) {
        	owner.skipToLoginActivity();
        }
    }
}
