/*
 * Handles a failed homepage request by notifying the callback, calling onFinish before onError,
 * and then offering the cached pop ad to the pop-ad listener. Either party may be null and is then
 * skipped; the ad is delivered only when the cache returns one.
 */
package com.galrarel.qianbao.im.logic.homepage;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.homepage.nodebean.HomePagePopAd;
import com.galrarel.qianbao.im.logic.homepage2.PopAdCallback;

class HomepageErrorListener implements Response.ErrorListener {

    private HomepageCallback callback;
    private PopAdCallback listener;
	HomepageManager manager;

    HomepageErrorListener(HomepageManager manager, HomepageCallback cb, PopAdCallback lsn) {
    	this.manager = manager;
        callback = cb;
        listener = lsn;
    }

    @Override
    public void onErrorResponse(Request<?> rq, VolleyError error) {
        if (callback != null) {
            callback.onFinish();
            callback.onError(error);
        }
        // fall back to the cached pop ad
        if(null != listener) {
            HomePagePopAd ad = HomepageCache.getInstance(QianbaoApplication.getInstance())
                    .loadHomePagePopAd();
            if (null != ad) {
                listener.onPopAdReady(ad);
            }
        }
    }
}
