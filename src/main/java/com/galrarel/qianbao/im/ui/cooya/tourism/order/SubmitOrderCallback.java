/*
 * Handles the result of placing a ticket order: the returned string data is opened in
 * HTMLViewerActivity and the order screen is closed.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.content.Intent;

import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

final class SubmitOrderCallback implements TourismIndexApi.ResultCallback {

    final SubmitOrderClickListener parent;

    SubmitOrderCallback(SubmitOrderClickListener submitorderclicklistener) {
        parent = submitorderclicklistener;
    }

    @Override
    public final void onResult(Object obj) {
        QBStringDataModel qbstringdatamodel = (QBStringDataModel)obj;
        Intent intent = new Intent(parent.activity.mContext, HTMLViewerActivity.class);
        // The data string is passed to HTMLViewerActivity under the url key.
        intent.putExtra("url", qbstringdatamodel.getData());
        parent.activity.startActivity(intent);
        // Finishing removes the order form, so going back from the page does not return to it.
        parent.activity.finish();
    }
}
