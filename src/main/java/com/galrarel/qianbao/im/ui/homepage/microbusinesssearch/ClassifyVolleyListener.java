package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.android.volley.ab;
import com.android.volley.q;
import com.galrarel.qianbao.im.net.SessionInvalidError;

/**
 * If the classification list fails to load, the classify section and its tags are hidden. An
 * invalid session sends the user to login.
 */
final class ClassifyVolleyListener implements com.android.volley.u.a_2 {
	ClassifyVolleyListener(GoodsScreeningFragment goodsScreeningFragment) {
		owner = goodsScreeningFragment;
	}

	final GoodsScreeningFragment owner;

	@Override
    public final void onErrorResponse(q<?> request, ab volleyError) {
        owner.classifyLayout.setVisibility(View.GONE);
        owner.classifyTagView.setVisibility(View.GONE);
        if (volleyError instanceof SessionInvalidError) {
        	owner.skipToLoginActivity();
        }
    }
}
