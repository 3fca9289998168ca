/*
 * Handles a tap on the default order option of the filter fragment.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class DefaultOrderClickListener implements View.OnClickListener {

    final GoodsSearchFilterFragment fragment;

    DefaultOrderClickListener(GoodsSearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // If the screening form is open, this tap only closes it and returns to the list. filterOn
        // is captured before the indicator is cleared, so the check below still sees the state at
        // the moment of the tap.
        boolean filterOn = fragment.conditionalFilterIndicator.isChecked();
        if (filterOn) {
            fragment.conditionalFilterIndicator.setChecked(false);
            FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
            ft.hide(fragment.classifyFragment);
            ft.show(fragment.goodsListFragment);
            ft.commit();
        }
        // Otherwise, if default order is not already selected, it becomes the only checked option,
        // the price indicator is reset, and the list reloads with SortOption.ALL for the stored
        // keyword. A tap while it is already selected does nothing.
        if (!fragment.defaultOrderIndicator.isChecked() && !filterOn) {
            fragment.defaultOrderIndicator.setChecked(true);
            fragment.haohuoOrderIndicator.setChecked(false);
            fragment.salesVolumeOrderIndicator.setChecked(false);
            fragment.conditionalFilterIndicator.setChecked(false);
            fragment.priceOrderIndicator.resetState();
            fragment.goodsListFragment.refresh(MicroBusinessGoodsFragment.SortOption.ALL, fragment.keyword);
        }
    }
}
