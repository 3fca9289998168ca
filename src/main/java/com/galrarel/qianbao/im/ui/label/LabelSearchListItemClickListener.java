/*
 * Row click handler for the search history list in LabelSearchActivity. It looks up the clicked
 * SearchHistoryItem in productAdapter by position and passes that item's name to handleSearch.
 */
package com.galrarel.qianbao.im.ui.label;

import android.view.View;
import android.widget.AdapterView;

/**
 * List项选择事件
 */
final class LabelSearchListItemClickListener implements AdapterView.OnItemClickListener {
    final LabelSearchActivity activity;

    LabelSearchListItemClickListener(LabelSearchActivity activity) {
        this.activity = activity;
    }

    /**
     * 历史搜索项Item点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        SearchHistoryItem item = activity.productAdapter.getHistoryItem(position);
        activity.handleSearch(item.getName());
    }

}
