/*
 * Shows the express company list in a pull-to-refresh ListView and returns the tapped company.
 * loadExpresses sends the list request with listener objects that receive the activity. The first
 * load comes from a runnable posted in initData. ExpressAdapter reads expresses directly, so it
 * shows whatever that list holds at the last notify.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.Express;
import com.galrarel.qianbao.im.model.order.ExpressList;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Lists the express companies; the chosen one goes back as the "data" extra. The company passed
 * in as "data" is shown ticked.
 */
public class ChooseExpressActivity extends BaseActivity {

    PullToRefreshListView pullToRefreshListView;
    EmptyViewLayout emptyView;
    /**
     * Final, so the list object never changes, only its contents, and the adapter always reads the
     * current entries.
     */
    final ArrayList<Express> expresses = new ArrayList<>();
    ExpressAdapter adapter;

    static void loadExpresses(ChooseExpressActivity activity) {
        // Request id 0 with no parameters; the response is parsed as ExpressList.
        activity.getDataFromServer(0, ServerUrl.URL_EXPRESS_COMPANIES_LIST, ExpressList.class,
                new ChooseExpressSuccessListener(activity), new ChooseExpressErrorListener(activity));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_express;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.choose_express);
    }

    @Override
    public void initViews(Context context, View view) {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.express_list);
        emptyView = new EmptyViewLayout(this);
        adapter = new ExpressAdapter();
        ListView listView = pullToRefreshListView.getRefreshableView();
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        super.initData();
        // Only pulling down from the top is enabled, so there is no paging from the bottom.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // Posting to a Handler created on the main thread defers the runnable until the current
        // setup work has returned.
        new Handler().post(new ChooseExpressRefreshRunnable(this));
    }

    @Override
    public void bindListener() {
        emptyView.setButtons("", "重新加载", new ChooseExpressEmptyViewListener(this));
        pullToRefreshListView.setOnRefreshListener(new ChooseExpressRefreshListener(this));
        pullToRefreshListView.setOnItemClickListener(new ChooseExpressItemClickListener(this));
    }

    final class ExpressAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return expresses.size();
        }

        @Override
        public Express getItem(int position) {
            return expresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = (TextView) LayoutInflater.from(ChooseExpressActivity.this).inflate(R.layout.item_freight_choose, parent, false);
            }
            Express express = getItem(position);
            tv.setText(express.getName());
            // The preselected company is read from the intent on every row bind; a missing or
            // non-Express extra ticks nothing.
            Object selected = getIntent().getSerializableExtra("data");
            // Companies are matched by code only, and a company whose code is null is never
            // ticked.
            boolean ticked = selected instanceof Express && express.getCode() != null
                    && express.getCode().equals(((Express) selected).getCode());
            // Passing 0 clears a tick left on a recycled row.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, ticked ? R.drawable.icon_selected : 0, 0);
            return tv;
        }
    }
}
