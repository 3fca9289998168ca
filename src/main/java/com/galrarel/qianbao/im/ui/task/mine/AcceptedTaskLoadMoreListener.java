/*
 * Appends the next page of a HuodongAccepted response to HuodongFailedFragment's list, then
 * redraws it and ends the refresh; unlike AcceptedTaskSuccessListener it keeps the rows already
 * shown.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.galrarel.qianbao.im.model.huodong.HuodongAccepted;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class AcceptedTaskLoadMoreListener implements com.android.volley.Response.Listener {

    final HuodongFailedFragment fragment;

    AcceptedTaskLoadMoreListener(HuodongFailedFragment fragment) {
        this.fragment = fragment;
    }

    public final void onResponse(com.android.volley.Request request, Object response) {
        HuodongAccepted rsp = (HuodongAccepted) response;
        ArrayList rows = rsp.getData().getRows();
        // The timestamp is stored even when the page comes back empty.
        fragment.lastTimestamp = rsp.getData().getTimestamp();
        if (rows != null && rows != null && rows.size() > 0) {
            fragment.firstList.addAll(rows);
            // page advances only when rows arrived, so an empty reply leaves the next request on
            // the same page.
            fragment.page++;
        }
        fragment.adapter.notifyDataSetChanged();
        fragment.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        fragment.pullRefreshList.onRefreshComplete();
    }
}
