/*
 * Volley success callback for the label search that rebuilds rootLayout from scratch. It shows
 * searchFlow filled with the returned labels when there are any, and noDataView when the list is
 * null or empty.
 */
package com.galrarel.qianbao.im.ui.label;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.label.Label;

import java.util.List;

/**
 * 服务端响应回调
 */
final class LabelSearchResponseListener implements Response.Listener {
    final LabelSearchActivity activity;

    LabelSearchResponseListener(LabelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Request q, Object o) {
        QBListResponse<Label> response = (QBListResponse<Label>) o;
        List<Label> labels = response.getData();
        // Removing every child first drops the loading layout added by the text watcher, so only
        // one content view is left in rootLayout.
        activity.rootLayout.removeAllViews();
        if (labels != null && !labels.isEmpty()) {
            activity.rootLayout.addView(activity.searchFlow);

            // Clearing before adding keeps labels from earlier queries out, because addLabels only
            // appends. notifyDataChange then makes the flow layout redraw from the adapter.
            activity.searchAdapter.clear();
            activity.searchAdapter.addLabels(labels);
            activity.searchFlow.notifyDataChange();
            activity.searchFlow.setVisibility(View.VISIBLE);
        } else {
            activity.rootLayout.addView(activity.noDataView);
        }
    }

}
