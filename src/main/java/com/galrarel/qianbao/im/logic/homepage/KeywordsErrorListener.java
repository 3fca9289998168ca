/*
 * On a failed keywords request, removes the "B" key from loadingKeys, the key the keywords
 * response listener also clears.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;

class KeywordsErrorListener implements Response.ErrorListener {
	HomepageManager manager;

    KeywordsErrorListener(HomepageManager manager) {
    	this.manager = manager;
    }

    @Override
    public void onErrorResponse(Request<?> request, VolleyError error) {
    	manager.loadingKeys.remove("B");
    }

}
