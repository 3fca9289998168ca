package com.galrarel.qianbao.im.ui.task.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.model.task.task.TaskItem820;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.task.TaskSearchAvtivity;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongDetailActivity820;
import com.galrarel.qianbao.im.views.EmptyViewLayout;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告任务、分享任务对应的列表
 *
 */
public class AdShareTaskListActivity extends BaseActivity implements AdapterView.OnItemClickListener, UiMarker, EmptyViewLayout.ButtonClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * The enabled state of the three labels marks the active tab, and tabLabel1 also shows the
     * name of the chosen sort.
     */
    @ViewInject(R.id.tv_task_home_1)       public TextView tabLabel1;
    @ViewInject(R.id.tv_task_home_2)       public TextView tabLabel2;
    @ViewInject(R.id.tv_task_home_3)       public TextView tabLabel3;
    /**
     * Holds the sort page task_hallsort.html. It is shown and hidden through filterPanel, not
     * directly.
     */
    @ViewInject(R.id.wb_task_1)            public WebView filterWebView;
    /**
     * Holds the ad or share filter page chosen in initViews. The third tab shows and hides it
     * directly.
     */
    @ViewInject(R.id.wb_task_2)            public WebView orderWebView;
    @ViewInject(R.id.ll_task_1)            public LinearLayout filterPanel;
    @ViewInject(R.id.ptr_task_home)        public PullToRefreshListView pullToRefreshList;
    public EmptyViewLayout                  emptyView;
    public ListView                         listView;
    com.galrarel.qianbao.im.adapter.TaskAdapter       adapter;
    private String                         orderField     = "";   //排序字段
    private String                         orderBy        = "";   //升序-a，降序-d
    private String                         sortKey        = "";   //关键字
    private String                         filterParam    = "";   //筛选条件，json格式
    /**
     * Page number sent with each request. setQueryParams and onPullDownToRefresh reset it to 1,
     * and onPullUpToRefresh sends it as it stands.
     */
    int                                    page           = 1;    //页码
    /**
     * Backing list shared with the adapter; onItemClick reads task ids from it by position.
     */
    ArrayList<TaskItem820>                taskItems      = new ArrayList<TaskItem820>();
    /**
     * Last decoded filter and sort strings from the menu pages, kept so that picking the same
     * choice again does not reload the list.
     */
    private String                         lastFilter     = "";
    private String                         lastOrderBy    = "";

    /**
     * The first and third tabs toggle their own menu and disable the other labels. The middle tab
     * closes both menus and reloads at once, sorted by rq descending, keeping the current filter
     * and clearing the keyword.
     */
    @OnClick({R.id.rl_task_home_1, R.id.rl_task_home_2, R.id.rl_task_home_3})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.rl_task_home_1: // 排序
                orderWebView.setVisibility(View.GONE);
                tabLabel2.setEnabled(false);
                tabLabel3.setEnabled(false);
                if (filterPanel.isShown()) {
                    filterPanel.setVisibility(View.GONE);
                    tabLabel1.setEnabled(false);
                } else {
                    filterPanel.setVisibility(View.VISIBLE);
                    tabLabel1.setEnabled(true);
                }
                break;
            case R.id.rl_task_home_2: // 最新
                tabLabel1.setEnabled(false);
                tabLabel2.setEnabled(true);
                tabLabel3.setEnabled(false);
                filterPanel.setVisibility(View.GONE);
                orderWebView.setVisibility(View.GONE);
                // Scroll to the top and rewind to page 1 before refreshing, so the new order is
                // shown from its first page.
                listView.setSelection(0);
                setQueryParams("rq", "d", "", filterParam);
                pullToRefreshList.setRefreshingOnCreate(null);
                break;
            case R.id.rl_task_home_3:
                filterPanel.setVisibility(View.GONE);
                tabLabel2.setEnabled(false);
                tabLabel1.setEnabled(false);
                if (orderWebView.isShown()) {
                    orderWebView.setVisibility(View.GONE);
                    tabLabel3.setEnabled(false);
                } else {
                    orderWebView.setVisibility(View.VISIBLE);
                    tabLabel3.setEnabled(true);
                }
                break;
        }
    }

    /**
     * Closes only filterPanel; orderWebView keeps its current visibility.
     */
    @OnClick(R.id.other)
    public void onWebOther(View view) {
        filterPanel.setVisibility(View.GONE);
    }

    /**
     * Replaces all four query fields and rewinds to page 1. It loads nothing itself, so callers
     * start the refresh.
     */
    public final void setQueryParams(String queryOrderField, String queryOrderBy, String querySortKey, String queryFilterParam) {
        orderField = queryOrderField;
        orderBy = queryOrderBy;
        sortKey = querySortKey;
        filterParam = queryFilterParam;
        page = 1;
    }

    @Override
    public void initViews(Context context, View view) {
        // Labels differ by direction: pulling from the top reloads the list, and pulling from the
        // bottom fetches more.
        LoadingLayoutProxy multiModeListener = (LoadingLayoutProxy) pullToRefreshList.getLoadingLayoutProxy();
        multiModeListener.setPullLabel("下拉加载", PullToRefreshBase.Mode.PULL_FROM_START);
        multiModeListener.setReleaseLabel(getString(R.string.release_to_notifyDateChanged), PullToRefreshBase.Mode.PULL_FROM_START);
        multiModeListener.setRefreshingLabel("");
        multiModeListener.setPullLabel("加载更多", PullToRefreshBase.Mode.PULL_FROM_END);
        multiModeListener.setReleaseLabel(getString(R.string.release_to_getmore), PullToRefreshBase.Mode.PULL_FROM_END);
        listView = pullToRefreshList.getRefreshableView();
        // This activity is the button listener, and both of its empty-view callbacks restart the
        // refresh.
        emptyView = new EmptyViewLayout(this);
        emptyView.setButtons("", "重新加载", this);
        pullToRefreshList.setEmptyView(emptyView);
        pullToRefreshList.setOnRefreshListener(this);
        pullToRefreshList.setOnItemClickListener(this);
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(mContext);
        mImageFetcher.addImageCache(this);
        adapter = new com.galrarel.qianbao.im.adapter.TaskAdapter(context, mImageFetcher, taskItems);
        pullToRefreshList.setAdapter(adapter);
        pullToRefreshList.setRefreshingOnCreate(null);
        configureWebView(filterWebView);
        filterWebView.loadUrl("file:///android_asset/taskMobile/task_hallsort.html");
        filterPanel.setVisibility(View.GONE);
        configureWebView(orderWebView);
        // The "ty" extra selects the title, the default filter and the page that orderWebView
        // loads. Any other value leaves filterParam empty, the title unchanged and orderWebView
        // blank.
        String titleExtra = getIntent().getStringExtra("ty");
        if ("adv".equals(titleExtra)) {
            mActionBar.setTitle("广告任务");
            filterParam = "{'ty':'adv_all'}"; //广告任务 默认广告筛选
            orderWebView.loadUrl("file:///android_asset/taskMobile/task_ad_filter.html");
        } else if ("share".equals(titleExtra)) {
            mActionBar.setTitle("分享任务");
            filterParam = "{'ty':'share_all'}"; //分享任务 默认分享筛选
            orderWebView.loadUrl("file:///android_asset/taskMobile/task_share_filter.html");
        }
        // The default sort is zh descending, combined with the filter chosen above.
        setQueryParams("zh", "d", "", filterParam);
        orderWebView.setVisibility(View.GONE);
    }

    @Override
    public void bindListener() {
        // Both menu pages share one client, so either page can send js or native commands.
        filterWebView.setWebViewClient(new FilterWebViewClient());
        orderWebView.setWebViewClient(new FilterWebViewClient());
    }

    private final class FilterWebViewClient extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // URLs with this prefix are consumed here and never navigated to; any other URL goes
            // to the default handling.
            if (url.startsWith("qbao://app/actionBar/ioc")) {
                if (url.contains("type=js")) {
                    // Strips the marker and the prefix, then splits on & and on =. Empty pieces
                    // and pieces without = are skipped, and a piece such as key= maps to an empty
                    // string. Example: ...ioc?type=js&action=sortBy&object=2 becomes
                    // javascript:sortBy(2). If action or object is absent, the text null is put in
                    // its place.
                    String urlNew = url.replace("type=js", "").replace("qbao://app/actionBar/ioc?", "");
                    Map<String, String> map = new HashMap<String, String>();
                    String[] params = urlNew.split("&");
                    if (params != null && params.length > 0) {
                        for (int i = 0; i < params.length; i++) {
                            if (!TextUtils.isEmpty(params[i]) && params[i].contains("=")) {
                                String[] keyAndValue = params[i].split("=");
                                if (keyAndValue.length > 1) {
                                    map.put(keyAndValue[0], keyAndValue[1]);
                                } else {
                                    map.put(keyAndValue[0], "");
                                }
                            }
                        }
                    }
                    String js =  "javascript:" + map.get("action") + "(" + map.get("object") + ")";
                    // The script always runs in filterWebView, whichever page sent the command.
                    filterWebView.loadUrl(js);
                } else {
                    // Example: ...ioc?type=native&action=taskOrderby&object=%7Bma%3Aa%7D leaves
                    // &action=taskOrderby&object=%7Bma%3Aa%7D. The empty leading piece is skipped,
                    // which gives action taskOrderby and object %7Bma%3Aa%7D, and that object
                    // decodes to {ma:a}.
                    String urlNew = url.replace("type=native", "").replace("qbao://app/actionBar/ioc?", "");
                    Map<String, String> map = new HashMap<String, String>();
                    String[] params = urlNew.split("&");
                    if (params != null && params.length > 0) {
                        for (int i = 0; i < params.length; i++) {
                            if (!TextUtils.isEmpty(params[i]) && params[i].contains("=")) {
                                String[] keyAndValue = params[i].split("=");
                                if (keyAndValue.length > 1) {
                                    map.put(keyAndValue[0], keyAndValue[1]);
                                } else {
                                    map.put(keyAndValue[0], "");
                                }
                            }
                        }
                    }
                    String action = map.get("action");
                    String object = map.get("object");
                    if ("taskFilter".equals(action)) {
                        // 筛选
                        String filter = URLDecoder.decode(object);
                        // A new filter keeps the current sort field, direction and keyword and
                        // replaces only filterParam, then the list rewinds and refreshes.
                        if (!filter.equals(lastFilter)) {
                            lastFilter = filter;
                            AdShareTaskListActivity.this.setQueryParams(orderField, orderBy, sortKey, filter);
                            listView.setSelection(0);
                            pullToRefreshList.setRefreshingOnCreate(null);
                        }
                    } else if ("taskOrderby".equals(action)) {
                        // 排序
                        String orderby = URLDecoder.decode(object);
                        // Each known sort string maps to a field and a direction, clears the
                        // keyword and keeps the current filter. For example, {ma:a} becomes ma
                        // ascending with the label 保证金从低到高. An unmatched string leaves the query
                        // fields unchanged but still scrolls to the top and refreshes.
                        if (!orderby.equals(lastOrderBy)) {
                            lastOrderBy = orderby;
                            if ("{zh:d}".equals(orderby)) {
                                AdShareTaskListActivity.this.setQueryParams("zh", "d", "", filterParam);
                                tabLabel1.setText("综合排序");
                            } else if ("{ma:a}".equals(orderby)) {
                                AdShareTaskListActivity.this.setQueryParams("ma", "a", "", filterParam);
                                tabLabel1.setText("保证金从低到高");
                            } else if ("{ma:d}".equals(orderby)) {
                                AdShareTaskListActivity.this.setQueryParams("ma", "d", "", filterParam);
                                tabLabel1.setText("保证金从高到低");
                            } else if ("{ti:d}".equals(orderby)) {
                                AdShareTaskListActivity.this.setQueryParams("ti", "d", "", filterParam);
                                tabLabel1.setText("时间最新");
                            }
                            listView.setSelection(0);
                            pullToRefreshList.setRefreshingOnCreate(null);
                        }
                    }
                    // Every native command closes both menus, whether or not it changed the query.
                    orderWebView.setVisibility(View.GONE);
                    filterPanel.setVisibility(View.GONE);
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_big_home_activity;
    }

    /**
     * Both empty-view buttons restart the pull-down refresh with the current query.
     */
    @Override
    public void loadFailClickListener(View v) {
        pullToRefreshList.setRefreshingOnCreate(null);
    }

    @Override
    public void noDataClickListener(View v) {
        pullToRefreshList.setRefreshingOnCreate(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes taskItems directly, and the numeric task id becomes a string by
        // concatenation with "".
        HuodongDetailActivity820.start(this, "" + taskItems.get(position).getTaskId());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-down always starts again from page 1. The form keys or, orBy, sk, f and page
        // carry the fields set by setQueryParams.
        page = 1;
        Map<String, String> maps = new HashMap();
        maps.put("or", orderField);
        maps.put("orBy", orderBy);
        maps.put("sk", sortKey);
        maps.put("f", filterParam);
        maps.put("page", page + "");
        getDataFromServer(com.android.volley.Request.Method.POST, "https://mtask.app.example/v34/task/assistant/list", maps, TaskItem820.class, new AdShareTaskListResponseListener(this), new AdShareTaskListErrorListener(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // A pull-up sends the same form with page as it stands, and uses a different pair of
        // response and error listeners from the pull-down.
        Map<String, String> maps = new HashMap();
        maps.put("or", orderField);
        maps.put("orBy", orderBy);
        maps.put("sk", sortKey);
        maps.put("f", filterParam);
        maps.put("page", page + "");
        getDataFromServer(com.android.volley.Request.Method.POST, "https://mtask.app.example/v34/task/assistant/list", maps, TaskItem820.class, new AdShareTaskListListener(this), new AdShareErrorListener(this));
    }

    // 定义菜单项对于的int值
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int groupId = 0;
        int itemId = 0;
        int orderId = 0;
        String title = "搜索";
        // Item id 0 is the search entry, which onOptionsItemSelected matches in case 0.
        MenuItem item1 = menu.add(groupId, itemId, orderId, title);
        item1.setIcon(R.drawable.actionbar_search_icon2);
        MenuItemCompat.setShowAsAction(item1, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case 0:
                startActivity(new Intent(mContext, TaskSearchAvtivity.class));
                break;
            case android.R.id.home:
                // Up closes any open menu first and finishes only when no menu is shown;
                // onBackPressed follows the same rule.
                if (orderWebView.isShown() || filterPanel.isShown()) {
                    orderWebView.setVisibility(View.GONE);
                    filterPanel.setVisibility(View.GONE);
                } else {
                    this.finish();
                    result = super.onOptionsItemSelected(item);
                }
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        if (orderWebView.isShown() || filterPanel.isShown()) {
            orderWebView.setVisibility(View.GONE);
            filterPanel.setVisibility(View.GONE);
        } else {
            this.finish();
            super.onBackPressed();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView(WebView view) {

        WebSettings webSettings = view.getSettings();
        // Settings shared by both menu pages, applied before either page loads.
        webSettings.setSupportMultipleWindows(true); // 多窗口
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // JavaScript must be on for the menu pages to run and for the javascript: URLs built in
        // FilterWebViewClient to execute.
        webSettings.setJavaScriptEnabled(true);
        // Pages load without the HTTP cache, while the app cache below is still enabled and
        // limited to 1024 * 1024 * 8 = 8,388,608 bytes in the app's cache directory.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 设置不使用缓存
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setBlockNetworkImage(false); // 允许加载网络图片
        webSettings.setUserAgentString(RuntimeSettings.userAgentPrefix); // 设置userAgent
        webSettings.setDomStorageEnabled(true); // 设置dom存储API是否可用，默认false
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);  //设置应用缓存内容的最大值
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        webSettings.setAppCacheEnabled(true);//设置缓存

        // 隐藏webview缩放按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // From Honeycomb on, zoom stays enabled and only the on-screen zoom buttons are
            // hidden.
            view.getSettings().setDisplayZoomControls(false);
        } else {
            // Older versions replace the WebView's private mZoomButtonsController with one whose
            // controls are hidden. Any reflection failure is only printed, and the default buttons
            // then remain.
            try {
                java.lang.reflect.Field field = WebView.class.getDeclaredField("mZoomButtonsController");
                field.setAccessible(true);
                ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(view);
                mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
                try {
                    field.set(view, mZoomButtonsController);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }

        }
        view.requestFocus();
    }
}
