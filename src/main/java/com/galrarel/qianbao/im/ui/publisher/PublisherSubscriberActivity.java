/*
 * Lists the followers of one public account in a pull-to-refresh list, twenty rows per request.
 * initData reads the account id from the intent before the first refresh is started.
 * refreshSubscribers asks again from offset 0, and loadMoreSubscribers continues from the rows
 * already held; both go through load. The offset is passed to the success and error listeners so
 * they can tell a first page from a later one. hideWaitingDialog also ends the pull-to-refresh
 * animation, so a listener that hides the dialog stops both.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.ArrayListAdapter;
import com.galrarel.qianbao.im.model.publisher.Subscriber;
import com.galrarel.qianbao.im.model.publisher.SubscriberItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.util.HashMap;

/**
 * The followers of a public account ("关注者" on its page), twenty a page; a follower opens
 * their user page. Extra: "userid", the account's id.
 */
public class PublisherSubscriberActivity extends BaseActivity {

    PullToRefreshListView refreshList;
    EmptyViewLayout emptyView;
    ArrayListAdapter<SubscriberItem> subscriberAdapter;
    /**
     * Read from the "userid" extra in initData and sent as "pubid" with every page. If the extra
     * is absent it stays null and goes into the parameters as null.
     */
    private String pubId;

    @Override
    public int getLayoutId() {
        return R.layout.publisher_subscriber_activity;
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.publisher_fans);
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void initViews(Context context, View view) {
        refreshList = (PullToRefreshListView) findViewById(R.id.subscriber_pull_refresh_list);
        emptyView = (EmptyViewLayout) findViewById(R.id.emptyView);
        ListView listView = refreshList.getRefreshableView();
        // With the empty view attached, the list shows it whenever the adapter holds no rows,
        // which is where bindListener's reload button appears.
        listView.setEmptyView(emptyView);
        subscriberAdapter = new ArrayListAdapter<SubscriberItem>(this, R.layout.subscripter_item) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused as it is, and a new one is inflated into the parent
                // without being attached. The root of subscripter_item must therefore be a
                // TextView, or the cast fails.
                TextView row = (TextView) (convertView != null ? convertView
                        : getLayoutInflater().inflate(R.layout.subscripter_item, parent, false));
                row.setText(getItem(position).getUserId());
                return row;
            }
        };
        listView.setAdapter(subscriberAdapter);
        listView.setOnItemClickListener(new SubscriberItemClickListener(this));
    }

    @Override
    public void bindListener() {
        refreshList.setOnRefreshListener(new SubscriberRefreshListener(this));
        refreshList.setOnScrollListener(new SubscriberScrollListener(this));
        emptyView.setButtons("", "重新加载", new SubscriberEmptyViewListener(this));
    }

    @Override
    public void initData() {
        super.initData();
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        pubId = getIntent().getStringExtra("userid");
        refreshList.setRefreshingOnCreate(null);
    }

    @Override
    public void hideWaitingDialog() {
        super.hideWaitingDialog();
        if (refreshList != null) {
            // Guards against a call before initViews has assigned refreshList.
            refreshList.onRefreshComplete();
        }
    }

    final void refreshSubscribers() {
        // Puts the empty view back to state 0 before page 0 is asked for again; loading more pages
        // leaves it alone.
        emptyView.setState(0);
        load(0);
    }

    final void loadMoreSubscribers() {
        // The next page starts at the number of rows held: with 40 rows loaded, the request sends
        // offset 40 and limit 20.
        load(subscriberAdapter.getCount());
    }

    private void load(long offset) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("pubid", pubId);
        params.put("offset", String.valueOf(offset));
        params.put("limit", "20");
        getDataFromServer(0, ServerUrl.IM_SUBSCRIBERS, params, Subscriber.class,
                new SubscriberLoadListener(this, offset), new SubscriberErrorListener(this, offset));
    }
}
