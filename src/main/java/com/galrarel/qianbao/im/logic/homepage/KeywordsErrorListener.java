package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.ab;
import com.android.volley.q;
import com.android.volley.u;

/**
 * On error only the "B" loading key is cleared so the keywords can be retried.
 */
class KeywordsErrorListener implements u.a_2 {
	HomepageManager manager;

    KeywordsErrorListener(HomepageManager manager) {
    	this.manager = manager;
    }

    @Override
    public void onErrorResponse(q<?> request, ab error) {
    	manager.loadingKeys.remove("B");
    }

}
