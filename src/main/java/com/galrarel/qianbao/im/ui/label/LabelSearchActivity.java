/*
 * Runs the label search screen. rootLayout starts with the panel of hot labels and history, and a
 * search response replaces its content with the result flow or the no-data view. Message 2 on the
 * handler is the pending search: LabelSearchPageHandler clears the old results and calls
 * requestLabelSearch. The search key and history clicks go through handleSearch, which stores the
 * keyword, reloads the history adapter and opens GoodsSearchActivity. Hot labels are read from
 * LabelManager's cache, and the hot flow is refilled each time hideWaitingDialog runs.
 */
package com.galrarel.qianbao.im.ui.label;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.label.LabelManager;
import com.galrarel.qianbao.im.model.label.Label;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 标签搜索：输入时 500ms 后按名称搜索标签（流式排列，点击进入该标签的集市页）；输入为空时显示
 * 热门标签与商品搜索历史，点历史或按搜索键进入商品搜索结果。
 */
public class LabelSearchActivity extends BaseActivity {

    EditText searchEditText;
    View clearButton;
    ViewGroup rootLayout;
    View noDataView;
    View loadingLayout;
    View hotHistoryLayout;
    FlowLayout searchFlow;
    FlowLabelAdapter searchAdapter;
    HistoryAdapter productAdapter;
    private FlowLayout hotFlow;
    private FlowLabelAdapter hotAdapter;
    /**
     * Built at field initialization with this activity, and handles message 2, the pending search.
     */
    Handler handler = new LabelSearchPageHandler(this);

    public static void start(Context context) {
        context.startActivity(new Intent(context, LabelSearchActivity.class));
    }

    /** 取消等待中的搜索和进行中的请求。 */
    void cancelSearch() {
        // Removing message 2 drops a search that has not run yet, and cancelRequest deals with one
        // already sent.
        handler.removeMessages(2);
        cancelRequest();
    }

    void requestLabelSearch(String keyword) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("name", keyword);
        // The keyword goes in "name", and "amount" is always "100".
        params.put("amount", "100");
        // Request code 1; the parse type and both listeners get this activity, and the response
        // listener replaces the content of rootLayout.
        getDataFromServer(1, ServerUrl.URL_SEARCH__LABEL_LIST_FOR_ADD, params, new LabelSearchResponseType(this),
                new LabelSearchResponseListener(this), new LabelSearchErrorListener(this));
    }

    /** 记入搜索历史并打开商品搜索结果。 */
    void handleSearch(String keyword) {
        // An empty keyword is ignored. The editor action passes trimmed text, so input of only
        // spaces also does nothing.
        if (TextUtils.isEmpty(keyword)) return;
        LabelManager.saveProductSearchHistory(this, keyword);
        // The history is reloaded before leaving, so the list shows the new keyword when the user
        // comes back.
        productAdapter.reload();
        GoodsSearchActivity.start(this, keyword);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_search;
    }

    @Override
    public void initViews(Context context, View view) {
        searchEditText = (EditText) findViewById(R.id.search_edit);
        clearButton = findViewById(R.id.search_clear);
        rootLayout = (ViewGroup) findViewById(R.id.root_layout);
        LayoutInflater inflater = LayoutInflater.from(this);
        // These are inflated against rootLayout for their layout params but not attached; they are
        // added to rootLayout later as needed.
        noDataView = inflater.inflate(R.layout.label_search_no_data, rootLayout, false);
        loadingLayout = inflater.inflate(R.layout.label_search_loading, rootLayout, false);
        hotHistoryLayout = inflater.inflate(R.layout.label_search_hot_history, rootLayout, false);
        searchFlow = new FlowLayout(this);
        searchFlow.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // 12dp is turned into pixels by the display density; for example, a density of 2.0 gives
        // 24px on each side.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        searchFlow.setPadding(pad, pad, pad, pad);
        searchAdapter = new FlowLabelAdapter(this);
        searchFlow.setAdapter(searchAdapter);

        hotFlow = (FlowLayout) hotHistoryLayout.findViewById(R.id.flow_hot);
        hotAdapter = new FlowLabelAdapter(this);
        // The cached hot labels may be null here, and then the flow starts empty until
        // hideWaitingDialog refills it.
        List<Label> hot = LabelManager.getInstance().getHotLabels();
        if (hot != null) hotAdapter.addLabels(hot);
        hotFlow.setAdapter(hotAdapter);
        hotFlow.notifyDataChange();
        ListView historyList = (ListView) hotHistoryLayout.findViewById(R.id.history_list);
        productAdapter = new HistoryAdapter();
        historyList.setAdapter(productAdapter);
        historyList.setOnItemClickListener(new LabelSearchListItemClickListener(this));
        // At start only the hot and history panel is attached to the content area.
        rootLayout.addView(hotHistoryLayout);
    }

    @Override
    public void initData() {
        super.initData();
        // Hot labels are fetched only when the cache is empty, and hideWaitingDialog reloads the
        // hot flow from that cache.
        if (LabelManager.getInstance().getHotLabels().isEmpty()) LabelManager.getInstance().fetchHotLabels(this);
        // Posted rather than run directly, so it runs after the current work on the main thread's
        // message queue.
        new Handler().post(new ScrollToTopRunnable(this));
    }

    @Override
    public void bindListener() {
        searchEditText.addTextChangedListener(new LabelSearchTextWatcher(this));
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other actions return false and keep the
                // editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handleSearch(searchEditText.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        clearButton.setOnClickListener(new LabelSearchClearClickListener(this));
        // Result labels and hot labels share the same kind of click listener.
        searchFlow.setOnItemClickListener(new LabelSearchItemClickListener(this));
        hotFlow.setOnItemClickListener(new LabelSearchItemClickListener(this));
    }

    @Override
    public void hideWaitingDialog() {
        super.hideWaitingDialog();
        // hotAdapter is null if this runs before initViews. Otherwise the hot flow is rebuilt from
        // LabelManager's current list each time a waiting dialog is hidden.
        if (hotAdapter != null) {
            hotAdapter.clear();
            hotAdapter.addLabels(LabelManager.getInstance().getHotLabels());
            hotFlow.notifyDataChange();
        }
    }

    /** 商品搜索历史，按时间倒序。 */
    final class HistoryAdapter extends BaseAdapter {
        /**
         * reload replaces this list instead of changing it, and a null result becomes an empty
         * list so getCount always has a list to count.
         */
        private List<SearchHistoryItem> items = new ArrayList<SearchHistoryItem>();

        HistoryAdapter() {
            reload();
        }

        void reload() {
            List<SearchHistoryItem> list = LabelManager.getProductSearchHistory(LabelSearchActivity.this);
            items = list != null ? list : new ArrayList<SearchHistoryItem>();
            notifyDataSetChanged();
        }

        SearchHistoryItem getHistoryItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, and new ones come from the platform layout
            // simple_list_item_1, whose root is a TextView.
            TextView tv = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(LabelSearchActivity.this).inflate(android.R.layout.simple_list_item_1, parent, false));
            tv.setText(items.get(position).getName());
            return tv;
        }
    }
}
