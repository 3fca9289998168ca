/*
 * Moves the ViewPager of PhotoShopListActivity to a menu item when that item is clicked, storing
 * the index first.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import com.galrarel.qianbao.im.ui.youhaohuo.adapter.PhotoMenuAdapter;

final class TabSelectListener implements PhotoMenuAdapter.OnMenuItemClickListener {

    final PhotoShopListActivity activity;

    TabSelectListener(PhotoShopListActivity _this) {
        this.activity = _this;
    }

    @Override
    public final void onMenuItemClick(int position, boolean selected) {
        // Acts only when selected is false; a click with selected true leaves both the index and
        // the page unchanged.
        if (!selected) {
            activity.selectedIndex = position;
            activity.viewPager.setCurrentItem(activity.selectedIndex);
        }
    }
}
