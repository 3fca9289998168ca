/*
 * Opens the detail screen for a tapped search result, using the scenic id of the item at that
 * adapter position.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.tourism.scenic.ScenicModel;

final class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    
    final SearchResultActivity activity;

    SearchResultItemClickListener(SearchResultActivity a) {
        activity = a;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
        // the first row is not a scenic item when the adapter shows a header
        if (activity.resultAdapter.getHasHeader() && position == 0) {
            return;
        }
        // Every other position goes to the adapter unchanged, so with a header the adapter must
        // map each row to its item.
        ScenicModel.Data item = (ScenicModel.Data) activity.resultAdapter.getItem(position);
        String scenicId = item.getScenicId();
        ScenicDetailActivity.start(activity, scenicId);
    }

}
