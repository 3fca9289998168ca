/*
 * Loads reason entries page by page using the intent's "type", shows them in a pull-to-refresh
 * list with the previously chosen entry ticked, and returns the tapped entry. initData starts the
 * first load. loadReasons builds the paging request and passes the activity and refresh flag to
 * separate listener objects. showReasons merges a page into reasons and redraws. The static
 * callback is shared by all instances and cleared by the first choice, so setListener must be
 * called again before each launch that should notify it.
 */
package com.galrarel.qianbao.im.ui.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.goods.CancelReasonItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a reason (for cancelling an order or asking a refund; "type" says which list) from the
 * server's list, 20 at a time. The choice goes to the callback set with {@link #setListener} and
 * back to the caller as the "data" extra.
 */
public class CancelOrderRefundReasonActivity extends BaseActivity {

    /**
     * Told which reason was picked.
     */
    public interface ReasonCallback {
        void onReasonSelected(CancelReasonItem reasonItem);
    }

    private static final int PAGE_SIZE = 20;
    /**
     * Static, so a caller can register it before the activity exists; choose clears it after one
     * use.
     */
    private static ReasonCallback listener;

    PullToRefreshListView pullToRefreshListView;
    EmptyViewLayout emptyView;
    final List<CancelReasonItem> reasons = new ArrayList<>();
    /**
     * Once the list holds this many reasons the server has no more; until then it is unbounded.
     */
    int unusedIndex = Integer.MAX_VALUE;
    private ReasonAdapter adapter;
    private CancelReasonItem selected;

    public static void setListener(ReasonCallback callback) {
        listener = callback;
    }

    public static void startForResult(Activity activity, int requestCode, int type, CancelReasonItem selected) {
        Intent intent = new Intent(activity, CancelOrderRefundReasonActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("selected", selected);
        activity.startActivityForResult(intent, requestCode);
    }

    static void loadReasons(CancelOrderRefundReasonActivity activity, boolean refresh) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", activity.getIntent().getIntExtra("type", 0));
            // A refresh starts at 0, otherwise at the count already loaded. With 40 reasons shown,
            // the next request asks for start 40 and length 20.
            json.put("start", refresh ? 0 : activity.reasons.size());
            json.put("length", PAGE_SIZE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        activity.getDataFromServer(ServerUrl.URL_DROPDOWNLIST, json, CancelReasonItem.class,
                new CancelOrderRefundSuccessListener(activity, refresh), new CancelOrderRefundErrorListener(activity, refresh));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_express;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.choose_reason);
    }

    @Override
    public void initViews(Context context, View view) {
        pullToRefreshListView = (PullToRefreshListView) findViewById(R.id.express_list);
        emptyView = new EmptyViewLayout(this);
        adapter = new ReasonAdapter();
        ListView listView = pullToRefreshListView.getRefreshableView();
        listView.setEmptyView(emptyView);
        listView.setAdapter(adapter);
        // BOTH lets the list be pulled at the top and at the bottom; each pull goes to the refresh
        // listener set in bindListener.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void initData() {
        super.initData();
        // Read before the first load, so getView can tick the matching reason as soon as rows
        // appear.
        selected = (CancelReasonItem) getIntent().getSerializableExtra("selected");
        emptyView.setState(0);
        loadReasons(this, true);
    }

    @Override
    public void bindListener() {
        emptyView.setButtons("", "重新加载", new CancelOrderRefundEmptyViewListener(this));
        pullToRefreshListView.setOnRefreshListener(new CancelOrderRefundRefreshListener(this));
        pullToRefreshListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Asking the parent's adapter keeps the position consistent with what the ListView
                // shows. The instanceof check skips any row that is not a reason.
                Object item = parent.getAdapter().getItem(position);
                if (item instanceof CancelReasonItem) {
                    choose((CancelReasonItem) item);
                }
            }
        });
    }

    final void showReasons(boolean refresh, CancelReasonItem response) {
        // A refresh drops earlier pages; if the response or its data is then null, the list stays
        // empty.
        if (refresh) {
            reasons.clear();
        }
        List<CancelReasonItem> page = response == null ? null : response.getData();
        if (page != null) {
            reasons.addAll(page);
        }
        // A short or missing page marks the end. After a page of 20 and then a page of 7, the
        // field becomes 27; a full page of 20 keeps it at Integer.MAX_VALUE.
        unusedIndex = page == null || page.size() < PAGE_SIZE ? reasons.size() : Integer.MAX_VALUE;
        adapter.notifyDataSetChanged();
        // State 2 is set only when the list is empty; otherwise the empty view's state is left
        // unchanged.
        if (reasons.isEmpty()) {
            emptyView.setState(2);
        }
    }

    private void choose(CancelReasonItem item) {
        // Notifies the registered callback, then drops it, so it is called at most once per
        // setListener.
        if (listener != null) {
            listener.onReasonSelected(item);
            listener = null;
        }
        Intent data = new Intent();
        data.putExtra("data", item);
        setResult(RESULT_OK, data);
        finish();
    }

    final class ReasonAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return reasons.size();
        }

        @Override
        public CancelReasonItem getItem(int position) {
            return reasons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView tv = (TextView) convertView;
            if (tv == null) {
                tv = (TextView) LayoutInflater.from(CancelOrderRefundReasonActivity.this).inflate(R.layout.item_freight_choose, parent, false);
            }
            CancelReasonItem item = getItem(position);
            tv.setText(item.getName());
            // Passing 0 clears the tick on recycled rows. The match depends on
            // CancelReasonItem.equals.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, item.equals(selected) ? R.drawable.icon_selected : 0, 0);
            return tv;
        }
    }
}
