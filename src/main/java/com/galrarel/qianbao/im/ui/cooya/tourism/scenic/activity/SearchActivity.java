/*
 * Lets the user pick a scenic keyword for a city. initViews builds a flow of hot keywords and a
 * history list, each with its own adapter; bindListener sends the search and clear-history buttons
 * to one SearchClickListener and the two kinds of item taps to their own listeners. initData shows
 * the saved history and requests hot keywords, which HotKeywordCallback receives. The history
 * lives in TourismCache as a single string, and refreshHistory rebuilds the list from it each time
 * it is called.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.TourismCache;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.ScenicApi;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter.HotKeywordAdapter;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.adapter.SearchTextAdapter;
import com.galrarel.qianbao.im.views.FlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 景点搜索: a keyword box, the hot keywords and the search history kept in TourismCache.
 */
public class SearchActivity extends BaseActivity {

    private static final String EXTRA_CITY = "city";

    public static void start(BaseActivity activity, String city) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra(EXTRA_CITY, city);
        activity.startActivity(intent);
    }

    String city;
    EditText keyWordEdit;
    SearchTextAdapter historyAdapter;
    View hotSearchLinear;
    FlowLayout labelFlow;
    HotKeywordAdapter hotKeywordAdapter;
    private ListView historyList;

    @Override
    public int getLayoutId() {
        return R.layout.tourism_search_activity;
    }

    @Override
    public void initViews(Context context, View contentView) {
        mActionBar.setTitle("搜索景点");
        city = getIntent().getStringExtra(EXTRA_CITY);
        keyWordEdit = (EditText) findViewById(R.id.key_word_edit);
        hotSearchLinear = findViewById(R.id.hot_search_linear);
        labelFlow = (FlowLayout) findViewById(R.id.label_flow);
        hotKeywordAdapter = new HotKeywordAdapter();
        labelFlow.setAdapter(hotKeywordAdapter);
        historyList = (ListView) findViewById(R.id.history_list);
        historyAdapter = new SearchTextAdapter();
        historyList.setAdapter(historyAdapter);
    }

    @Override
    public void bindListener() {
        // One instance serves both buttons, so it has to tell them apart by view.
        SearchClickListener clickListener = new SearchClickListener(this);
        findViewById(R.id.search_button).setOnClickListener(clickListener);
        findViewById(R.id.clear_history_button).setOnClickListener(clickListener);
        historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this));
        labelFlow.setOnItemClickListener(new HotKeywordItemClickListener(this));
    }

    @Override
    public void initData() {
        refreshHistory();
        ScenicApi.loadHotKeywords(this, mErrorListener, new HotKeywordCallback(this));
    }

    /** Shows the saved keywords, the newest first. */
    @SuppressWarnings("unchecked")
    final void refreshHistory() {
        // The cache holds the keywords as one ";"-separated string, oldest first; for example
        // "A;B" becomes [A, B], and after the reverse the list shows B above A.
        String cache = TourismCache.getCache(this);
        List<String> keywords = new ArrayList<String>();
        // A null or empty cache skips the split, because "".split(";") returns one empty string
        // and would show a single blank row.
        if (!TextUtils.isEmpty(cache)) {
            // split() drops trailing empty parts, so "A;B;" gives two keywords, but ";A" gives an
            // empty keyword in front.
            keywords.addAll(Arrays.asList(cache.split(";")));
        }
        java.util.Collections.reverse(keywords);
        historyAdapter.setItems(keywords);
        // The whole history block is hidden while there is nothing to show; calling this method
        // again after the cache changes, such as after clearing, updates both the rows and the
        // visibility.
        findViewById(R.id.history_layout).setVisibility(keywords.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
