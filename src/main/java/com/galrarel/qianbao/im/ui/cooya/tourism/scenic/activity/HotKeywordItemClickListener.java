/*
 * Opens the detail screen of the scenic spot behind a tapped hot keyword.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.im.model.tourism.scenic.HotKeywordModel;
import com.galrarel.qianbao.im.views.FlowLayout;

final class HotKeywordItemClickListener implements FlowLayout.OnItemClickListener {
    
    final SearchActivity activity;

    HotKeywordItemClickListener(SearchActivity a) {
        activity = a;
    }

    @Override
    public final void onItemClick(ViewGroup parent, View view, int position, Object value) {
        // The item is read from the adapter by position, not from the passed value, and its scenic
        // id is what the detail screen receives.
        HotKeywordModel.Data data = (HotKeywordModel.Data) activity.hotKeywordAdapter.getItem(position);
        String scenicId = data.getScenicId();
        ScenicDetailActivity.start(activity, scenicId);
    }

}
