/*
 * Applies one page of task records to the adapter: the first page replaces the rows and later
 * pages are appended to them. Afterwards the refresh spinner stops, and the empty view is shown if
 * no rows remain. It shares pageIndex and pageSize with RecorderRefreshListener, which uses them
 * to decide whether to request another page.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.distribution.DistributionTaskRecorder;

import java.util.List;

final class RecorderLoadResponseListener implements Response.Listener {
    final DistributionTaskRecorderActivity activity;
    RecorderLoadResponseListener(DistributionTaskRecorderActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<DistributionTaskRecorder> resp = ((QBDataResponse<DistributionTaskRecorder>) response);
        if (resp != null && resp.getData() != null) {
            DistributionTaskRecorder data = resp.getData();
            // pageSize receives the total page count, not a row count. With 3 pages, pulling up
            // stops once pageIndex reaches 3.
            activity.pageSize = data.getTotalPage();
            if (activity.pageIndex == 1) {
                // first page replaces the list
                DistributionTaskRecorderActivity.RecorderAdapter recorderAdapter = activity.adapter;
                List<DistributionTaskRecorder.Rows> rows = data.getRows();
                // A null rows field leaves the current list as it is. Otherwise the adapter takes
                // the response's list itself, and later pages are appended to that same list.
                if (rows != null) {
                    recorderAdapter.rows = rows;
                    recorderAdapter.notifyDataSetChanged();
                }
            } else {
                // later pages are appended
                DistributionTaskRecorderActivity.RecorderAdapter recorderAdapter = activity.adapter;
                List<DistributionTaskRecorder.Rows> rows = data.getRows();
                if (rows != null) {
                    recorderAdapter.rows.addAll(rows);
                    recorderAdapter.notifyDataSetChanged();
                }
            }
        }
        activity.pullRefreshList.onRefreshComplete();
        // This check runs even when the response or its data is null, so an empty adapter still
        // gets state 2. RecorderErrorListener sets state 1 for the same check.
        if (activity.adapter.getCount() == 0) {
            activity.emptyView.setState(2);
        }
    }
}
