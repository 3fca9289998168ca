/*
 * Handles a failed up-list request by first marking the up query as answered. Session-invalid and
 * manually cancelled errors end the refresh at once. Other errors wait until the down query has
 * also answered, then end the refresh, report the error, and show the reload button if both lists
 * are empty.
 */
package com.galrarel.qianbao.im.ui.distribution.mine;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.net.ManualCancelError;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

final class PullUpErrorListener implements Response.ErrorListener {

    final BaseDistributionListFragment fragment;

    PullUpErrorListener(BaseDistributionListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        fragment.pullUpLoaded = true;
        // These two error kinds skip the wait for the other query and always show the reload
        // button.
        if (error != null && (error instanceof SessionInvalidError || error instanceof ManualCancelError)) {
            fragment.mPullRefreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            fragment.mPullRefreshListView.onRefreshComplete();
            fragment.showReloadButton();
            fragment.mAdapter.notifyDataSetChanged();
        } else if (fragment.pullDownLoaded) {
            fragment.mPullRefreshListView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
            fragment.mPullRefreshListView.onRefreshComplete();
            Utils.showError(fragment.getActivity().getApplicationContext(), error);
            if ((fragment.downDataList == null || fragment.downDataList.size() == 0)
                    && (fragment.upDataList == null || fragment.upDataList.size() == 0)) {
                fragment.showReloadButton();
            }
            fragment.mAdapter.notifyDataSetChanged();
        }
    }

}
