/*
 * Lists the scenic spots that match a keyword in a city, one page at a time. loadData decides
 * which page to ask for and calls ScenicApi, and ScenicListCallback receives the answer; pulls,
 * item taps and the empty view's button go to their own listener classes, each of which gets this
 * activity. The page field is shared state between loadData and those helpers.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter.ScenicHeaderListAdapter;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

/**
 * 搜索结果: scenic spots matching a keyword in a city; with no match the server's
 * recommendations are shown under a header.
 */
public class SearchResultActivity extends BaseActivity {

    private static final String EXTRA_KEYWORD = "keyword";
    private static final String EXTRA_CITY = "city";

    public static void start(BaseActivity activity, String keyword, String city) {
        Intent intent = new Intent(activity, SearchResultActivity.class);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        intent.putExtra(EXTRA_CITY, city);
        activity.startActivity(intent);
    }

    PullToRefreshListView list;
    ScenicHeaderListAdapter resultAdapter;
    private String keyword;
    private String city;
    /**
     * Holds the page last requested, not the last one received: from 1, two calls of
     * loadData(false) request pages 2 and then 3, and loadData(true) goes back to 1.
     */
    int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.tourism_search_result_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        city = getIntent().getStringExtra(EXTRA_CITY);
        mActionBar.setTitle(keyword);
        list = (PullToRefreshListView) findViewById(R.id.result_list);
        // Mode.BOTH allows both pull-down and pull-up, so the refresh listener can handle
        // refreshing and loading the next page.
        list.setMode(PullToRefreshBase.Mode.BOTH);
        resultAdapter = new ScenicHeaderListAdapter();
        ListView listView = list.getRefreshableView();
        EmptyViewLayout emptyView = (EmptyViewLayout) findViewById(R.id.empty_view);
        emptyView.setButtonClickListener(new SearchResultEmptyViewListener(this));
        // The list shows this view on its own whenever the adapter has no rows.
        listView.setEmptyView(emptyView);
        listView.setAdapter(resultAdapter);
        listView.setOnItemClickListener(new SearchResultItemClickListener(this));
    }

    @Override
    public void bindListener() {
        list.setOnRefreshListener(new SearchResultRefreshListener(this));
    }

    @Override
    public void initData() {
        loadData(true);
    }

    /** true: the first page again; false: the next page. */
    final void loadData(boolean refresh) {
        page = refresh ? 1 : page + 1;
        // qianbaoLocation must be set before this runs, because it is read here without a null
        // check; the remaining filter arguments are fixed.
        ScenicApi.loadScenics(this, mErrorListener, new ScenicListCallback(this), page,
                QianbaoMapUtil.qianbaoLocation.getLongitude(), QianbaoMapUtil.qianbaoLocation.getLatitude(),
                city, "", "", keyword, "");
    }
}
