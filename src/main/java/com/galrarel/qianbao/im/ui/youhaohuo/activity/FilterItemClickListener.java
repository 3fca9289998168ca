/*
 * Toggles the checked state of the tapped filter in PhotoShopListActivity and redraws the filter
 * list.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.youhaohuo.model.FilterInfo;

final class FilterItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoShopListActivity activity;

    FilterItemClickListener(PhotoShopListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
       // position indexes filterList directly, so the adapter must show that list in the same
       // order with no extra header rows.
       FilterInfo info = activity.filterList.get(position);
       info.setCheck(!info.isCheck());
       activity.filterAdapter.notifyDataSetChanged();
    }

}
