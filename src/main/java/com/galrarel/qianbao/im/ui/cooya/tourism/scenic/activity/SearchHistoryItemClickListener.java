/*
 * Reruns a past search when its history row is tapped: the keyword goes back into the search box
 * and the results screen opens for it and the current city.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.view.View;
import android.widget.AdapterView;

final class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {
    
    final SearchActivity activity;

    SearchHistoryItemClickListener(SearchActivity a) {
        activity = a;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View convertView, int position, long id) {
        String keyword = (String) activity.historyAdapter.getItem(position);
        activity.keyWordEdit.setText(keyword);
        SearchResultActivity.start(activity, keyword, activity.city);
    }

}
