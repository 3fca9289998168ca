/*
 * Handles a successful load of the task helper home data. It ends the pull-to-refresh, stores the
 * result on the fragment, and then either shows the home content or switches the empty view to the
 * state used for missing data.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.task.task.TaskHelperRecommendModel;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * @Description: 请求推荐列表任务数据的响应监听
 */
final class RecommendResponseListener implements Response.Listener {
    final TaskHelperHomeFragment owner;

    RecommendResponseListener(TaskHelperHomeFragment taskHelperHomeFragment) {
        this.owner = taskHelperHomeFragment;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        QBDataResponse<TaskHelperRecommendModel> data = (QBDataResponse<TaskHelperRecommendModel>) response;
        // Mode returns to pull-from-start before the refresh completes.
        owner.rootScrollView.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        owner.rootScrollView.onRefreshComplete();
        // recommendModel is replaced even when the response carries null, and later readers such
        // as the top-rank tab listener depend on this field.
        owner.recommendModel = data.getData();
        if (owner.recommendModel != null) {
            owner.taskContainer.setVisibility(View.VISIBLE);
            owner.emptyView.setVisibility(View.GONE);
            TaskHelperHomeFragment.showHomeData(owner);
        } else {
            owner.emptyView.setState(2);
        }
    }
}
