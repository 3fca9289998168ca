/*
 * Shows the past magazine catalog as date strings in a pull-to-refresh list. initViews binds the
 * adapter to the dates list, initData shows a waiting dialog and calls loadCatalog, and pulling
 * from the top calls loadCatalog again. Each response replaces the list contents in place, so the
 * adapter keeps the same list instance.
 */
package com.galrarel.qianbao.im.ui.journal;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.journal.JournalDateResponse;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.journal.adapter.JournalDateAdapter;
import com.galrarel.qianbao.im.ui.journal.api.JournalApi;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;

/**
 * 往期目录：按月份列出，点击某月进入该月的杂志网格。
 */
public class JournalHistoryDateActivity extends BaseActivity {

    PullToRefreshRecyclerView pullToRefresh;
    /**
     * JournalDateAdapter holds this list by reference, so it is cleared and refilled, never
     * reassigned.
     */
    final ArrayList<String> dates = new ArrayList<String>();
    JournalDateAdapter adapter;

    void loadCatalog() {
        JournalApi.getPastMagsCatalog(new Response.Listener<JournalDateResponse>() {
            @Override
            public void onResponse(Request request, JournalDateResponse response) {
                // Every response closes both the first load's waiting dialog and the pull
                // indicator, whichever one started the request.
                hideWaitingDialog();
                pullToRefresh.onRefreshComplete();
                // The list is cleared before the null check, so a null response or null data
                // leaves an empty list instead of the old dates.
                dates.clear();
                if (response != null && response.getData() != null) dates.addAll(response.getData());
                adapter.notifyDataSetChanged();
            }
        }, new HistoryDateErrorListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_journal_list;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("往期杂志");
    }

    @Override
    public void initViews(Context context, View view) {
        pullToRefresh = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler);
        // Only a pull from the top refreshes; there is no load-more from the bottom.
        pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        RecyclerView recyclerView = pullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JournalDateAdapter(this, dates);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        showWaitingDialog();
        loadCatalog();
    }

    @Override
    public void bindListener() {
        pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                loadCatalog();
            }
        });
    }
}
