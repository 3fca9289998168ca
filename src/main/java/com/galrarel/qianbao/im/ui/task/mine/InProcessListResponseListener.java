/*
 * Merges one page of the type-1 in-process response into firstList and moves its paging forward.
 * It then refreshes the shared adapter and ends the pull-to-refresh.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class InProcessListResponseListener implements com.android.volley.Response.Listener {
    final InProcessTaskFragment fragment;

    InProcessListResponseListener(InProcessTaskFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onResponse(com.android.volley.Request arg0, Object arg1) {
        MyTaskDetailItem detailItem = (MyTaskDetailItem) arg1;
        ArrayList<MyTaskDetailItem> list = detailItem.getData().getList();
        // Stored before the list check, so the timestamp is kept for the next request even when
        // this page is empty.
        this.fragment.firstTimestamp = detailItem.getData().getTimestamp();
        // Page 1 means the pull-down just reset this list, so old rows are dropped before new ones
        // are appended.
        if (this.fragment.firstPage == 1) {
            this.fragment.firstList.clear();
        }
        if (list != null && list.size() > 0) {
            this.fragment.firstList.addAll(list);
            this.fragment.firstPage++;
        } else if (this.fragment.firstPage == 1 && this.fragment.secondList.size() == 0) {
            this.fragment.emptyLayout.setState(2, R.drawable.icon_nolist, "暂无数据");
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.fragment.pullRefreshList.onRefreshComplete();
    }
}
