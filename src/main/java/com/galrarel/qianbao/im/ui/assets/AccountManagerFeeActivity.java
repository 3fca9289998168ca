/*
 * Shows the account service fee records as an expandable list that refreshes when pulled down from
 * the top. initViews builds the list and empty view and marks the list as refreshing on create.
 * bindListener wires the refresh, retry and group-expand listeners. loadData requests the charge
 * list, and onDataLoaded puts the parsed model into the adapter. A 说明 menu item opens the fee
 * explanation, either the one passed to start or a built-in text.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.AccountManagerFeeModel;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.recharge.InfoActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AccountManagerFeeActivity extends BaseActivity {

    /**
     * The explanation travels as the account_manager_fee_info extra. initViews falls back to a
     * string resource when the extra is absent.
     */
    public static void start(final Context context, final String info) {
        final Intent intent = new Intent(context, AccountManagerFeeActivity.class);
        intent.putExtra("account_manager_fee_info", info);
        context.startActivity(intent);
    }

    /**
     * This method is static and takes the activity, so listeners holding it can reload. It sends
     * an empty JSON body, and separate listeners handle success, failure and completion.
     */
    static void loadData(final AccountManagerFeeActivity activity) {
        activity.getDataFromServer(ServerUrl.URL_CHARGE_LIST, new JSONObject(), new ChargeListSuccessListener(activity),
            new ChargeListErrorListener(activity), new ChargeListCompleteListener(activity));
    }

    PullToRefreshExpandableListView refreshView;
    ExpandableListView listView;
    EmptyViewLayout emptyView;

    FeeAdapter adapter;
    String info;
    /**
     * Stays true until the first valid model arrives, so group 0 is expanded only once rather than
     * on every refresh.
     */
    boolean firstLoad = true;

    @Override
    public void initViews(final Context context, final View view) {
        info = getIntent().getStringExtra("account_manager_fee_info");
        if (info == null) {
            info = getString(R.string.service_charge_description_content);
        }
        emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
        emptyView.setState(0);
        refreshView = (PullToRefreshExpandableListView) findViewById(R.id.pull_to_refresh);
        listView = refreshView.getRefreshableView();
        // The list shows the empty layout whenever the adapter has no groups.
        listView.setEmptyView(emptyView);
        // A null indicator removes the default expand arrows from the group rows.
        listView.setGroupIndicator(null);
        adapter = new FeeAdapter(this);
        listView.setAdapter(adapter);
        // pull to refresh listview
        refreshView.setAllowOverScroll(true);
        refreshView.setDirectReset(true);
        refreshView.setScrollingWhileRefreshingEnabled(true);
        // Only pulling from the top is enabled, though labels are configured for both ends.
        refreshView.setMode(Mode.PULL_FROM_START);
        final LoadingLayoutProxy proxy = (LoadingLayoutProxy) refreshView.getLoadingLayoutProxy();
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), Mode.PULL_FROM_START);
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), Mode.PULL_FROM_END);
        proxy.reset();
        mActionBar.setTitle(R.string.service_charge);
        refreshView.setRefreshingOnCreate(null);
    }

    @Override
    public void bindListener() {
        // The empty view gets a single retry button labelled 重新加载 (reload).
        emptyView.setButtons(null, "重新加载", new AccountManagerFeeEmptyListener(this));
        refreshView.setOnRefreshListener(new FeeRefreshListener(this));
        listView.setOnGroupExpandListener(new FeeGroupExpandListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.freeze_charge_activity;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // The item has group 0, id 1 and order 1. The id is what onOptionsItemSelected matches.
        MenuItem item = menu.add(0, 1, 1, null);
        item.setTitle("说明");
        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the item stays on the action bar.
        MenuItemCompat.setShowAsAction(item, 2);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 1:
            Intent intent = new Intent(this, InfoActivity.class);
            // Passes the explanation resolved in initViews, shown under the title 账户服务费说明.
            intent.putExtra("info", info);
            intent.putExtra("title", "账户服务费说明");
            startActivity(intent);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * A model without details or months is ignored entirely. The adapter keeps its old data, and
     * firstLoad stays true.
     */
    static void onDataLoaded(final AccountManagerFeeActivity activity, final AccountManagerFeeModel model) {
        if (model != null && model.getDetailInfo() != null && model.getMonths() != null) {
            // every group gets at least one (empty) fee row
            for (AccountManagerFeeModel.DetailInfo detail : model.getDetailInfo()) {
                List<AccountManagerFeeModel.AccountFeeInfo> feeList = detail.getAccountFeeList();
                // A null list is replaced by a new one stored on the detail. That way the
                // placeholder added below ends up in the model the adapter receives.
                if (feeList == null) {
                    feeList = new ArrayList<>();
                    detail.setAccountFeeList(feeList);
                }
                if (feeList.size() == 0) {
                    feeList.add(new AccountManagerFeeModel.AccountFeeInfo());
                }
            }
            activity.adapter.setModel(model);
            // Group 0 is expanded only on the first valid load. The group-count check keeps a
            // model with no details from expanding a group that isn't there.
            if (activity.firstLoad) {
                activity.firstLoad = false;
                if (activity.adapter.getGroupCount() > 0) {
                    activity.listView.expandGroup(0);
                }
            }
        }
    }
}
