/*
 * Runs a life-service home screen that shows a pull-to-refresh grid built from several server
 * responses. initViews wires up the list, the adapter, the pull labels and a transparent action
 * bar, and initData goes through a login check. loadData starts three requests, and each callback
 * receives this activity. showDataIfLoaded waits until loadState is 3, then appends pending items,
 * per-area titles with their goods, and activities to the items list, records where each section
 * starts in the adapter, requests screen info and may show an alert dialog. A pull-down refresh
 * resets loadState and items and runs loadData again.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.android.bitmapfun.ImageFetcher;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.cooya.CooyaEvents;
import com.galrarel.qianbao.im.ui.cooya.home.activity.MyHomeActivity;
import com.galrarel.qianbao.im.ui.cooya.index.adapter.LifeServiceAdapter;
import com.galrarel.qianbao.im.ui.cooya.model.ActivityModel;
import com.galrarel.qianbao.im.ui.cooya.model.AreaModel;
import com.galrarel.qianbao.im.ui.cooya.model.AreaTitleModel;
import com.galrarel.qianbao.im.ui.cooya.model.RedPacketModel;
import com.galrarel.qianbao.im.ui.cooya.request.CooyaRequests;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LifeServiceActivity extends BaseActivity implements View.OnClickListener,UiMarker {

    private final String TAG = LifeServiceActivity.class.getSimpleName();
    @Bind(R.id.recycler_view)
     PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @Bind(R.id.back_ll)
     LinearLayout mBackImg;
    @Bind(R.id.title_tv)
     TextView mTitleTv;
    @Bind(R.id.right_ll)
     LinearLayout mRightIcon;
    @Bind(R.id.action_bar_rl)
    RelativeLayout mActionBarRl;
    LifeServiceAdapter adapter;
    Drawable actionBarDrawable;
    RecyclerView recyclerView;
    Dialog dialog;

    CooyaRequests requests;
    private final String prefsName = "LIFE_SERVICE_SHARED_PREFERENCES";
    private final String alertKey = "IS_NEED_ALERT";

    List<AreaModel> areas;
    List<ActivityModel> activities;
    List<RedPacketModel> redPackets;
    List<Object> items = new ArrayList<>();
    /**
     * Items placed at the head of the list, before the area and activity sections; skipped when
     * null.
     */
    List<Object> pendingItems;
    /**
     * Reset to 0 by refreshData; showDataIfLoaded builds the list only when it equals 3, matching
     * the three requests loadData starts.
     */
    int loadState = 0;
    int titleBarHeight = Utils.dpToPixel(this,55); //55dp
    int bannerHeight = Utils.dpToPixel(this,200); //200dp
    int scrollOffset = 0;
    /** Alpha (0-255) last given to the title bar while scrolling. */
    int titleAlpha = 0;
    int requestCount = 0;

    /**
     * Starts the three requests behind the list, each with a callback given this activity;
     * requests must already be set by initViews.
     */
    static void loadData(LifeServiceActivity activity) {
        activity.requests.loadTop4(new LifeServiceHomeDataCallback(activity));
        activity.requests.loadArea(new LifeServiceNewsCallback(activity));
        activity.requests.loadActivities(new LifeServiceIconCallback(activity));
    }

    // loadState 为 3 时拼装列表数据，并按需弹出红包提醒
    static void showDataIfLoaded(LifeServiceActivity activity) {
        // Any other loadState leaves the screen unchanged, so earlier calls have no effect.
        if (activity.loadState == 3) {
            activity.hideWaitingDialog();
            if (activity.pendingItems != null) {
                activity.items.addAll(activity.pendingItems);
            }
            if (activity.areas != null) {
                for (int i = 0; i < activity.areas.size(); i++) {
                    // The area-title position is the index of the first area entry and is set even
                    // when that first area is null; e.g. two pending items give position 2, then
                    // area A with three goods and area B with one fill indices 2 to 7, and
                    // activities start at 8.
                    if (i == 0) {
                        activity.adapter.setAreaTitlePosition(activity.items.size());
                    }
                    if (activity.areas.get(i) != null) {
                        activity.items.add(new AreaTitleModel(activity.areas.get(i).getAreaType(),
                                activity.areas.get(i).getShopUrl()));
                        List<AreaModel.GoodsBean> goods = activity.areas.get(i).getGoods();
                        if (goods != null) {
                            for (AreaModel.GoodsBean bean : goods) {
                                activity.items.add(bean);
                            }
                        }
                    }
                }
            }
            if (activity.activities != null) {
                // Marks where the activity entries begin, after every area title and good.
                activity.adapter.setActivityPosition(activity.items.size());
                activity.items.addAll(activity.activities);
            }
            // Existing items stay in place, since only refreshData empties the list before a
            // reload.
            activity.adapter.notifyDataSetChanged();
            // Shows the waiting dialog again and asks for screen info once the list is drawn.
            activity.requestData();
            // The alert flag is kept per user: the user id is appended to the key, in the same
            // preferences file the class constants name.
            boolean needAlert = SharedPreferencesUtil.getBoolean(activity, "LIFE_SERVICE_SHARED_PREFERENCES",
                    "IS_NEED_ALERT_" + HomeUserInfo.getInstance().getUserId());
            // The alert shows only while the current time is before a fixed deadline built from
            // Calendar fields.
            Calendar deadline = Calendar.getInstance();
            deadline.set(2016, 11, 13, 0, 0, 0);
            if (needAlert && System.currentTimeMillis() < deadline.getTimeInMillis()) {
                // A new dialog is made on each qualifying call, with no title bar and a
                // transparent window so the custom layout sets its look.
                activity.dialog = new Dialog(activity);
                activity.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                activity.dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                activity.dialog.setContentView(R.layout.red_packet_time_point_dialog);
                activity.dialog.show();
                // The checkbox goes to the close button's listener, so its state is at hand when
                // the dialog is closed.
                CheckBox checkBox = (CheckBox) activity.dialog.findViewById(R.id.do_not_alert_cb);
                ((TextView) activity.dialog.findViewById(R.id.close_btn))
                        .setOnClickListener(new LifeServiceAlertClickListener(activity, checkBox));
            }
        }
    }

    /**
     * 启动酷雅生活服务首页
     * @param context 启动上下文
     */
    public static void start(Context context){
        Intent intent = new Intent(context, LifeServiceActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected boolean addWindowFeatures(){
        // Removes the window title so the layout's own action bar row is the only header.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.cooya_life_service_activity;
    }

    @Override
    public void initViews(Context context, View root) {
        // Binds the @Bind fields through the generated binder; every line below uses them, so this
        // must come first.
        ButterKnife.bind(this);

        // The inner RecyclerView takes the adapter, layout manager and scroll listener; the
        // wrapper handles only pull-to-refresh.
        recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        // 创建图片获取类
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);

        requests = new CooyaRequests(this);

        mPullToRefreshRecyclerView.setAllowOverScroll(true);
        mPullToRefreshRecyclerView.setDirectReset(true);
        mPullToRefreshRecyclerView.setScrollingWhileRefreshingEnabled(true);
        // Only a pull from the top refreshes; PULL_FROM_END labels are set below as well, but this
        // mode pulls only from the start.
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        LoadingLayoutProxy proxy = (LoadingLayoutProxy) mPullToRefreshRecyclerView.getLoadingLayoutProxy();
        proxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        proxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        proxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        proxy.reset();

        // Two columns; LifeServiceSpanSizeLookup, given this activity, decides how many of them
        // each item spans.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);

        adapter = new LifeServiceAdapter(this,requests);
        // The adapter is given the activity's items list, which showDataIfLoaded and refreshData
        // later change before notifying it.
        adapter.setData(items);
        recyclerView.setAdapter(adapter);

        layoutManager.setSpanSizeLookup(new LifeServiceSpanSizeLookup(this));
        recyclerView.setLayoutManager(layoutManager);

        setupActionBar();

        CooyaEvents.sendClickEvent("进入酷雅生活服务首页","native");
    }

    /**
     * Called from initViews and again from bindListener, so each call resets both the bar colour
     * and the title to alpha 0.
     */
    private void setupActionBar() {
        int colorPrimaryInt = getResources().getColor(R.color.life_red);
        actionBarDrawable = new ColorDrawable(colorPrimaryInt);
        actionBarDrawable.setAlpha(0);
        mTitleTv.setAlpha(0);
        mActionBarRl.setBackgroundDrawable(actionBarDrawable);
    }

    @Override
    public void initData() {
        // Loading is routed through the login check, whose callback receives this activity.
        checkLoginQB(new LifeServiceLoginCallback(this));
    }

    @Override
    public void bindListener() {
        mBackImg.setOnClickListener(this);
        mRightIcon.setOnClickListener(this);
        // The action bar row is registered too but has no case in onClick, so a tap on it only
        // reaches the tracing call.
        mActionBarRl.setOnClickListener(this);

        // Scroll and pull-refresh events go to listener classes that are given this activity.
        recyclerView.setOnScrollListener(new LifeServiceScrollListener(this));
        mPullToRefreshRecyclerView.setOnRefreshListener(new LifeServiceRefreshListener(this));

        setupActionBar();
    }

    /** Pull-down refresh: the list is built again from fresh home, area and activity data. */
    final void refreshData() {
        // Counter and list are cleared and redrawn, so the three requests start from an empty list
        // and a zero count.
        loadState = 0;
        items.clear();
        adapter.notifyDataSetChanged();
        loadData(this);
    }

    final void requestData() {
        // Shows the waiting dialog, then requests screen info with a callback given this activity.
        showWaitingDialog();
        requests.loadScreenInfo(new MeteorRainResultCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binder's unbind sets all five bound view fields to null, so nothing may touch them
        // after destroy.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View view) {
        // Every click is reported to the tracing agent first, before the id switch.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()){
            case R.id.back_ll:
                //返回
                finish();
                break;
            case R.id.right_ll:
                //右上角
                MyHomeActivity.launch(this);
                break;
        }
    }
}
