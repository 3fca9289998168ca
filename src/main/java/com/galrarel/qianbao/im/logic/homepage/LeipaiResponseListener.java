/*
 * On a non-null response, stores its data, which may itself be null, stamps lastRequestTime and
 * calls onComplete; a null response changes nothing.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiBody;

class LeipaiResponseListener implements Response.Listener<QBDataResponse<LeipaiBody>> {
    HomepageManager manager;

    LeipaiResponseListener(HomepageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(Request<?> request, QBDataResponse<LeipaiBody> response) {
        if (response != null) {
            manager.leipaiBody = response.getData();
            manager.lastRequestTime = System.currentTimeMillis();
            manager.onComplete();
        }
    }
}
