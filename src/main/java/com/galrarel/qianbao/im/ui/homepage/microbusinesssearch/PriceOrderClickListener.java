/*
 * Handles a tap on the two-way price order control. An open screening form is closed first. With
 * the form closed, each tap advances the price indicator's state and reloads the list, sorted by
 * price down or up, for the stored keyword.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.homepage.view.BidirectionalOrderIndicatorLayout;

final class PriceOrderClickListener implements View.OnClickListener {

    final GoodsSearchFilterFragment fragment;

    PriceOrderClickListener(GoodsSearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // filterOn is read before the indicator is cleared, so the branches below see the state at
        // the moment of the tap.
        boolean filterOn = fragment.conditionalFilterIndicator.isChecked();
        if (filterOn) {
            fragment.conditionalFilterIndicator.setChecked(false);
            FragmentTransaction ft = fragment.getChildFragmentManager().beginTransaction();
            ft.hide(fragment.classifyFragment);
            ft.show(fragment.goodsListFragment);
            ft.commit();
        }
        if (!filterOn) {
            // On the first activation the other sort options are unchecked. Once price is active,
            // further taps leave them alone and only advance the state.
            if (!fragment.priceOrderIndicator.isOrderActive()) {
                fragment.defaultOrderIndicator.setChecked(false);
                fragment.haohuoOrderIndicator.setChecked(false);
                fragment.salesVolumeOrderIndicator.setChecked(false);
            }
            // 状态值从 1 开始
            int order = fragment.priceOrderIndicator.advanceState();
            // For example, a returned 2 reads index 1 of OrderState.values(). A state other than
            // DOWN or UP reloads nothing.
            int state = BidirectionalOrderIndicatorLayout.OrderState.values()[order - 1];
            switch (state) {
                case BidirectionalOrderIndicatorLayout.OrderState.DOWN:
                    fragment.goodsListFragment.refresh(MicroBusinessGoodsFragment.SortOption.SORT_BY_PRICE, fragment.keyword);
                    break;
                case BidirectionalOrderIndicatorLayout.OrderState.UP:
                    fragment.goodsListFragment.refresh(MicroBusinessGoodsFragment.SortOption.SORT_BY_PRICE_UP, fragment.keyword);
                    break;
            }
        } else if (!fragment.priceOrderIndicator.isOrderActive()) {
            fragment.defaultOrderIndicator.setChecked(false);
            fragment.haohuoOrderIndicator.setChecked(false);
            fragment.salesVolumeOrderIndicator.setChecked(false);
            int order = fragment.priceOrderIndicator.advanceState();
            int state = BidirectionalOrderIndicatorLayout.OrderState.values()[order - 1];
            switch (state) {
                case BidirectionalOrderIndicatorLayout.OrderState.DOWN:
                    fragment.goodsListFragment.refresh(MicroBusinessGoodsFragment.SortOption.SORT_BY_PRICE, fragment.keyword);
                    break;
                case BidirectionalOrderIndicatorLayout.OrderState.UP:
                    fragment.goodsListFragment.refresh(MicroBusinessGoodsFragment.SortOption.SORT_BY_PRICE_UP, fragment.keyword);
                    break;
            }
        }
    }
}
