/*
 * Wraps a refresh task. Once the task has run, the pull-to-refresh view is switched back to
 * pull-from-start mode and its list adapter is told to redraw all items. The wrapper keeps no
 * other state, so the same instance can be run more than once.
 */
package com.galrarel.qianbao.im.logic.homepage;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.lang.ref.WeakReference;

/**
 * 下拉刷新接口功能，传入的是一个操作序列且包裹一个可拉刷新的容器
 */
public final class PullRefreshRunnable
        implements Runnable {

    private Runnable delegate;
    /**
     * Held weakly so that a pending runnable does not keep the view alive. If the view has been
     * collected, only the task runs.
     */
    private WeakReference<PullToRefreshRecyclerView> refreshableView;
    private PullToRefreshBase.Mode mode;

    public PullRefreshRunnable(@NonNull Runnable delegate, @NonNull PullToRefreshRecyclerView pullToRefreshView) {
        this.delegate = delegate;
        this.refreshableView = new WeakReference<>(pullToRefreshView);
        this.mode = PullToRefreshBase.Mode.PULL_FROM_START;
    }

    @Override
    public final void run() {
        // 执行
        delegate.run();

        // 完成后的扫尾工作
        PullToRefreshRecyclerView pullToRefreshView = refreshableView.get();
        if (pullToRefreshView != null) {
            pullToRefreshView.setMode(mode);
            final RecyclerView recyclerView = pullToRefreshView.getRefreshableView();
            // Each null check skips the rest of the cleanup. A view without a list, or a list
            // without an adapter, only gets its mode reset.
            if (recyclerView != null) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

}
