/*
 * Shows the health record profiles in a pull-to-refresh list where they can be opened, added or
 * deleted. initViews builds the list, empty view, add-record footer and adapter, and bindListener
 * then hooks refresh and row taps onto the listView it created. The options menu toggles the
 * adapter's selection mode: edit enters it, done deletes any selected profiles and leaves it, and
 * Up cancels selection or finishes. The listener classes in this package reach back into adapter,
 * mPullToRefresh and loadRecords.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.home.net.HomeApi;
import com.galrarel.qianbao.im.ui.cooya.medical.adapter.ProfileListAdapter;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

/**
 * Desc:健康档案管理
 */
public class RecordManageActivity extends BaseActivity {
    /**
     * Set by RecordManageActivity$$ViewBinder when ButterKnife.bind runs in initViews; null before
     * that.
     */
    @Bind(R.id.list)
    PullToRefreshListView mPullToRefresh;
    ListView listView;
    /**
     * Null until initViews; onPrepareOptionsMenu reads its mode, so the menu must not be prepared
     * earlier.
     */
    ProfileListAdapter adapter = null;
    public EmptyViewLayout emptyView;
    private View footerView = null;
    private Button addButton = null;

    /**
     * One ManageClickListener instance serves both the footer add button and the adapter.
     */
    private View.OnClickListener clickListener = new ManageClickListener(this);

    private AdapterView.OnItemClickListener itemClickListener = new ManageItemClickListener(this);

    public static void start(BaseActivity c) {
        Intent intent = new Intent(c, RecordManageActivity.class);
        c.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cooya_recore_manage_activity;
    }

    @Override
    public void initViews(Context context, View v) {
        ButterKnife.bind(this);
        setTitle("健康档案管理");
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.cooya_actionbar_bg_color)));
        setStatusBarTintResource(R.color.cooya_actionbar_bg_color);
        listView = mPullToRefresh.getRefreshableView();
        mPullToRefresh.setAllowOverScroll(true);
        mPullToRefresh.setDirectReset(true);
        mPullToRefresh.setScrollingWhileRefreshingEnabled(true);
        emptyView = new EmptyViewLayout(mContext);
        emptyView.setButtons("", "重新加载", new ManageEmptyButtonListener(this));
        listView.setEmptyView(emptyView);
        // The cast assumes the proxy is a LoadingLayoutProxy; pull and release labels are set per
        // mode, start for pull-down and end for pull-up, while the refreshing label is set without
        // a mode.
        LoadingLayoutProxy ll = (LoadingLayoutProxy) mPullToRefresh.getLoadingLayoutProxy();
        ll.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        ll.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        ll.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        ll.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        ll.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        ll.reset();

        // The footer is inflated with no parent and added before setAdapter, since older ListView
        // versions accept footers only before an adapter is set.
        footerView = LayoutInflater.from(this).inflate(R.layout.cooya_record_manage_activity_list_footer, null, false);
        addButton = (Button) footerView.findViewById(R.id.add_record_button);
        addButton.setOnClickListener(clickListener);
        listView.addFooterView(footerView);

        // The shared listener is passed to the adapter, and ManageClickListener's delete-image
        // case reads the row's profile from the view tag.
        adapter = new ProfileListAdapter(clickListener);
        listView.setAdapter(adapter);
        CooyaEvents.sendClickEvent("进入到健康档案管理页面", "native");
    }

    @Override
    public void bindListener() {
        mPullToRefresh.setOnRefreshListener(new ManageRefreshListener(this));
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any child result of RESULT_OK, whatever the request code, triggers a reload; cancelled
        // results leave the list as it is.
        if (resultCode == RESULT_OK) {
            loadRecords();
        }
    }

    @Override
    public void initData() {
        super.initData();
        loadRecords();
    }

    /**
     * Shows the waiting dialog, then requests the profile list; ManageProfileListCallback fills
     * the adapter and closes the dialog, and errors go to mErrorListener.
     */
    public final void loadRecords() {
        showWaitingDialog();
        HomeApi.loadProfileList(this, mErrorListener, new ManageProfileListCallback(this));
    }

    private MenuItem menuItem;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 is edit and id 2 is done; onOptionsItemSelected switches on these ids.
        menuItem = menu.add(0, 1, 0, "编辑");
        menuItem.setIcon(R.drawable.common_edit);
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The menu is rebuilt on each prepare so exactly one of edit or done shows, matching the
        // adapter's mode; invalidateOptionsMenu after each mode change triggers this.
        menu.clear();
        if (!adapter.isSelectionMode()) {
            menuItem = menu.add(0, 1, 0, "编辑");
            menuItem.setIcon(R.drawable.common_edit);
            MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        } else {
            menuItem = menu.add(0, 2, 0, null);
            menuItem.setTitle("完成");
            MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed = false;
        switch (item.getItemId()) {
            case 1:
                adapter.setSelectionMode(!adapter.isSelectionMode());
                // The footer add button is hidden while selecting and shown again after.
                footerView.setVisibility(adapter.isSelectionMode() ? View.GONE : View.VISIBLE);
                invalidateOptionsMenu();
                processed = super.onOptionsItemSelected(item);
                break;
            case 2:
                // With nothing selected, done only leaves selection mode and sends no request.
                if (adapter.getSelectedProfiles().size() > 0) {
                    // The delete request is sent before the mode flips; ManageSelectionCallback
                    // later clears or cancels the selection.
                    HomeApi.deleteRecords(this, adapter.getSelectedProfiles(), new ManageSelectionCallback(this));
                }
                adapter.setSelectionMode(!adapter.isSelectionMode());
                footerView.setVisibility(adapter.isSelectionMode() ? View.GONE : View.VISIBLE);
                invalidateOptionsMenu();
                processed = super.onOptionsItemSelected(item);
                break;
            // Up in selection mode only cancels selection and rebuilds the menu; otherwise it
            // returns RESULT_OK with back_type COMMON and closes.
            case android.R.id.home:
                if (adapter.isSelectionMode()) {
                    adapter.cancelSelection();
                    footerView.setVisibility(adapter.isSelectionMode() ? View.GONE : View.VISIBLE);
                    invalidateOptionsMenu();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("back_type", "COMMON");
                    setResult(RESULT_OK, intent);
                    finish();
                }
                // Up is always consumed here, so the base class never handles it.
                processed = true;
                break;
            default:
                processed = super.onOptionsItemSelected(item);
                break;
        }
        return processed;
    }
}
