/*
 * Runs the search entry screen: a custom action-bar search field with a source dropdown, a
 * hot-keyword grid, a two-at-a-time recommendation grid and an autocomplete list. Keywords come
 * from the confirm button or the hot and autocomplete adapters. Each keyword opens
 * SearchResultActivity with request code 100, and that screen's result either refills the field or
 * closes this one. Recommendations are fetched in pages of pageSize into pendingRecommand and
 * shown two at a time from that buffer. A dislike event arriving over EventBus swaps one item out.
 * The login check in initData comes before any loading.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.huxq17.circlecornerlayout.DpUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.SearchAutoAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.SearchHotAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.SearchRecommendAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.photo.PhotoPathCallback;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchAutoInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffDislikedEvent;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;
import com.galrarel.qianbao.im.widget.DividerItemDecoration;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends BaseActivity implements View.OnClickListener, PhotoPathCallback {

    /**
     * keyword holds the last text submitted to the result screen.
     */
    String keyword, userId;
    PopupWindow sourcePopup;
    LinearLayout defaultLayout;
    private LinearLayout fromLayout;
    TextView cancelText;
    private TextView changeText;
    ImageView logoImage, arrowImage;
    EditText searchEdit;
    private TextView fromText;
    private GridView labelFlow;
    private RecyclerView recommandRecycler;
    RecyclerView searchRecycler;
    SearchHotAdapter hotAdapter;
    private SearchRecommendAdapter recommandAdapter;
    SearchAutoAdapter searchAdapter;
	/**
	 * Toggled between 1 and 0 by the source label and passed to the result screen.
	 */
	private int searchSource = 1;
    /**
     * Search type passed to SearchResultActivity; it starts as "coupon".
     */
    String searchType = "coupon";
    private List<SearchRecommandInfo> recommandList = new ArrayList<SearchRecommandInfo>();
    /**
     * Buffer of fetched but not yet shown recommendations; loadRecommand moves them into
     * recommandList two at a time.
     */
    List<SearchRecommandInfo> pendingRecommand = new ArrayList<SearchRecommandInfo>();
    List<SearchAutoInfo> autoList = new ArrayList<SearchAutoInfo>();
    /**
     * Recommendation page number, incremented before each extra fetch.
     */
    int page = 1;
    private int pageSize = 20;

    /**
     * Requests up to 9 hot keywords, with "device" set to "2" as in the other requests here.
     */
    static void loadHotSearch(SearchActivity activity) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("limit", "9");
        map.put("device", "2");
        activity.getDataFromServer(0, ServerUrl.URL_STUFF_SEARCH_HOT, map, new SearchHotResponseType(activity),
                new SearchHotResponseListener(activity), new SearchHotErrorListener(activity));
    }

    /**
     * One autocomplete request for the given keyword; SearchAutoResponseType and its listener
     * handle the reply.
     */
    static void loadSearchAuto(SearchActivity activity, String keyword) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("kw", keyword);
        map.put("device", "2");
        activity.getDataFromServer(0, ServerUrl.URL_STUFF_SEARCH_AUTO, map, new SearchAutoResponseType(activity),
                new SearchAutoResponseListener(activity), new SearchAutoErrorListener(activity));
    }

    /**
     * Shows the next two buffered items, or whatever remains, without fetching a new page.
     */
    static void showNextRecommand(SearchActivity activity) {
        activity.loadRecommand(false);
    }

    /**
     * Sets the page to 0 and returns 0, so the next increment in loadRecommand or
     * onEventMainThread requests page 1.
     */
    static int resetPage(SearchActivity activity) {
        activity.page = 0;
        return 0;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here and unregistering in onDestroy bounds the subscription to this
        // activity's lifetime; onEventMainThread receives events only while it is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        StuffStatistics.sendStat(null, null, "12", "page", null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initViews(Context context, View view) {
        // Fills the bar's width and sits vertically centred to the right.
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT);

        View actionLayout = LayoutInflater.from(this).inflate(R.layout.stuff_activity_search_title, null);
        // The inflated title layout replaces the standard title; home and up are hidden, and the
        // title text is blanked.
        mActionBar.setCustomView(actionLayout, params);
        mActionBar.setDisplayShowCustomEnabled(true);
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayHomeAsUpEnabled(false);
        mActionBar.setTitle("");

        defaultLayout = (LinearLayout) findViewById(R.id.ll_default);

        fromText = (TextView) actionLayout.findViewById(R.id.tv_from);
        fromLayout = (LinearLayout) actionLayout.findViewById(R.id.ll_from);
        logoImage = (ImageView) actionLayout.findViewById(R.id.iv_logo);
        arrowImage = (ImageView) actionLayout.findViewById(R.id.iv_arror);
        cancelText = (TextView) actionLayout.findViewById(R.id.tv_cancel);
        changeText = (TextView) findViewById(R.id.tv_change);

        searchEdit = (EditText) actionLayout.findViewById(R.id.et_search);

        labelFlow = (GridView) findViewById(R.id.label_flow);

        recommandRecycler = (RecyclerView) findViewById(R.id.rv_recommand);
        searchRecycler = (RecyclerView) findViewById(R.id.rv_search);

        View popupView = LayoutInflater.from(this).inflate(R.layout.stuff_search_title_popup_window_select, null);

        LinearLayout contentLayout = (LinearLayout) popupView.findViewById(R.id.ll_content);
        TextView couponText = (TextView) popupView.findViewById(R.id.tv_coupon);
        TextView taobaoText = (TextView) popupView.findViewById(R.id.tv_taobao);
        TextView tmallText = (TextView) popupView.findViewById(R.id.tv_tmall);
        TextView jdText = (TextView) popupView.findViewById(R.id.tv_jd);

        setDrawableIcon(couponText, R.drawable.stuff_icon_coupon);
        setDrawableIcon(taobaoText, R.drawable.stuff_icon_logo_taobao);
        setDrawableIcon(tmallText, R.drawable.stuff_icon_logo_tianmao);
        setDrawableIcon(jdText, R.drawable.stuff_icon_logo_jd);

        couponText.setOnClickListener(new CouponClickListener(this));
        taobaoText.setOnClickListener(new TaobaoClickListener(this));
        tmallText.setOnClickListener(new TmallClickListener(this));
        jdText.setOnClickListener(new JdClickListener(this));

        // A dropdown 120 dp wide and full height, so touches below the menu still land on
        // popupView.
        final int popupWidth = DpUtils.dp2px(this, 120f);
        sourcePopup = new PopupWindow(popupView, popupWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        sourcePopup.setOnDismissListener(new PopupDismissListener(this));

        sourcePopup.setFocusable(true);
        sourcePopup.setOutsideTouchable(true);
        sourcePopup.update();

        // On older Android releases a background is needed before outside touches and the back key
        // dismiss the popup.
        ColorDrawable colorDrawable = new ColorDrawable(0);
        sourcePopup.setBackgroundDrawable(colorDrawable);

        popupView.setOnTouchListener(new SearchOutsideTouchListener(this, contentLayout));
    }

    @Override
    public void bindListener() {
        changeText.setOnClickListener(SearchActivity.this);
        fromText.setOnClickListener(SearchActivity.this);
        fromLayout.setOnClickListener(this);
        cancelText.setOnClickListener(SearchActivity.this);
        searchEdit.addTextChangedListener(textWatcher);
        searchEdit.setOnEditorActionListener(editorActionListener);

        hotAdapter = new SearchHotAdapter();
        labelFlow.setAdapter(hotAdapter);
        hotAdapter.setListener(SearchActivity.this);

        recommandAdapter = new SearchRecommendAdapter(this, recommandList);
        recommandRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        recommandRecycler.setAdapter(recommandAdapter);

        searchAdapter = new SearchAutoAdapter(this, autoList);

        searchRecycler.setLayoutManager(new LinearLayoutManager(this));

        // The divider is built with the autocomplete adapter.
        RecyclerView.ItemDecoration divider = new DividerItemDecoration.DividerBuilder(this).adapter(searchAdapter).color(getResources().getColor(R.color.homepage_divider)).build();

        searchRecycler.addItemDecoration(divider);

        searchAdapter.setListener(SearchActivity.this);
        searchRecycler.setAdapter(searchAdapter);
    }

    @Override
    public void initData() {

        // initData only starts the login check; SearchLoginListener carries on from there.
        checkLoginQB(new SearchLoginListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.stuff_activity_search;
    }

    @Override
    public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
            case R.id.tv_cancel:
                // trim never returns null, so the test reduces to non-empty. With text, the button
                // opens results and records a click; when the field is empty, it closes the
                // screen.
                keyword = searchEdit.getText().toString().trim();
                if (keyword != null && keyword.length() != 0) {
                    openSearchResult();

                    StuffStatistics.sendStat("search", null, null, "click", keyword);
                } else
                    finish();

                break;

            case R.id.tv_change:
                loadRecommand(true);

                break;

            case R.id.tv_from:
                // Flips 1 to 0 and 0 to 1 and updates the label; any other value would be left as
                // it is.
                switch (searchSource) {
                    case 1:
                        searchSource = 0;
                        fromText.setText("站内");
                        break;
                    case 0:
                        searchSource = 1;
                        fromText.setText("站外");
                        break;
                }
                break;

            case R.id.ll_from:
                // Toggles the source dropdown and flips the arrow to match. Dismissal by an
                // outside touch goes through PopupDismissListener instead.
                if (sourcePopup.isShowing()) {
                    sourcePopup.dismiss();

                    arrowImage.setImageResource(R.drawable.btn_drop);
                } else {
                    sourcePopup.showAsDropDown(v);

                    arrowImage.setImageResource(R.drawable.btn_drop_up_arrow);
                }
                break;
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so an 18 dp square is set first;
     * without bounds the icon would not appear.
     */
    private void setDrawableIcon(TextView textView, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, DpUtils.dp2px(this, 18f), DpUtils.dp2px(this, 18f));
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Opens the result screen with request code 100, which onActivityResult handles. Clearing the
     * field afterwards also notifies textWatcher.
     */
    final void openSearchResult() {
        SearchResultActivity.start(SearchActivity.this, searchType, searchSource, keyword, true, 100);
        searchEdit.setText("");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 is handled. RESULT_OK with a non-empty "returnKeywords" puts that text
        // back with the cursor at its end and opens the keyboard 500 ms later. RESULT_CANCELED
        // closes this screen too, and other codes are ignored.
        if(requestCode== 100){//搜索结果页
            switch (resultCode){
                case RESULT_OK:
                    if(data!=null){
                        String keyword=data.getStringExtra("returnKeywords");
                        if(!TextUtils.isEmpty(keyword)){
                            searchEdit.setText(keyword);
                            searchEdit.setSelection(keyword.length());
                            searchEdit.requestFocus();
                            searchEdit.postDelayed(showKeyboardTask, 500);
                        }
                    }
                    break;
                case RESULT_CANCELED:
                  finish();
                    break;
            }
        }
    }

    /**
     * Field initializers run when the activity is constructed, so these listeners already exist by
     * the time bindListener attaches them.
     */
    private TextWatcher textWatcher = new SearchTextWatcher(this);
    private TextView.OnEditorActionListener editorActionListener = new SearchEditorActionListener(this);

    @Override
    public final void onPathSelected(String path) {
        keyword = path;

        openSearchResult();

        StuffStatistics.sendStat("search_hot", null, null, "click", path);
    }

    private Runnable showKeyboardTask = new ShowKeyboardRunnable(this);

    /**
     * Shows the first two buffered items when at least two exist. With fewer, append true fetches
     * the next page, while false shows what remains and empties the buffer. Example: with 5
     * buffered, calls show items 1-2 then 3-4, leaving 1; a call with append true then fetches
     * page + 1, and one with false shows that last item.
     */
    private void loadRecommand(boolean append) {

        if (pendingRecommand.size() >= 2) {

            recommandList.clear();
            recommandList.addAll(pendingRecommand.subList(0, 2));
            recommandAdapter.notifyDataSetChanged();
            // The buffer becomes a subList view over the entries not yet shown, rather than having
            // the first two removed.
            pendingRecommand = pendingRecommand.subList(2, pendingRecommand.size());
        } else if (append) {
            page++;

            loadRecommandData();
        } else {
            recommandList.clear();
            recommandList.addAll(pendingRecommand);

            recommandAdapter.notifyDataSetChanged();

            pendingRecommand.clear();
        }
    }

    final void loadRecommandData() {

        HashMap<String, String> params = new HashMap<String, String>();
        // Paged request: page and size together select which slice is returned, and the listener
        // handles the reply.
        params.put("userId", userId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        params.put("device", "2");

        getDataFromServer(0, ServerUrl.URL_STUFF_SEARCH_RECOMMAND, params, new SearchRecommandResponseType(this), new SearchResultResponseListener(this), new SearchResultErrorListener(this));
    }

    /**
     * Removes the disliked card, then fills its slot from the head of the buffer, or fetches the
     * next page when the buffer is empty. A null event or a position past the end of recommandList
     * is ignored.
     */
    public void onEventMainThread(StuffDislikedEvent event) {
        if (null == event || event.position >= recommandList.size())
            return;

        recommandList.remove(event.position);

        if (pendingRecommand.size() > 0) {
            recommandList.add(pendingRecommand.get(0));

            pendingRecommand.remove(0);
        } else {
            page++;

            loadRecommandData();
        }

        // Refreshes right after the removal; items fetched through loadRecommandData arrive later
        // through its listener.
        recommandAdapter.notifyDataSetChanged();
    }
}
