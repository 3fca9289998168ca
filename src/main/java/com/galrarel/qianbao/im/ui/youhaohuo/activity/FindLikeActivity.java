/*
 * Shows items similar to one product in a pull-to-refresh list and lets the user switch between a
 * two-column grid and a single-column list. The product arrives as a SearchRecommandInfo through
 * start(), and initData turns it into stuffId before a login check runs. loadSimilarStuff asks the
 * server for one page at a time, and setSimilarStuff writes each result into stuffList, which the
 * adapter renders. A refresh puts the original product back at the top of the list, and loading
 * more only appends. page, stuffList and the adapter's view mode are shared by the request, the
 * result and the click handlers.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.divider.DividerBuilder;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.HomeTitleScrollListener;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.MultiTypeSimilarAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 找相似
 */
public class FindLikeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * 返回按钮
     */
    private TextView backView;
    /**
     * 切换展示模式按钮
     */
    private ImageView displayModeSwitcher;
    PullToRefreshRecyclerView pullToRefreshView;
    private RecyclerView recyclerView = null;
    MultiTypeSimilarAdapter adapter;
    /**
     * 回到顶部按钮
     */
    ImageView topButton;
    /**
     * 网络请求使用的userId
     */
    String userId;
    /**
     * 网络请求使用的stuffId
     */
    String stuffId;
    /**
     * The product passed in by start(). It supplies stuffId and becomes the first row after every
     * refresh.
     */
    SearchRecommandInfo recommandInfo;

    /**
     * 元素表
     */
    List<StuffInfo> stuffList = new ArrayList<StuffInfo>();
    /**
     * The page last requested, starting at 1. A refresh sets it back to 1, and each load-more
     * raises it before the request goes out, so one refresh followed by two load-mores asks for
     * page 3. pageSize is sent as the size parameter.
     */
    int page = 1;
    int pageSize = 10;
    boolean isLocal = false;
    /**
     * The extra keys "bean" and "local" must match the keys initData reads, or the activity starts
     * with no product and isLocal false.
     */
    public static void start(Context packageContext, SearchRecommandInfo bean,boolean isLocal){
        Intent intent = new Intent(packageContext, FindLikeActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("local",isLocal);
        packageContext.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page statistic on every resume, which includes coming back from another
        // screen, not only the first launch.
        StuffStatistics.sendStat(null,null,"16","page",null);
    }

    @Override
    protected boolean addWindowFeatures() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.stuff_activity_find_like;
    }

    @Override
    public void initViews(Context context, View mainView) {
        backView = (TextView) findViewById(R.id.tv_back);
        backView.setOnClickListener(this);
        displayModeSwitcher = (ImageView) findViewById(R.id.display_mode_switcher);
        topButton = (ImageView) findViewById(R.id.iv_top);

        displayModeSwitcher.setOnClickListener(this);
        topButton.setOnClickListener(this);

        pullToRefreshView = (PullToRefreshRecyclerView) findViewById(R.id.community_list);
        pullToRefreshView.setAllowOverScroll(true);
        pullToRefreshView.setDirectReset(true);
        pullToRefreshView.setScrollingWhileRefreshingEnabled(true);
        // BOTH turns on pulling down from the start and pulling up from the end, so the refresh
        // listener can get both gestures.
        pullToRefreshView.setMode(PullToRefreshBase.Mode.BOTH);
        LoadingLayoutProxy loadingLayoutProxy = (LoadingLayoutProxy) pullToRefreshView
                .getLoadingLayoutProxy();
        // 设置上拉和下拉对应的tip
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2),
                PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        // The end of the list gets its own pull label, separate from the start's label, so the
        // pull-up gesture shows different text.
        loadingLayoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2),
                PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label),
                PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayoutProxy.reset();

        recyclerView = pullToRefreshView.getRefreshableView();
        // Grid mode uses two spans. spanSizeLookup decides how many spans each position takes, so
        // a row can fill the full width. This matches view mode 1 set just below.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        layoutManager.setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeSimilarAdapter(this, stuffList);
        adapter.setViewMode(1);

        // 设置Adapter
        recyclerView.setAdapter(adapter);
        DividerBuilder builder = new DividerBuilder(this);
        // The divider builder gets the adapter as well as a color, so how the dividers are laid
        // out can depend on the adapter's rows.
        RecyclerView.ItemDecoration divider = builder.setAdapter(adapter).setColor(getResources().getColor(R.color.homepage_divider)).build();
        recyclerView.addItemDecoration(divider);
    }

    @Override
    public void bindListener() {
        pullToRefreshView.setOnRefreshListener(new FindLikeRefreshListener(this));
        // One listener object is registered with the RecyclerView's scroll events and also with
        // the pull-to-refresh view's position events. Both sources report to the same
        // scrollListener callback.
        HomeTitleScrollListener listener = new HomeTitleScrollListener(getResources(),null,scrollListener);
        recyclerView.addOnScrollListener(listener);
        pullToRefreshView.setOnScrollPositionListener(listener);
    }

    /**
     * Field initializers run when the activity object is built, before any lifecycle callback, so
     * this field and spanSizeLookup are already set when bindListener and initViews use them.
     */
    HomeTitleScrollListener.TitleScrollCallback scrollListener =
            new FindLikeHomepageViewListener(this);
    /**
     * 读取传入的商品信息并检查登录
     */
    @Override
    public void initData() {
        // If the "local" extra is missing, isLocal defaults to false.
        isLocal = getIntent().getBooleanExtra("local",false);
        recommandInfo = (SearchRecommandInfo)getIntent().getSerializableExtra("bean");
        // With no bean, stuffId stays null and is sent to the server that way.
        if(recommandInfo != null){
            stuffId = String.valueOf(recommandInfo.getStuffId());
        }
        checkLoginQB(new FindLikeLoginListener(this));
    }
    /**
     * Wraps each bean as a type-2 StuffInfo, keeping the server's order. An empty input gives an
     * empty list. beanList must not be null, because the for-each loop would throw.
     */
    static List<StuffInfo> toStuffInfoList(List<SearchRecommandInfo> beanList){
        List<StuffInfo> stuffList = new ArrayList<StuffInfo>();
        for(SearchRecommandInfo bean:beanList){
            stuffList.add(new StuffInfo(2,bean));
        }
        return stuffList;
    }

    /**
     * 请求相似商品，isMore为true时加载下一页，否则从第一页开始
     */
    void loadSimilarStuff(boolean isMore){
        // Refresh and load-more differ only in which page number gets sent. Every other parameter
        // is the same for both.
        if(isMore){
            page++;
        }else{
            page = 1;
        }
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("stuffId", stuffId);
        params.put("page", String.valueOf(page));
        params.put("size", String.valueOf(pageSize));
        params.put("device", "2");
        // The response listener gets the inverse of isMore, so a refresh request passes true and a
        // load-more passes false.
        getDataFromServer(0, ServerUrl.URL_STUFF_SEARCH_SIMILAR, params, new FindLikeListResponseType(this),
                new FindLikeListResponseListener(this, !isMore), new FindLikeListErrorListener(this));
    }

    /**
     * 刷新时在列表头部放入当前商品，加载更多时直接追加
     */
    void setSimilarStuff(boolean isMore, List<SearchRecommandInfo> beanList){
        // stuffList is changed in place and never reassigned, because it is the same object given
        // to the adapter's constructor.
        if(isMore){
            stuffList.addAll(toStuffInfoList(beanList));
        }else{
            // After a refresh, the list holds a type-0 row for recommandInfo followed by the new
            // page. With 10 results that is 11 rows, and each load-more adds its rows after them.
            stuffList.clear();
            stuffList.add(new StuffInfo(0, recommandInfo));
            stuffList.addAll(toStuffInfoList(beanList));
        }
        // A full notifyDataSetChanged is used whether rows were appended or the whole list was
        // replaced.
        adapter.notifyDataSetChanged();
    }

    /**
     * Asks for data tied to this product by stuffId and device only, with no paging. Responses and
     * errors go to their own listener classes.
     */
    void loadSpecialShop(){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("stuffId", stuffId);
        params.put("device", "2");
        getDataFromServer(0, ServerUrl.URL_STUFF_SEARCH_SPECIAL_SHOP, params, new FindLikeSpecialResponseType(this),
                new FindLikeSpecialResponseListener(this), new FindLikeErrorListener(this));
    }

    /**
     * The same lookup object is reused every time the grid layout manager is rebuilt in onClick.
     */
    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new FindLikeSpanSizeLookup(this);

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.display_mode_switcher:
                // The adapter's view mode says which layout is active: 1 means grid, 2 means list.
                // Every switch builds a new layout manager and rebinds all rows, and the icon
                // changes to the other drawable.
                if(adapter.getViewMode() == 1){
                    LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
                    recyclerView.setLayoutManager(linearlayoutManager);
                    adapter.setViewMode(2);
                    adapter.notifyDataSetChanged();
                    displayModeSwitcher.setImageResource(R.drawable.goods_display_mode_grid);
                }else{
                    GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
                    // A new GridLayoutManager has no span lookup until one is set, so
                    // spanSizeLookup has to be attached again here or every item would take one
                    // span.
                    layoutManager.setSpanSizeLookup(spanSizeLookup);
                    adapter.setViewMode(1);
                    recyclerView.setLayoutManager(layoutManager);
                    adapter.notifyDataSetChanged();
                    displayModeSwitcher.setImageResource(R.drawable.goods_display_mode_list);
                }
                break;
            case R.id.iv_top:
                // Scrolls smoothly back to the first position, which after a refresh is the
                // original product.
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }

}
