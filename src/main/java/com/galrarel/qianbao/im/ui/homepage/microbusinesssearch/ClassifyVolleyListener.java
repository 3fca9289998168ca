/*
 * Handles a failed classify request for GoodsScreeningFragment: the classify layout and its tag
 * view are hidden so no empty section stays on screen, and a SessionInvalidError sends the user to
 * the login screen.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.galrarel.qianbao.im.net.SessionInvalidError;

final class ClassifyVolleyListener implements com.android.volley.Response.ErrorListener {
	ClassifyVolleyListener(GoodsScreeningFragment goodsScreeningFragment) {
		owner = goodsScreeningFragment;
	}

	final GoodsScreeningFragment owner;

	@Override
    public final void onErrorResponse(Request<?> request, VolleyError volleyError) {
        owner.classifyLayout.setVisibility(View.GONE);
        owner.classifyTagView.setVisibility(View.GONE);
        if (volleyError instanceof SessionInvalidError) {
        	owner.skipToLoginActivity();
        }
    }
}
