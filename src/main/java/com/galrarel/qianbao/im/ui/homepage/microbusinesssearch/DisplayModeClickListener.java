/*
 * Sets the display mode switcher's icon on a tap, based on the goods list fragment's item count.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.homepage.adapter.GoodsSearchAdapter;

final class DisplayModeClickListener implements View.OnClickListener {

    final GoodsSearchFilterFragment fragment;

    DisplayModeClickListener(GoodsSearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // With zero items nothing changes. Otherwise the count minus one indexes
        // GoodsDisplayMode.values(), and the resulting int picks the list or the grid drawable;
        // any other value leaves the icon as it is.
        int count = fragment.goodsListFragment.getItemCount();
        if (count != 0) {
            // For example, a count of 1 reads index 0 of values().
            int mode = GoodsSearchAdapter.GoodsDisplayMode.values()[--count];
            switch (mode) {
                case GoodsSearchAdapter.GoodsDisplayMode.LIST:
                    fragment.displayModeSwitcher.setImageResource(R.drawable.goods_display_mode_list);
                    break;
                case GoodsSearchAdapter.GoodsDisplayMode.GRID:
                    fragment.displayModeSwitcher.setImageResource(R.drawable.goods_display_mode_grid);
                    break;
            }
        }
    }
}
