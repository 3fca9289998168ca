/*
 * Swaps the comment list when a header tab is chosen. The header's tab click listeners first
 * switch the tab view, then call onCommentTabClick with the new index and whether that tab was
 * already selected. This handler sets the pull mode, loads the matching list into the shared
 * comment adapter and refreshes it. Tabs 0 and 1 show lists held in memory, while tab 2 either
 * refetches comments or shows feed.hotComments, depending on activity.hasScrolled.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * 朋友圈详情 - tab 变化监听器。
 * <p/>
 * <b>Tab0 - 全部评论：</b><br/>
 *   setTempMode(PULL_FROM_END)<br/>
 *   commentAdapter.setData(feed.comments)<br/>
 *   refreshAllComments(3)
 *
 * <b>Tab1 - 好友评论：</b><br/>
 *   setTempMode(PULL_FROM_END)<br/>
 *   commentAdapter.setData(friendComments)<br/>
 *   refreshFriendComments(3)
 *
 * <b>Tab2：</b><br/>
 *   (1) 禁用下拉。<br/>
 *   (2) hasScrolled==false：清空 → setData(null) → loadComments(feedUuid, true) 重新加载；<br/>
 *       hasScrolled==true：直接展示 feed.hotComments 并更新空态。<br/>
 *   (3) 无论哪个 tab 都刷新适配器。
 */
final class SnsDetailTabChangeHandler implements SnsDetailHeaderView.CommentTabClickListener {
    final SnsDetailActivity activity;

    SnsDetailTabChangeHandler(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCommentTabClick(boolean isSecondClick, int index) {
        // A repeat tap on the selected tab returns before anything runs, including the final
        // notifyDataSetChanged.
        if (isSecondClick) {
            // 同 tab 再次点击不处理
            return;
        }
        // Indices other than 0, 1 and 2 only reach the final adapter refresh.
        if (index == 0) {
            // Tab0：全部评论 - 允许上滑加载，展示全量评论列表
            activity.refreshListView.setTempMode(PullToRefreshBase.Mode.PULL_FROM_END);
            activity.commentAdapter.setData(activity.feed.comments);
            SnsDetailActivity.refreshAllComments(activity, 3);
        } else if (index == 1) {
            // Tab1：好友评论 - 允许上滑加载，展示好友评论
            activity.refreshListView.setTempMode(PullToRefreshBase.Mode.PULL_FROM_END);
            activity.commentAdapter.setData(activity.friendComments);
            SnsDetailActivity.refreshFriendComments(activity, 3);
        } else if (index == 2) {
            // Tab2：禁用下拉，区分是否滚动
            activity.refreshListView.setTempMode(PullToRefreshBase.Mode.DISABLED);
            // Unlike SnsDetailRefreshClickListener, this branch does not select the like tab
            // itself, because the header tab listener has already done so before calling here.
            if (!activity.hasScrolled) {
                // 未滚动 → 清好友评论 + 重新加载
                SnsDetailActivity.clearFriendComments(activity);
                activity.commentAdapter.setData(null);
                activity.commentAdapter.notifyDataSetChanged();
                // With hasScrolled false, the adapter is emptied and notified first, so old rows
                // disappear while loadComments fetches again. It is notified once more below.
                activity.loadComments(activity.feedUuid, true);
            } else {
                // 已滚动 → 直接用已有 feed.hotComments 数据
                activity.commentAdapter.setData(activity.feed.hotComments);
                activity.updateLikeEmptyState(3);
            }
        }
        // Runs for every non-repeat click, so the data set by each branch gets drawn.
        activity.commentAdapter.notifyDataSetChanged();
    }
}
