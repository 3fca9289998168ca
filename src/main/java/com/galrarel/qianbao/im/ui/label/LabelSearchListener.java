/*
 * Shows label suggestions in the add-label dialog. It replaces the search adapter's contents with
 * the returned labels, shows the list and sizes it with adjustListHeight. When the response or its
 * data is null or empty, the adapter is emptied and the list hidden. The adapter is notified in
 * both cases.
 */
package com.galrarel.qianbao.im.ui.label;

import android.view.View;

import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.label.Label;

import java.util.List;

/** Shows the server's suggestions under the add-label input; none hides the list. */
final class LabelSearchListener implements com.android.volley.Response.Listener<QBListResponse<Label>> {
    final GoodsLabelAddActivity activity;

    LabelSearchListener(GoodsLabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(com.android.volley.Request<?> request, QBListResponse<Label> response) {
        List<Label> labels = response == null ? null : response.getData();
        activity.searchAdapter.clear();
        if (labels != null && !labels.isEmpty()) {
            activity.searchAdapter.addLabels(labels);
            activity.labelList.setVisibility(View.VISIBLE);
            GoodsLabelAddActivity.adjustListHeight(activity.labelList);
        } else {
            activity.labelList.setVisibility(View.GONE);
        }
        activity.searchAdapter.notifyDataSetChanged();
    }
}
