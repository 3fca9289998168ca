/*
 * Shows the user's frozen amount and a list of freeze records. The FreezeInfo extra supplies the
 * amount and explanation, which default to "0" and a string resource. The list starts with one
 * type 1 row holding that explanation; the freeze list is then requested from the server while a
 * waiting dialog shows. The 说明 menu item opens the same explanation in InfoActivity.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.FreezeInfo;
import com.galrarel.qianbao.im.model.assets.FreezeItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.recharge.InfoActivity;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

import org.json.JSONObject;

public class FreezeAmountActivity extends BaseActivity {

    PullToRefreshListView refreshView;
    ListView listView;
    FreezeItemAdapter adapter;
    TextView amountView;// 金额
    String info;

    @Override
    public void initViews(final Context context, final View view) {
        refreshView = (PullToRefreshListView) findViewById(R.id.freeze_listview);
        listView = refreshView.getRefreshableView();
        // pull to refresh listview
        refreshView.setAllowOverScroll(true);
        refreshView.setDirectReset(true);
        refreshView.setScrollingWhileRefreshingEnabled(true);
        // Pulling to refresh is disabled here, although labels are still set for both ends below.
        refreshView.setMode(Mode.DISABLED);
        final LoadingLayoutProxy proxy = (LoadingLayoutProxy) refreshView.getLoadingLayoutProxy();
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), Mode.PULL_FROM_START);
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), Mode.PULL_FROM_END);
        proxy.reset();
        mActionBar.setTitle(R.string.freeze_money);
        FreezeInfo freezeMoney = (FreezeInfo) getIntent().getSerializableExtra("FreezeInfo");
        if (freezeMoney == null) {
            // A missing extra yields an empty FreezeInfo, which the two checks below fill with
            // defaults.
            freezeMoney = new FreezeInfo();
        }
        if (TextUtils.isEmpty(freezeMoney.getFreezeAmount())) {
            // An empty amount becomes "0", so the view shows a formatted zero instead of a blank.
            freezeMoney.setFreezeAmount("0");
        }
        if (TextUtils.isEmpty(freezeMoney.getInfo())) {
            freezeMoney.setInfo(getResources().getString(R.string.freeze_amount_description_content));
        }
        amountView = (TextView) findViewById(R.id.freeze_amount);
        amountView.setText(Utils.formatQBB2RMB(freezeMoney.getFreezeAmount(), true, false, false));
        // The resolved explanation is kept both for the first list row and for the 说明 menu item.
        info = freezeMoney.getInfo();
        adapter = new FreezeItemAdapter();
        ArrayList<FreezeItem> list = new ArrayList<>();
        FreezeItem item = new FreezeItem();
        // The first row is a type 1 item carrying the explanation text. It is in place before any
        // server data arrives.
        item.setType(1);
        item.setDesc(info);
        list.add(item);
        // The list is assigned to the adapter's items field before the adapter is attached to the
        // list view.
        adapter.items = list;
        listView.setAdapter(adapter);
        // The dialog is shown before the request starts. Success, failure and completion each have
        // their own listener.
        showWaitingDialog();
        getDataFromServer(ServerUrl.URL_FREEZE_LIST, new JSONObject(), new FreezeListSuccessListener(this),
            new FreezeListErrorListener(this), new FreezeListCompleteListener(this));
    }

    /**
     * Nothing is bound here: pulling is disabled, and the menu is handled in
     * onOptionsItemSelected.
     */
    @Override
    public void bindListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.freeze_amount_main;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem item = menu.add(0, 1, 1, null);
        item.setTitle("说明");
        // 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, keeping the item on the action bar.
        MenuItemCompat.setShowAsAction(item, 2);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 1:
            Intent intent = new Intent(this, InfoActivity.class);
            // Sends the explanation resolved in initViews under the title 冻结资金说明.
            intent.putExtra("info", info);
            intent.putExtra("title", "冻结资金说明");
            startActivity(intent);
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }
}
