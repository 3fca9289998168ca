/*
 * Restyles the home top bar as HomeTitleScrollListener reports scroll thresholds. One pair of
 * callbacks swaps the cart, menu and scan icons and the search text between white and gray sets.
 * The other pair shows or hides the go-to-top button. All of them use views assigned in initViews
 * before this listener is attached.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.view.View;

import com.galrarel.qianbao.R;

final class TopBarStyleListener implements HomeTitleScrollListener.TitleScrollCallback {

    final HomepageFragment fragment;

    TopBarStyleListener(HomepageFragment theFragment) {
        fragment = theFragment;
    }

    @Override
    public final void onTitleThresholdLeft() {
        // icon setting
        fragment.cartBtn.setBackgroundResource(R.drawable.icon_top_cart_white);
        fragment.menuBtn.setBackgroundResource(R.drawable.icon_top_more_white);
        fragment.scanBtn.setBackgroundResource(R.drawable.icon_top_scan_white);

        // search
        fragment.searchText.setTextColor(fragment.getResources().getColor(R.color.white));
        // The search icon is set as the left drawable at its intrinsic size; the zeros leave the
        // other three sides empty.
        fragment.searchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_top_search_white, 0, 0, 0);
    }

    @Override
    public final void onTitleThresholdReached() {
        // icon setting
        fragment.cartBtn.setBackgroundResource(R.drawable.icon_top_cart_gray);
        fragment.menuBtn.setBackgroundResource(R.drawable.icon_top_more_gray);
        fragment.scanBtn.setBackgroundResource(R.drawable.icon_top_scan_gray);

        // search
        fragment.searchText.setTextColor(fragment.getResources().getColor(R.color.top_search_text_gray));
        fragment.searchText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_top_search_gray, 0, 0, 0);
    }

    @Override
    public final void onOpaqueThresholdReached() {
        fragment.goTopBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onOpaqueThresholdLeft() {
        // GONE takes the button out of layout entirely, not only out of sight.
        fragment.goTopBtn.setVisibility(View.GONE);
    }

}
