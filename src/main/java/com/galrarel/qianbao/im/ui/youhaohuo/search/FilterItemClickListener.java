/*
 * Toggles the checked state of one source option in the filter grid and redraws the grid. Nothing
 * is loaded until the confirm control is tapped.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.ui.youhaohuo.model.FilterInfo;

final class FilterItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{

    final ShopListFragment fragment;

    FilterItemClickListener(ShopListFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Position position indexes filterInfos directly, because the adapter was built on that same
        // list.
        FilterInfo filterinfo = (FilterInfo)fragment.filterInfos.get(position);
        // XOR with true flips the flag, so tapping the same item twice returns it to its earlier
        // state.
        filterinfo.setCheck(true ^ filterinfo.isCheck());
        fragment.filterAdapter.notifyDataSetChanged();
    }

}
