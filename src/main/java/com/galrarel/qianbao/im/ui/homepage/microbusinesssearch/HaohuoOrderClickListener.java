/*
 * Handles a tap on the haohuo order option in the same two steps as the default order listener,
 * but reloads with SortOption.HAOHUO_ONLY.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class HaohuoOrderClickListener implements View.OnClickListener {

    final GoodsSearchFilterFragment fragment;

    HaohuoOrderClickListener(GoodsSearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // An open screening form is closed first. Because filterOn was captured before the
        // indicator was cleared, the sort change below is skipped, so that tap only returns to the
        // list.
        boolean filterOn = fragment.conditionalFilterIndicator.isChecked();
        if (filterOn) {
            fragment.conditionalFilterIndicator.setChecked(false);
            FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
            ft.hide(fragment.classifyFragment);
            ft.show(fragment.goodsListFragment);
            ft.commit();
        }
        // When haohuo is not already selected, it becomes the only checked option, price order
        // resets, and the list reloads for the stored keyword. A repeat tap does nothing.
        if (!fragment.haohuoOrderIndicator.isChecked() && !filterOn) {
            fragment.defaultOrderIndicator.setChecked(false);
            fragment.haohuoOrderIndicator.setChecked(true);
            fragment.salesVolumeOrderIndicator.setChecked(false);
            fragment.conditionalFilterIndicator.setChecked(false);
            fragment.priceOrderIndicator.resetState();
            fragment.goodsListFragment.refresh(MicroBusinessGoodsFragment.SortOption.HAOHUO_ONLY, fragment.keyword);
        }
    }
}
