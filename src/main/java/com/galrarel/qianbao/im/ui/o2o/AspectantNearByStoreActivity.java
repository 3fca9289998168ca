/*
 * Lets the user search nearby stores. It lists saved search history, and it hands a chosen or
 * typed keyword to the store search result screen while saving that keyword as history. The city,
 * area and business category ids given to start travel in the intent. They are read when the
 * autocomplete handler is built and read again on every search. NearByStoreCallback turns a
 * message carrying a partial keyword into a request for suggested store names, filtered by
 * whichever ids are positive and tagged with the shared requestTag. The adapters and listener
 * helpers call back into the activity through onResult and searchIfNotBlank.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.adapter.PaintedItemDecoration;
import com.galrarel.qianbao.im.logic.ResultCallback;
import com.galrarel.qianbao.im.logic.city.O2OLocalStore;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.o2o.search.StoreAutoCompleteAdapter;
import com.galrarel.qianbao.im.ui.o2o.search.StoreHistoryAdapter;
import com.galrarel.qianbao.im.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AspectantNearByStoreActivity extends BaseActivity
        implements ResultCallback {

    EditText searchEditText;
    View clearButton;
    RecyclerView recyclerView;
    /**
     * The same list instance goes to both keywordAdapter and NearByStoreCallback; the handler
     * holds it only weakly.
     */
    List<String> keywords;
    NearByStoreCallback searchHandler;
    /**
     * Rows for suggestionAdapter, as filled by loadHistory: either empty, or a HistoryHeader
     * followed by the saved keys.
     */
    List<Object> suggestions;
    StoreHistoryAdapter suggestionAdapter;
    StoreAutoCompleteAdapter keywordAdapter;
    /**
     * Static, so every instance of this screen and every autocomplete request shares this one tag.
     */
    static final Object requestTag = new Object();
    private View searchIcon;

    private TextWatcher textWatcher = new NearByStoreSearchWatcher(this);
    private TextView.OnEditorActionListener editorActionListener = new NearByEditorActionListener(this);
    private View.OnClickListener searchIconClickListener = new NearBySearchClickListener(this);
    private View.OnClickListener clearClickListener = new NearByClearClickListener(this);

    public static void start(Context context, int cityId, int areaId, int bussinessCategoryId) {
        Intent intent = new Intent(context, AspectantNearByStoreActivity.class);
        intent.putExtra("cityId", cityId);
        intent.putExtra("areaId", areaId);
        intent.putExtra("bussinessCategoryId", bussinessCategoryId);
        context.startActivity(intent);
    }

    @Override
    public void initViews(Context mContext, View rootView) {
        ActionBar.LayoutParams lp = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        View view = LayoutInflater.from(this).inflate(R.layout.aspectant_search_title, null);
        mActionBar.setCustomView(view, lp);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setTitle("");

        recyclerView = (RecyclerView) findViewById(R.id.recycle_view);

        searchEditText = (EditText) view.findViewById(R.id.search_edittext);
        Utils.setEditCursor(searchEditText, R.drawable.cursor_green);

        clearButton = view.findViewById(R.id.search_clear);
        searchIcon = view.findViewById(R.id.icon_search);
    }

    @Override
    public void initData() {
        super.initData();

        // Missing extras default to 0, and NearByStoreCallback treats that as no filter because it
        // only adds ids above zero.
        int cityId = getIntent().getIntExtra("cityId", 0);
        int areaId = getIntent().getIntExtra("areaId", 0);
        int bussinessCategoryId = getIntent().getIntExtra("bussinessCategoryId", 0);

        suggestions = new ArrayList<>();

        keywords = new ArrayList<>();
        keywordAdapter = new StoreAutoCompleteAdapter(this, keywords, this);
        searchHandler = new NearByStoreCallback(keywordAdapter,
                keywords, cityId, areaId, bussinessCategoryId);

        // History is loaded into the list before suggestionAdapter wraps it, so the adapter starts
        // out holding the saved keys.
        loadHistory(suggestions);

        suggestionAdapter = new StoreHistoryAdapter(this, suggestions, this);

        // recycle view
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new PaintedItemDecoration.DividerBuilder(this)
                .size(1)
                .color(getResources().getColor(R.color.homepage_divider))
                .build());
        // recyclerView is assigned in initViews, so this setup expects initViews to have run
        // first.
        recyclerView.setAdapter(suggestionAdapter);
    }

    @Override
    public void bindListener() {
        searchEditText.addTextChangedListener(textWatcher);
        searchEditText.setOnEditorActionListener(editorActionListener);
        clearButton.setOnClickListener(clearClickListener);
        searchIcon.setOnClickListener(searchIconClickListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_o2o_nearby_search;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request code 2009, RESULT_OK with a non-null returnKeywords extra refills the
            // search box, and RESULT_CANCELED closes this screen as well.
            case 2009: {
                switch (resultCode) {
                    case Activity.RESULT_OK://搜索
                        if (data != null) {
                            String keywords = data.getStringExtra("returnKeywords");
                            if (keywords != null) {
                                // Setting the text also fires the text watcher that bindListener
                                // attached to this field.
                                searchEditText.setText(keywords);
                            }
                        }
                        break;
                    case Activity.RESULT_CANCELED://取消
                        finish();
                        break;
                }
                break;
            }
        }
    }

    /**
     * Clears the given list before refilling it. For example, saved keys ["a","b"] give
     * [HistoryHeader, "a", "b"], while no saved keys leave the list empty with no header.
     */
    private void loadHistory(final List<Object> contents) {
        List<String> keys = O2OLocalStore.getInstance().getSearchKeys(this);
        contents.clear();
        if (!keys.isEmpty()) {
            contents.add(new StoreHistoryAdapter.HistoryHeader());
            contents.addAll(keys);
        }
    }

    @Override
    public final void onResult(String keyword) {
        doSearch(keyword);
        searchEditText.setText(keyword);
    }

    /**
     * Opens the result screen with the three ids reread from the launching intent, then saves the
     * keyword as history. No blank check is done here; searchIfNotBlank adds one.
     */
    final void doSearch(String keywords) {
        AspectantStoreSearchResultActivity.start(
                this,
                getIntent().getIntExtra("cityId", 0),
                getIntent().getIntExtra("areaId", 0),
                getIntent().getIntExtra("bussinessCategoryId", 0),
                keywords);
        O2OLocalStore.getInstance().addSearchKey(this, keywords);
    }

    // Searches only for non-blank input, otherwise asks the user to type something
    static void searchIfNotBlank(AspectantNearByStoreActivity activity, String keywords) {
        // Null input or whitespace-only input such as "   " (which trims to length 0) shows the
        // toast instead of searching.
        if (keywords != null && keywords.trim().length() != 0) {
            activity.doSearch(keywords);
        } else {
            Toast.makeText(activity, "请输入搜索内容", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Holds the adapter and the keyword list through weak references, so this handler alone does
     * not keep them reachable.
     */
    static final class NearByStoreCallback extends Handler {

        final WeakReference<StoreAutoCompleteAdapter> adapterRef;
        final WeakReference<List<String>> keywordsRef;
        private final Map<String, String> extraParams;

        public NearByStoreCallback(StoreAutoCompleteAdapter adapter,
                                   List<String> keywords, int cityId, int areaId, int bussinessCategoryId) {
            keywordsRef = new WeakReference<>(keywords);
            adapterRef = new WeakReference<>(adapter);
            // Built once per handler. For example, cityId 5, areaId 0 and category 3 give
            // {cityId:"5", bussinessCategoryId:"3"}.
            extraParams = new HashMap<>();
            if (cityId > 0) {
                extraParams.put("cityId", String.valueOf(cityId));
            }
            if (areaId > 0) {
                extraParams.put("areaId", String.valueOf(areaId));
            }
            if (bussinessCategoryId > 0) {
                extraParams.put("bussinessCategoryId", String.valueOf(bussinessCategoryId));
            }
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            Map<String, String> params = new HashMap<>();
            // msg.obj must be the partial keyword as a String; any other non-null type throws
            // ClassCastException on this cast.
            params.put("associationWord", (String) msg.obj);
            // Both the type token and the response listener receive this handler, which gives them
            // its weak references.
            QBaoJsonRequest<List<String>> request = new QBaoJsonRequest<>(
                    1,
                    "https://shop.example/api/search/storeAlias",
                    new StringListTypeToken(this),
                    new NearByStoreResponseListener(this),
                    null
            );
            // The keyword parameter is added first, then the fixed location and category filters,
            // so every suggestion request carries both.
            request.addParams(params);
            request.addParams(extraParams);
            request.setTag(requestTag);
            QianbaoApplication.getInstance().getRequestQueue().add(request);
        }
    }
}
