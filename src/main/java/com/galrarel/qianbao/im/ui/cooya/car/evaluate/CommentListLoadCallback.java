/*
 * Runs when a comment-list reply arrives and updates the three count labels before it touches any
 * list. Because the filter is read from the activity at construction, a late reply still goes to
 * the adapter that was showing when the request was made.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import com.galrarel.qianbao.im.model.car.CommentListModel;
import com.galrarel.qianbao.im.model.car.CommentModel;
import com.galrarel.qianbao.im.ui.cooya.car.CarWashApi;
import com.galrarel.qianbao.im.utils.ShowUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies a comment-list response for the filter selected when it was requested: counts always update; a
 * refresh replaces the adapter items, a load-more appends them.
 */
final class CommentListLoadCallback implements CarWashApi.ResultCallback {

    final EvaluateListActivity activity;
    final  boolean refresh ;
    /**
     * Copied from activity.currentFilter when the request starts; 1 to 4 select the all, good,
     * middle and bad adapters, and any other value updates only the counts.
     */
    final int filter;


    CommentListLoadCallback(EvaluateListActivity activity, boolean refresh ) {
       this.activity = activity;
        this.refresh = refresh;
        this.filter = activity.currentFilter;
    }

    @Override
    public final void onResult(Object o) {
        CommentListModel cModel = (CommentListModel)o;
        CommentListModel.Data data = cModel.getData();
        // The counts are shown on every reply, whether it is a refresh or a load-more, and
        // whatever the filter is.
        activity.mGoodRadio.setText(String.format("好评（%s）", data.getFavourableNum()));
        activity.mMiddleRadio.setText(String.format("中评（%s）", data.getMediumNum()));
        activity.mBadRadio.setText(String.format("差评（%s）", data.getBadNum()));
        List<CommentModel> commentModelList = data.getList();
        if (this.refresh) {
            if (commentModelList == null) {
                commentModelList = new ArrayList<CommentModel>();
            }
            // An empty refresh becomes a single null item, which
            // EvaluateListAdapter.getItemViewType maps to the no-data layout, so the old items are
            // cleared and a placeholder row appears.
            if (commentModelList.size() == 0) {
                commentModelList.add(null);
            }
            switch (this.filter) {
                case 1:
                    activity.allAdapter.setItems(commentModelList);
                    return;
                case 2:
                    activity.goodAdapter.setItems(commentModelList);
                    return;
                case 3:
                    activity.middleAdapter.setItems(commentModelList);
                    return;
                case 4:
                    activity.badAdapter.setItems(commentModelList);
                    return;
                default:
                    return;
            }
        } else if (commentModelList == null || commentModelList.size() == 0) {
            ShowUtils.showToast("暂无更多数据");
        } else {
            switch (this.filter) {
                case 1:
                    activity.allAdapter.addItems(commentModelList);
                    break;
                case 2:
                    activity.goodAdapter.addItems(commentModelList);
                    break;
                case 3:
                    activity.middleAdapter.addItems(commentModelList);
                    break;
                case 4:
                    activity.badAdapter.addItems(commentModelList);
                    break;
                default:
                    break;
            }

        }
    }
}
