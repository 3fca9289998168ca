package com.galrarel.qianbao.im.utils.share;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * Errors from the goods-info request are dropped without notice.
 */
class ShareErrorListener implements u.a_2{
	private final ShareLoginListener outer;

	ShareErrorListener(ShareLoginListener outer) {
		this.outer = outer;
	}
	@Override
	public void onErrorResponse(q<?> request, ab error) {
		
	}
}
