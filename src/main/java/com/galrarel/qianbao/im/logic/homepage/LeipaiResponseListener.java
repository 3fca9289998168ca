package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.q;
import com.android.volley.u;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.homepage.nodebean.LeipaiBody;

class LeipaiResponseListener implements u.b_2<QBDataResponse<LeipaiBody>> {
    HomepageManager manager;

    LeipaiResponseListener(HomepageManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(q<?> request, QBDataResponse<LeipaiBody> response) {
        if (response != null) {
            manager.leipaiBody = response.getData();
            manager.lastRequestTime = System.currentTimeMillis();
            manager.onComplete();
        }
    }
}
