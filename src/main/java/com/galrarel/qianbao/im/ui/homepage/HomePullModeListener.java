/*
 * Switches the pull-to-refresh mode when the homepage reports a change: true allows pulling from
 * both ends and false only from the start. The adapter is then told that its whole data set
 * changed.
 */
package com.galrarel.qianbao.im.ui.homepage;

import com.galrarel.qianbao.im.logic.homepage2.BoolCallback;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class HomePullModeListener implements BoolCallback {
    final HomepageFragment fragment;

    HomePullModeListener(HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(boolean pullMode) {
        if (pullMode) {
            fragment.pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            fragment.pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        }
        fragment.adapter.notifyDataSetChanged();
    }
}
