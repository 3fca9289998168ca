/*
 * Both empty-view buttons, load failure and no data, do the same thing: they put the fragment's
 * pull-to-refresh list into refreshing state, as RefreshStartRunnable does at startup.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class EmptyViewClickListener implements EmptyViewLayout.ButtonClickListener
{
    final LeiPaiMarginFragment fragment;

    EmptyViewClickListener(LeiPaiMarginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void loadFailClickListener(View view)
    {
		fragment.refreshLayout.setRefreshing();
    }

    @Override
    public final void noDataClickListener(View view)
    {
        fragment.refreshLayout.setRefreshing();
    }
}
