/*
 * Shows the past issues of one month, taken from the "date" extra, in a three-column grid that
 * pages through JournalApi.getPastMags. initData shows the waiting dialog and asks for page 1, and
 * the refresh listener set in bindListener asks for later pages. Each response goes through
 * handleListResponse, which changes the shared journals list that the adapter was built over. The
 * date is read in initActionBar and again in initViews if it is still null, so loadPage has it
 * whichever of the two runs first.
 */
package com.galrarel.qianbao.im.ui.journal;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.journal.JournalInfo;
import com.galrarel.qianbao.im.model.journal.JournalListResponse;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.journal.adapter.JournalGridAdapter;
import com.galrarel.qianbao.im.ui.journal.api.JournalApi;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;

/**
 * 某个月（extra "date"，yyyy.MM）的往期杂志，三列网格，分页加载。
 */
public class JournalHistoryListActivity extends BaseActivity {

    PullToRefreshRecyclerView pullToRefresh;
    /**
     * Page of the last response that brought data; an empty page leaves it unchanged.
     */
    int currentPage = 1;
    String date;
    /**
     * The adapter holds this same list, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    final ArrayList<JournalInfo> journals = new ArrayList<JournalInfo>();
    JournalGridAdapter adapter;

    void loadPage(int page) {
        // The page number travels with the response listener, so handleListResponse can tell a
        // first load from a later one.
        JournalApi.getPastMags(date, page, new HistoryListResponseListener(this, page), new HistoryListErrorListener(this));
    }

    /**
     * Page 1 or lower clears the list before adding, so a pull-down refresh replaces the content
     * and later pages append. A null or empty result on page 1 leaves the list empty with no
     * toast, while on page 3 it keeps pages 1 and 2, shows "暂无更多" and keeps currentPage at 2. The
     * adapter is notified in every case.
     */
    static void handleListResponse(JournalHistoryListActivity activity, int page, JournalListResponse response) {
        ArrayList<JournalInfo> list = response == null ? null : response.getData();
        if (page <= 1) activity.journals.clear();
        if (list != null && !list.isEmpty()) {
            activity.journals.addAll(list);
            activity.currentPage = page;
        } else if (page > 1) {
            ShowUtils.showToast("暂无更多");
        }
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_journal_list;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        date = getIntent().getStringExtra("date");
        mActionBar.setTitle(date == null ? "往期杂志" : date);
    }

    @Override
    public void initViews(Context context, View view) {
        if (date == null) date = getIntent().getStringExtra("date");
        pullToRefresh = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler);
        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView recyclerView = pullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new JournalGridAdapter(this, journals);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        showWaitingDialog();
        loadPage(1);
    }

    @Override
    public void bindListener() {
        pullToRefresh.setOnRefreshListener(new HistoryListRefreshListener(this));
    }
}
