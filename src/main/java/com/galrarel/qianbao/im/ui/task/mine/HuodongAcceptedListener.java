/*
 * Handles a successful load of accepted items for FailedTaskFragment. It stores the server
 * timestamp, appends any returned rows to the fragment's list and advances its page counter. It
 * then refreshes the adapter, puts the list back into pull-from-start mode and ends the refresh.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.android.volley.Request;
import com.galrarel.qianbao.im.model.huodong.HuodongAccepted;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class HuodongAcceptedListener implements com.android.volley.Response.Listener {
    final FailedTaskFragment owner;

    HuodongAcceptedListener(FailedTaskFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        HuodongAccepted accepted = (HuodongAccepted)response;
        ArrayList<HuodongAccepted> rows = accepted.getData().getRows();
        // The timestamp is stored even when the reply carries no rows.
        owner.timestamp = accepted.getData().getTimestamp();
        if(rows != null) {
            if(rows != null && rows.size() > 0) {
                owner.firstRows.addAll(rows);
                // The page counter moves only when rows arrived, so an empty reply leaves
                // currentPage unchanged.
                owner.currentPage = owner.currentPage + 1;
            }
        }

        owner.adapter.notifyDataSetChanged();
        owner.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        owner.pullRefreshList.onRefreshComplete();
    }
}
