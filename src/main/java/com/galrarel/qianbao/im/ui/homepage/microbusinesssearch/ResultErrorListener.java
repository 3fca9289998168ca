package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.ab;
import com.android.volley.q;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

/**
 * Error path for store search requests. It stops the refresh spinner so the list can be pulled
 * again, shows the error, and sends the user to login when the session is invalid.
 */
final class ResultErrorListener implements com.android.volley.u.a_2 {
    
    ResultErrorListener(SearchKeywordAware searchKeywordAware) {
    	owner = searchKeywordAware;
    }

	final SearchKeywordAware owner;

	@Override
    public final void onErrorResponse(q<?> request, ab vError) {
        owner.refreshView.onRefreshComplete();
        Utils.showError(owner.mContext, vError);
        if (vError instanceof SessionInvalidError) {
        	owner.skipToLoginActivity();
        }
    }
}
