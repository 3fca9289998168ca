/*
 * Bridges the two button callbacks of a default EmptyViewLayout to a reload of the owning
 * fragment.
 */
package com.galrarel.qianbao.im.ui.homepage.tabmanger;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class EmptyViewClickListener implements EmptyViewLayout.ButtonClickListener {

    final LazyLoadFragment fragment;
    final EmptyViewLayout layout;

    EmptyViewClickListener(LazyLoadFragment lazyLoadFragment, EmptyViewLayout emptyViewLayout) {
        this.fragment = lazyLoadFragment;
        this.layout = emptyViewLayout;
    }

    @Override
    public final void loadFailClickListener(View v) {
        LazyLoadFragment lazyLoadFragment = fragment;
        // Hides the layout at once, because the loading message that reload queues is handled only
        // after this click returns.
        layout.setVisibility(View.GONE);
        lazyLoadFragment.reload();
    }

    @Override
    public final void noDataClickListener(View v) {
        LazyLoadFragment lazyLoadFragment = fragment;
        lazyLoadFragment.reload();
    }
}
