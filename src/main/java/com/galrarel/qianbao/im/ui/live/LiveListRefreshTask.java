/*
 * Runnable posted by LiveListFragment when the page becomes visible with no items. It shows the
 * waiting dialog, then loads categories for comprehensive topics and then the topic's lives.
 */
package com.galrarel.qianbao.im.ui.live;

final class LiveListRefreshTask implements Runnable {
    final LiveListFragment fragment;

    LiveListRefreshTask(LiveListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.showWaitingDialog();

        // 综合类型需要重新加载一下频道信息
        if (fragment.topic.getType().equals("comprehensive")) {
            fragment.presenter.loadTopicCategories();
        }
        fragment.presenter.loadTopicLives();
    }
}
