/*
 * Merges one page of the type-2 in-process response into secondList. Its timestamp, paging and
 * empty-state handling mirror the type-1 listener, with the two lists' roles swapped.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.task.MyTaskDetailItem;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;

import java.util.ArrayList;

final class InProcessSecondResponseListener implements com.android.volley.Response.Listener {
    final InProcessTaskFragment fragment;

    InProcessSecondResponseListener(InProcessTaskFragment fragment2) {
        this.fragment = fragment2;
    }

    @Override
    public final void onResponse(com.android.volley.Request arg0, Object arg1) {
        MyTaskDetailItem detailItem = (MyTaskDetailItem) arg1;
        ArrayList<MyTaskDetailItem> list = detailItem.getData().getList();
        // Saved for the next type-2 request whether or not this page has rows.
        this.fragment.secondTimestamp = detailItem.getData().getTimestamp();
        // A counter of 1 marks a fresh load, so existing type-2 rows are cleared before appending.
        if (this.fragment.secondPage == 1) {
            this.fragment.secondList.clear();
        }
        if (list != null && list != null && list.size() > 0) {
            this.fragment.secondList.addAll(list);
            this.fragment.secondPage++;
        } else if (this.fragment.secondPage == 1 && this.fragment.firstList.size() == 0) {
            this.fragment.emptyLayout.setState(2, R.drawable.icon_nolist, "暂无数据");
        }
        this.fragment.adapter.notifyDataSetChanged();
        this.fragment.pullRefreshList.setCurrentMode(PullToRefreshBase.Mode.PULL_FROM_START);
        this.fragment.pullRefreshList.onRefreshComplete();
    }
}
