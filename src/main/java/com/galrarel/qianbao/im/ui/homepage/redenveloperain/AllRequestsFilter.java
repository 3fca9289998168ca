/*
 * A request filter that matches every request, so cancelAll with it clears the whole shared
 * request queue. It keeps the error listener that created it.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

final class AllRequestsFilter implements RequestQueue.RequestFilter {

    final DrawErrorListener errorListener;

    AllRequestsFilter(DrawErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    @Override
    public final boolean apply(Request<?> request) {
        return true;
    }

}
