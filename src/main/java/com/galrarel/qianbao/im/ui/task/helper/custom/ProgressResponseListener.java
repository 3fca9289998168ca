/*
 * Receives the progress response, ends the refresh, and passes the inner data model to the
 * activity's adapter. Before that, each period is given at least one cycle, so every period group
 * has a child row. The empty view is set to state 2 in all cases, even when the response, its data
 * or its period list is null and the adapter keeps its old contents.
 */
package com.galrarel.qianbao.im.ui.task.helper.custom;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.distribution.custom.TotalProgressModel;

import java.util.ArrayList;
import java.util.List;

final class ProgressResponseListener implements Response.Listener {
    final CustomTaskTotalProgressActivity activity;

    ProgressResponseListener(CustomTaskTotalProgressActivity ctivity) {
        activity = ctivity;
    }

    @Override
    public final void onResponse(Request request, Object object) {
        // The cast assumes the request was made with TotalProgressModel.class, as RefreshListener
        // does.
        TotalProgressModel res = (TotalProgressModel) object;
        activity.expandList.onRefreshComplete();
        if (null != res) {
            TotalProgressModel data = res.getData();
            if (null != data && null != data.getPeriodList()) {
                // 保证每期至少有一条周期记录
                for (TotalProgressModel.PeriodInfo period : data.getPeriodList()) {
                    List<TotalProgressModel.CycleInfo> cycles = period.getCycleList();
                    if (null == cycles) {
                        cycles = new ArrayList<TotalProgressModel.CycleInfo>();
                        period.setCycleList(cycles);
                    }
                    if (0 == cycles.size()) {
                        cycles.add(new TotalProgressModel.CycleInfo());
                    }
                }
                activity.adapter.setData(data);
                activity.adapter.notifyDataSetChanged();
            }
        }

        activity.emptyView.setState(2);

    }
}
