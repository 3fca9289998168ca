/*
 * Tells every order list fragment of TradeManagerActivity which tab page is now selected, by
 * passing the new position to each of them. Scroll progress and scroll state callbacks are
 * ignored.
 */
package com.galrarel.qianbao.im.ui.order.merchant;

import android.support.v4.view.ViewPager;

final class TradePageChangeListener implements ViewPager.OnPageChangeListener {

  final TradeManagerActivity activity;

  TradePageChangeListener(TradeManagerActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onPageSelected(int position) {
    for (OrderListFragment fragment : activity.tabFragments) {
      fragment.setSelectedTab(position);
    }
  }

  @Override
  public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public final void onPageScrollStateChanged(int state) {

  }
}
