/*
 * Handles a find-like list reply. It first stops the pull-to-refresh spinner and the waiting
 * dialog. It then hands any items to the activity, or, when a refresh-flagged request gets nothing
 * back, limits pulling to the start edge and shows a toast.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.widget.Toast;

import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.List;

final class FindLikeListResponseListener implements com.android.volley.Response.Listener<QBDataResponse<List<SearchRecommandInfo>>> {

    final FindLikeActivity activity;
    final boolean refresh;

    FindLikeListResponseListener(FindLikeActivity findLikeActivity, boolean isRefresh) {
        activity = findLikeActivity;
        refresh = isRefresh;
    }

    @Override
    public final void onResponse(com.android.volley.Request<?> request, QBDataResponse<List<SearchRecommandInfo>> response) {
        // Both indicators are cleared before any checks, so they close even when the response or
        // its data is null.
        activity.pullToRefreshView.onRefreshComplete();
        activity.hideWaitingDialog();
        if (response != null) {
            List<SearchRecommandInfo> infos = response.getData();
            if (infos != null && infos.size() > 0) {
                // The flag is inverted here, so a listener built with refresh=false passes true to
                // setSimilarStuff. Both pull directions are re-enabled whenever items arrive.
                activity.setSimilarStuff(!refresh, infos);
                activity.pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
            } else {
                // A null or empty list with refresh=false changes nothing beyond the spinner and
                // dialog already being closed.
                if (refresh) {
                    activity.pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    Toast.makeText(activity, "没有更多数据了", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
