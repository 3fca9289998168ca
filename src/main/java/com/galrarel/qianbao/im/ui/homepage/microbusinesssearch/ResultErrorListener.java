/*
 * Error listener for both first-page and load-more store searches: it ends the refresh state so
 * the list can be pulled again, shows the error, and opens login on an invalid session.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;

final class ResultErrorListener implements com.android.volley.Response.ErrorListener {
    
    ResultErrorListener(SearchKeywordAware searchKeywordAware) {
    	owner = searchKeywordAware;
    }

	final SearchKeywordAware owner;

	@Override
    public final void onErrorResponse(Request<?> request, VolleyError vError) {
        owner.refreshView.onRefreshComplete();
        Utils.showError(owner.mContext, vError);
        if (vError instanceof SessionInvalidError) {
        	owner.skipToLoginActivity();
        }
    }
}
