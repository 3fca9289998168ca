/*
 * Reload button handler that starts loading again by calling setRefreshingOnCreate with null on
 * the fragment's pull-to-refresh list.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import android.view.View;

import com.galrarel.qianbao.im.views.EmptyLayout;

final class ReloadClickListener implements EmptyLayout.OnButtonClickListener {

    final BaseDistributionListFragment fragment;

    ReloadClickListener(BaseDistributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v, int state) {
        fragment.mPullRefreshListView.setRefreshingOnCreate(null);
    }

}
