/*
 * Shows the newest issues page by page in a single-column list, with a "往期" menu item that leads
 * members to the past-issue screens. initViews finishes at once when the "quit" extra is set, and
 * onNewIntent does the same for a later intent. In that case pullToRefresh stays null, so
 * bindListener returns early and initData stops on isFinishing. Otherwise initData loads page 1
 * only when checkLoginQB passes, and asks for membership info either way. A local login broadcast
 * receiver is registered in bindListener and removed in onDestroy.
 */
package com.galrarel.qianbao.im.ui.journal;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.journal.JournalInfo;
import com.galrarel.qianbao.im.model.journal.JournalListResponse;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.journal.adapter.JournalListAdapter;
import com.galrarel.qianbao.im.ui.journal.api.JournalApi;
import com.galrarel.qianbao.im.ui.journal.util.VipDialogHelper;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;

/**
 * 杂志首页：登录后分页加载最新各期杂志，菜单进入往期。extra "quit" 为 true 时直接关闭。
 */
public class JournalMainActivity extends BaseActivity {

    PullToRefreshRecyclerView pullToRefresh;
    /**
     * Page of the last response that brought data; an empty page leaves it unchanged.
     */
    int currentPage = 1;
    /**
     * The adapter holds this same list, so handleListResponse changes it in place and then
     * notifies the adapter.
     */
    final ArrayList<JournalInfo> journals = new ArrayList<JournalInfo>();
    JournalListAdapter adapter;
    private MainLoginReceiver loginReceiver;

    /**
     * An Activity context starts this in its own task. Any other context, such as the application,
     * needs FLAG_ACTIVITY_NEW_TASK or startActivity fails.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, JournalMainActivity.class);
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    static void loadPage(JournalMainActivity activity, int page) {
        // The page number is given to the response listener, so handleListResponse knows whether
        // to replace or append.
        JournalApi.getMagList(page, new MainListResponseListener(activity, page), new MainListErrorListener(activity));
    }

    /** 第 1 页替换列表，之后的页追加；空页提示没有更多。 */
    static void handleListResponse(JournalMainActivity activity, int page, JournalListResponse response) {
        // A null response is treated like an empty page. For page 1 the list is left empty with no
        // toast; for a later page the earlier items stay and "暂无更多" is shown.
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

    /** 会员状态变化后刷新菜单。 */
    void updateVipState() {
        supportInvalidateOptionsMenu();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_journal_list;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("杂志");
    }

    @Override
    public void initViews(Context context, View view) {
        // Finishing here returns before pullToRefresh and adapter are set, which is why
        // bindListener checks for null and initData checks isFinishing.
        if (getIntent().getBooleanExtra("quit", false)) {
            finish();
            return;
        }
        pullToRefresh = (PullToRefreshRecyclerView) findViewById(R.id.pull_refresh_recycler);
        pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
        RecyclerView recyclerView = pullToRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new JournalListAdapter(this, journals);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent.getBooleanExtra("quit", false)) finish();
    }

    @Override
    public void initData() {
        super.initData();
        if (isFinishing()) return;
        // The first page is requested only when checkLoginQB returns true; otherwise the list
        // stays empty here, and the callback it receives holds this activity.
        if (checkLoginQB(new MainLoginCallback(this))) {
            showWaitingDialog();
            loadPage(this, 1);
        }
        // Membership info is requested whether or not the login check passed.
        JournalApi.getUserMembershipInfo(new MainVipInfoResponseListener(this), new MainVipErrorListener(this));
    }

    @Override
    public void bindListener() {
        if (pullToRefresh == null) return;
        pullToRefresh.setOnRefreshListener(new MainRefreshListener(this));
        loginReceiver = new MainLoginReceiver(this);
        // This is registered with LocalBroadcastManager, so only broadcasts sent through the same
        // manager in this process reach it. onDestroy unregisters it only if it was created, which
        // covers the early return above.
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver, new IntentFilter("LOGIN_PAGE_SHOWN"));
    }

    @Override
    protected void onDestroy() {
        if (loginReceiver != null) LocalBroadcastManager.getInstance(this).unregisterReceiver(loginReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id that onOptionsItemSelected matches.
        MenuItem item = menu.add(0, 1, 0, "往期");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            // The past-issue date screen opens only when showVipDialog returns true, and the click
            // is consumed either way.
            if (VipDialogHelper.showVipDialog(this))
                startActivity(new Intent(this, JournalHistoryDateActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
