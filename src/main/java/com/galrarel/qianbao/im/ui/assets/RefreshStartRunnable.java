/*
 * When run, puts the fragment's list into refreshing state; the fragment posts it with a delay
 * after building its views.
 */
package com.galrarel.qianbao.im.ui.assets;

final class RefreshStartRunnable implements Runnable
{
    final LeiPaiMarginFragment fragment;

    RefreshStartRunnable(LeiPaiMarginFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void run()
    {
        fragment.refreshLayout.setRefreshing();
    }
}
