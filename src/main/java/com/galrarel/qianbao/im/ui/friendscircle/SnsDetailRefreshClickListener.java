package com.galrarel.qianbao.im.ui.friendscircle;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

/**
 * 朋友圈详情 - 切换到第三个 tab（index 2）的点击监听器。
 * <p/>
 * <b>逻辑要点：</b><br/>
 * <ol>
 *   <li><b>currentTab 守卫</b>：若当前已在 index 2 的 tab，则不执行任何操作。</li>
 *   <li><b>禁用下拉</b>：setTempMode(DISABLED)。</li>
 *   <li><b>未滚动 → 全量重拉</b>：hasScrolled==false 时，清好友评论 + 清适配器 + loadComments(feedUuid, true)。</li>
 *   <li><b>已滚动 → 展示本地 hotComments</b>：同时把 headerView 切到该 tab，并更新空态。</li>
 * </ol>
 */
final class SnsDetailRefreshClickListener implements View.OnClickListener {
    final SnsDetailActivity activity;

    SnsDetailRefreshClickListener(SnsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Every click is reported to the tracing agent before any guard, so ignored clicks are
        // still recorded.
        NBSEventTrace.onClickEvent(v);
        // 1. 当前不在 index 2 的 tab → 执行切换逻辑
        if (activity.headerView.getCurrentTabIndex() != 2) {
            // 2. 暂时禁用下拉刷新
            activity.refreshListView.setTempMode(PullToRefreshBase.Mode.DISABLED);
            // hasScrolled picks between a full network reload and reusing the hot comments already
            // held in feed, so the second branch sends no request.
            if (!activity.hasScrolled) {
                // 3. 尚未滚动 → 全量重拉
                SnsDetailActivity.clearFriendComments(activity);
                // The adapter is emptied and redrawn before loadComments so rows from the previous
                // tab are not shown while the reload is pending.
                activity.commentAdapter.setData(null);
                activity.commentAdapter.notifyDataSetChanged();
                activity.loadComments(activity.feedUuid, true);
            } else {
                // 4. 已滚动 → 展示已有 hotComments，不重新发请求
                activity.commentAdapter.setData(activity.feed.hotComments);
                activity.commentAdapter.notifyDataSetChanged();
                // Both the header and the activity are moved to the like tab, so the header index
                // reads 2 and the next click returns at the guard.
                activity.headerView.selectLikeTab();
                activity.selectLikeTab();
                activity.updateLikeEmptyState(3);
            }
        }
    }
}
