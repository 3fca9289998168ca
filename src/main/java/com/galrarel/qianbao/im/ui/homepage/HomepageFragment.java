/*
 * Shows the home shopping tab: a pull-to-refresh grid of home modules under a top bar whose style
 * follows scrolling, plus a floating hover button. initViews wires the views, the click listeners
 * and the HomepageManager listeners, then starts a refresh marked by firstLoad, which
 * RefreshListener reads and clears. Helper classes in this package keep a reference to the
 * fragment and use its package-private views, adapter and handler, and network callbacks post
 * their UI work through handler. onActivityAttached resumes the adapter and may request the
 * one-time experience hint, onTabHidden pauses the adapter, and onDestroy undoes onCreate's
 * receiver registration.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.GoodsRecommendManager;
import com.galrarel.qianbao.im.logic.homepage.HomepageCallback;
import com.galrarel.qianbao.im.logic.homepage.HomepageManager;
import com.galrarel.qianbao.im.logic.homepage.HomepageModuleConstants;
import com.galrarel.qianbao.im.logic.homepage2.BoolCallback;
import com.galrarel.qianbao.im.logic.homepage2.HoverBtnCallback;
import com.galrarel.qianbao.im.logic.homepage2.PopAdCallback;
import com.galrarel.qianbao.im.logic.homepage2.ResultCallback;
import com.galrarel.qianbao.im.model.experience.ExperiStatusModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.adapter.HomepageAdapter;
import com.galrarel.qianbao.im.ui.main.BaseTabFragment;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.utils.QBEvent;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.ExperienceSharedPreferences;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;
import com.galrarel.qianbao.im.widget.divider.DividerBuilder;

import java.util.HashMap;

public class HomepageFragment extends BaseTabFragment implements HomepageCallback, HomepageModuleConstants {

    PullToRefreshRecyclerView pullToRefreshView;
    /**
     * True when the next pull-down should be a full first load that also passes the pop-ad
     * listener. It is set in initViews and onStart and cleared by RefreshListener.
     */
    boolean firstLoad;
    View menuBtn, cartBtn, scanBtn, goTopBtn;
    TextView searchText;

    SimpleDraweeView hoverBtn;

    RecyclerView recyclerView;
    HomepageAdapter adapter;
    /**
     * Created in onCreate, which runs on the main thread, so runnables posted by the callbacks run
     * there.
     */
    Handler handler;
    private LoginResponseReceiver loginReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler = new Handler();

        // 登陆状态监听
        loginReceiver = new LoginResponseReceiver(GoodsRecommendManager.getInstance());
        // Lets the recommended-goods manager react to login responses. This must stay paired with
        // the unregister call in onDestroy.
        getActivity().registerReceiver(loginReceiver, LoginResponseReceiver.createIntentFilter());
    }

    @Override
    public void initViews(Context activity, View rootView) {
        // Shopping Tab Top Bar
        searchText = (TextView) rootView.findViewById(R.id.search_text);
        menuBtn = rootView.findViewById(R.id.menu_btn);
        cartBtn = rootView.findViewById(R.id.cart_btn);
        scanBtn = rootView.findViewById(R.id.scan_btn);
        goTopBtn = rootView.findViewById(R.id.go_top);

        // Hover Button
        hoverBtn = (SimpleDraweeView) rootView.findViewById(R.id.hover_btn);
        // The hover button's bottom margin fills the height left below the top bar, the status
        // bar, the banner (750:400 of the screen width) and the tab area, but never less than 69
        // dp. Example: on a 1080×1920 screen the banner is 1080*400/750 = 576. With a 72-pixel
        // status bar and the dp sizes at 3x (156, 525, 126), space = 1920-156-72-576-525-126 =
        // 465. That is above the 207-pixel minimum, so the margin is 465.
        Activity context = getActivity();
        DisplayMetrics outMetrics = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;
        int screenWidth = outMetrics.widthPixels;
        int statusbarHeight = Utils.getStatusbarHeight(getActivity());
        int topBarHeight = Utils.dpToPixel(context, 52);
        int homeBannerHeight = screenWidth * 400 / 750;
        int tabHeight = Utils.dpToPixel(context, 175);
        int hoverBtnHeight = Utils.dpToPixel(context, 42);
        int spaceHeight = screenHeight - topBarHeight - statusbarHeight - homeBannerHeight - tabHeight - hoverBtnHeight;
        int hoverBtnBottomMargin = Utils.dpToPixel(context, 15) + Utils.dpToPixel(context, 39) + Utils.dpToPixel(context, 15);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) hoverBtn.getLayoutParams();
        lp.bottomMargin = spaceHeight < hoverBtnBottomMargin ? hoverBtnBottomMargin : spaceHeight;

        // Content
        pullToRefreshView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.homepage_recycler_view);
        rootView.findViewById(R.id.search_btn).setOnClickListener(searchClickListener);
        rootView.findViewById(R.id.menu_layout).setOnClickListener(menuClickListener);
        rootView.findViewById(R.id.cart_layout).setOnClickListener(cartClickListener);
        scanBtn.setOnClickListener(scanClickListener);
        goTopBtn.setOnClickListener(goTopClickListener);

        recyclerView = pullToRefreshView.getRefreshableView();
        // Four spans per row. HomepageSpanSizeLookup returns span counts out of these four.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(activity, 4);
        ((GridLayoutManager) layoutManager).setSpanSizeLookup(spanSizeLookup);
        recyclerView.setLayoutManager(layoutManager);

        // keywords and hoverBtn
        HomepageManager.getInstance().registerKeywordsListener(loginStatusListener);
        // Keyword and hover updates arrive through these listeners, and each listener posts to
        // handler before it touches views.
        HomepageManager.getInstance().registerHoverBtnListener(hoverBtnListener);

        // 初始化数据
        adapter = HomepageManager.getInstance().createAdapter((BaseActivity) getActivity(), adapterListener);
        // HomepageSpanSizeLookup reads this adapter's view types, so the adapter must be in place
        // before the grid first lays out.
        recyclerView.setAdapter(adapter);

        DividerBuilder dividerBuilder = new DividerBuilder(getActivity());
        RecyclerView.ItemDecoration itemDecoration = dividerBuilder.setAdapter(adapter).setColor(getResources().getColor(R.color.homepage_divider)).build();
        recyclerView.addItemDecoration(itemDecoration);

        // 打开overscroll效果
        pullToRefreshView.setAllowOverScroll(true);
        //关闭快速滚到刷新完成
        pullToRefreshView.setDirectReset(true);
        //刷新时允许滚动
        pullToRefreshView.setScrollingWhileRefreshingEnabled(true);
        // 设置下拉刷新模式
        pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // 修改PullToRefresh提示文字
        LoadingLayoutProxy loadingLayout = (LoadingLayoutProxy) pullToRefreshView.getLoadingLayoutProxy();
        loadingLayout.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        loadingLayout.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        // Labels for PULL_FROM_END are set even though the mode is PULL_FROM_START, so they are
        // ready whenever pulling from the end is enabled, which triggers onPullUpToRefresh.
        loadingLayout.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayout.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        loadingLayout.reset(); // 刷新状态回到初始状态

        // Pulling down reloads the modules; pulling up loads more recommended goods.
        pullToRefreshView.setOnRefreshListener(new RefreshListener(this));

        // One listener follows both the list scroll and the pull header offset, and reports
        // thresholds to titleStyleListener, which restyles the top bar and shows or hides
        // goTopBtn.
        HomeTitleScrollListener scrollListener = new HomeTitleScrollListener(getResources(), rootView.findViewById(R.id.homepage_title_layout), titleStyleListener);
        recyclerView.addOnScrollListener(scrollListener);
        //头部滑动监听
        pullToRefreshView.setOnScrollPositionListener(scrollListener);

        // Set before setRefreshing so that the refresh it triggers takes the first-load path.
        firstLoad = true;
        pullToRefreshView.setRefreshing();

        // 411 曝光点击事件
        QBEvent.send411ClickEvent(0, "首页",0, 0,"","");
    }

    /**
     * Field initializers run when the fragment is constructed, before onCreate and initViews, so
     * these listeners already exist when they are registered.
     */
    private HomeTitleScrollListener.TitleScrollCallback titleStyleListener = new TopBarStyleListener(this);

    private ResultCallback loginStatusListener = new LoginStatusListener(this);

    private HoverBtnCallback hoverBtnListener = new HoverBtnListener(this);

    /**
     * Package-private because RefreshListener passes it to HomepageManager.refresh, on the first
     * load only.
     */
    PopAdCallback dataListener = new HomePopAdListener(this);

    /**
     * Read by HoverBtnRunnable when it loads the hover button image.
     */
    ControllerListener<ImageInfo> hoverImageListener = new HomeBannerImageListener(this);

    private BoolCallback adapterListener = new HomePullModeListener(this);

    private View.OnClickListener menuClickListener = new ProductSearchClickListener(this);

    private View.OnClickListener cartClickListener = new ShoppingCartClickListener(this);

    private View.OnClickListener scanClickListener = new ScanClickListener(this);

    private View.OnClickListener searchClickListener = new HomepageSearchClickListener(this);

    private View.OnClickListener goTopClickListener = new BackToTopClickListener(this);

    private GridLayoutManager.SpanSizeLookup spanSizeLookup = new HomepageSpanSizeLookup(this);

    @Override
    public void onStart() {
        super.onStart();
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof MainTabActivity) {
            MainTabActivity mainTabActivity = (MainTabActivity) fragmentActivity;
            // Only the tab currently shown refreshes on start, and only when the manager says its
            // data needs it; firstLoad makes that refresh a full first load again.
            if (this == mainTabActivity.getCurrentFragment()) {
                if (HomepageManager.getInstance().checkRefreshNeeded()) {
                    firstLoad = true;
                    pullToRefreshView.setRefreshing();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        if (adapter != null) {
            adapter.stopAnimations();
        }
        if (loginReceiver != null) {
            // Undoes the registration from onCreate.
            getActivity().unregisterReceiver(loginReceiver);
        }
        // Recommended goods are held by a shared manager, so they are cleared here rather than
        // kept after the fragment is gone.
        GoodsRecommendManager.getInstance().clearProducts();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.homepage_fragment;
    }

    @Override
    protected final String getTitle() {
        return "首页";
    }

    @Override
    protected final String getPageName() {
        return "首页";
    }

    @Override
    protected final int getTabIndex() {
        return R.drawable.main_tab_shopping_icon_selector;
    }

    @Override
    protected final void onActivityAttached(MainTabActivity activity) {
        super.onActivityAttached(activity);
        // The adapter is null if initViews never ran. Resuming animations here pairs with
        // pauseAnimations in onTabHidden.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            adapter.resumeAnimations();
        }

        boolean loggedIn = QianbaoApplication.isLoggedIn;
        String userId = HomeUserInfo.getInstance().getUserId();
        // The hint is requested only for a logged-in user with a non-empty id whose shown flag is
        // not saved yet. The response listener then either saves the flag or shows a dialog whose
        // dismissal saves it.
        if (loggedIn
                    && !TextUtils.isEmpty(userId)
                    && !ExperienceSharedPreferences.isExperienceShowInHome(activity)) {
            // 弹出活动
            HashMap<String, String> map = new HashMap<>();
            map.put("activeId", "1");
            getDataFromServer(1, ServerUrl.URL_CHECK_EXPERIENCE_STATUS, map, ExperiStatusModel.class,
                    new ExperienceResponseListener(this), new ExperienceErrorListener(this));
        }
    }

    @Override
    protected final void onTabHidden() {
        super.onTabHidden();
        if (adapter != null) {
            adapter.pauseAnimations();
        }
    }

    @Override
    public final void onFinish() {
        // Both result callbacks post through handler so that the view work runs on the main
        // thread.
        handler.post(new HomepageRefreshCompleteRunnable(this));
    }

    @Override
    public final void onError(final VolleyError error) {
        handler.post(new RequestErrorRunnable(this, error));
    }

    /**
     * Returning false lets the home tab open without a login.
     */
    @Override
    public Boolean isNeedLogin() {
        return false;
    }
}
