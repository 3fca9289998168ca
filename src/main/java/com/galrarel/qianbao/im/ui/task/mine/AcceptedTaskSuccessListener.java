/*
 * Replaces HuodongFailedFragment's list with the first page of a HuodongAccepted response, shows
 * the no-data state in the empty layout when no rows come back, then redraws the list and ends the
 * refresh.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.huodong.HuodongAccepted;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class AcceptedTaskSuccessListener implements com.android.volley.Response.Listener {

    final HuodongFailedFragment fragment;

    AcceptedTaskSuccessListener(HuodongFailedFragment fragment) {
        this.fragment = fragment;
    }

    public final void onResponse(com.android.volley.Request request, Object response) {
        HuodongAccepted rsp = (HuodongAccepted) response;
        ArrayList rows = rsp.getData().getRows();
        fragment.lastTimestamp = rsp.getData().getTimestamp();
        // Old rows are dropped before the check, so an empty reply leaves an empty list rather
        // than stale rows.
        fragment.firstList.clear();
        if (rows == null || rows == null || rows.size() <= 0) {
            fragment.emptyLayout.setState(2, R.drawable.icon_nolist, "暂无数据");
        } else {
            fragment.firstList.addAll(rows);
            // After a page of rows, page is incremented so that a following load-more asks for the
            // next one.
            fragment.page++;
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.pullRefreshList.onRefreshComplete();
    }
}
