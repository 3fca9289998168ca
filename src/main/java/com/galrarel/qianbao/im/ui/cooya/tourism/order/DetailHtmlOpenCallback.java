/*
 * Takes the payment request's result as a URL string and opens it in HTMLViewerActivity under the
 * url extra. It then finishes the detail activity, so going back skips it.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.content.Intent;

import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

final class DetailHtmlOpenCallback implements TourismIndexApi.ResultCallback {
    final DetailActionClickListener parent;

    DetailHtmlOpenCallback(DetailActionClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResult(Object result) {
        // A result that is not a String fails this cast.
        String url = (String) result;
        Intent intent = new Intent(parent.activity.mContext, HTMLViewerActivity.class);
        intent.putExtra("url", url);
        parent.activity.startActivity(intent);
        parent.activity.finish();
    }
}
