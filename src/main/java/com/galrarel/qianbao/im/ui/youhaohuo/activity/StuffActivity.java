/*
 * Home page of the stuff section: a pull-to-refresh grid over `items`, which is assembled from
 * optional notice, banner and menu rows, a recommend list, a fixed tip row and paged
 * recommendations. Each server request (banner, menu, notice, module, messages, recommend, event)
 * goes through `getDataFromServer` with a type token and a response listener built with this
 * activity; the fields and static helpers are package-visible for such classes. `refreshList`
 * rebuilds `items` in place from those fields and notifies the adapter that was created over the
 * same list. `initData` records the source page for statistics and starts a login check, and the
 * static `initData` fills the user id that several requests send. EventBus events remove disliked
 * rows, which can trigger loading another page, and mark messages as read, which updates the
 * unread badge.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.adapter.GridDividerDecoration;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.homepage.HomeTitleScrollListener;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.StuffHomeAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.MineMessageInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.StuffNoticeInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.search.StuffGuideDialog;
import com.galrarel.qianbao.im.ui.youhaohuo.search.StuffNoticeDialog;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffDislikedEvent;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffTextEvent;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class StuffActivity extends BaseActivity implements UiMarker {
    private TextView backButton;
    private LinearLayout photoShopLayout;
    private LinearLayout customMadeLayout;
    private LinearLayout mineOrderLayout;
    private LinearLayout mineMessageLayout;
    private RelativeLayout searchLayout;
    private ImageView noticeIcon;
    ImageView topIcon;
    private TextView messageNumber;
    PullToRefreshRecyclerView refreshView;
    RecyclerView recyclerView = null;
    /**
     * Paged recommendations, shown after the tip row; `recommendList` holds the rows shown before
     * it.
     */
    List<StuffInfo> recommendItems = new ArrayList<>();
    /**
     * The adapter is built over this very list, so refreshList clears and refills it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    List<StuffInfo> items = new ArrayList<>();
    List<StuffInfo> recommendList;
    StuffHomeAdapter adapter;
    String userId, from;
    StuffInfo notice, banner, menu;
    /**
     * pageNum is the page sent as "page"; loadRecommend resets it to 1 or increments it, and
     * pageSize is sent as "size".
     */
    private int pageNum = 1, pageSize = 10;
    /**
     * True only until the first onResume, so "stay_in" is sent once per activity instance.
     */
    private boolean firstVisit = true;
    List<MineMessageInfo> messages = new ArrayList<>();
    boolean messageLoaded = false;
    /**
     * The guide text of the notice icon, from the notice event (type 1); kept between visits.
     */
    String noticeMessage;

    static void loadBanner(StuffActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("locationId", "1");
        params.put("device", "2");
        activity.getDataFromServer(0, ServerUrl.URL_STUFF_HOME_BANNER, params, new StuffBannerTypeToken(activity),
                new StuffTypeZeroResponseListener(activity), null);
    }

    // Shows the notice dialog only once for each link
    static void showNoticeDialog(StuffActivity activity, StuffNoticeInfo info) {
        // The last shown link is kept in the "STUFF_EVENT" preferences under the same key, so it
        // survives restarts; with nothing stored yet the comparison fails and the dialog shows.
        // Example: stored "a" and new link "a" shows nothing, new link "b" stores "b" and shows
        // the dialog.
        SharedPreferences preferences = activity.getSharedPreferences("STUFF_EVENT", MODE_PRIVATE);
        String lastLinkUrl = preferences.getString("STUFF_EVENT", null);
        if (!info.getLinkUrl().equals(lastLinkUrl)) {
            // The link is saved before the dialog is added, so a dialog dropped by
            // commitAllowingStateLoss is still not offered again for that link.
            preferences.edit().putString("STUFF_EVENT", info.getLinkUrl()).commit();
            StuffNoticeDialog dialog = StuffNoticeDialog.newInstance(info);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(dialog, null);
            transaction.commitAllowingStateLoss();
        }
    }

    static void requestRecommend(StuffActivity activity, boolean loadMore) {
        // Gives package classes access to the private loadRecommend.
        activity.loadRecommend(loadMore);
    }

    static void loadMenu(StuffActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("device", "2");
        activity.getDataFromServer(0, ServerUrl.URL_STUFF_HOME_MENU, params, new StuffMenuItemTypeToken(activity),
                new StuffTypeOneResponseListener(activity), null);
    }

    static void loadNotice(StuffActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        // userId comes from the static initData; if that has not run yet, null is put here.
        params.put("userId", activity.userId);
        params.put("device", "2");
        activity.getDataFromServer(0, ServerUrl.URL_STUFF_HOME_NOTICE, params, new StuffNoticeItemTypeToken(activity),
                new StuffTypeTwoResponseListener(activity), null);
    }

    static void loadModule(StuffActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", activity.userId);
        params.put("device", "2");
        activity.getDataFromServer(0, ServerUrl.URL_STUFF_HOME_MODULE, params, new StuffModuleItemTypeToken(activity),
                new StuffModuleResponseListener(activity), null);
    }

    static void loadMessages(StuffActivity activity) {
        HashMap<String, String> params = new HashMap<>();
        params.put("userId", activity.userId);
        // Unlike the home requests, this one sends no "device" parameter.
        activity.getDataFromServer(0, ServerUrl.URL_STUFF_MINE_MESSAGE, params, new StuffMineMessageTypeToken(activity),
                new StuffMessageResponseListener(activity), null);
    }

    static void loadNoticeEvent(StuffActivity activity) {
        // Requests event type 1, the notice event; checkFirstVisit requests type 0 instead.
        activity.loadEvent(1);
    }

    // Rebuilds the displayed list from the loaded header items and recommendations
    // The user the stuff requests are made for, and the page that opened this one.
    static void initData(StuffActivity activity) {
        activity.userId = HomeUserInfo.getInstance().getUserId();
        activity.from = activity.getIntent().getStringExtra("from");
    }

    // The notice icon shows once there is a guide text to open.
    static void showNoticeMessage(StuffActivity activity) {
        // Null or empty text hides the icon.
        activity.noticeIcon.setVisibility(TextUtils.isEmpty(activity.noticeMessage) ? View.GONE : View.VISIBLE);
    }

    static void refreshList(StuffActivity activity) {
        // Resulting row order: notice, banner and menu (each only if loaded), recommendList, a
        // type 9 tip row, then recommendItems. Example: only a banner and 3 paged items gives
        // banner, tip, 3 items, so 5 rows.
        activity.items.clear();
        if (activity.notice != null) {
            activity.items.add(activity.notice);
        }
        if (activity.banner != null) {
            activity.items.add(activity.banner);
        }
        if (activity.menu != null) {
            activity.items.add(activity.menu);
        }
        if (activity.recommendList != null && activity.recommendList.size() > 0) {
            activity.items.addAll(activity.recommendList);
            // Here the pull refresh completes only with a non-empty recommend list; the recommend
            // request that each pull also sends completes it for any answer.
            activity.refreshView.onRefreshComplete();
        }
        // The tip row always has type 9, which appendNoMoreTip looks for in the last row.
        activity.items.add(new StuffInfo(9, "与您购买过和浏览过的产品相关推荐"));
        if (activity.recommendItems != null && activity.recommendItems.size() > 0) {
            activity.items.addAll(activity.recommendItems);
        }
        // Notifying is enough because the adapter shares this list; the waiting dialog is closed
        // after every rebuild.
        activity.adapter.notifyDataSetChanged();
        activity.hideWaitingDialog();
    }

    static void appendNoMoreTip(StuffActivity activity) {
        // The end tip is added only when the last row is not type 9, so repeated calls add it
        // once. Because the recommend tip row is also type 9, a list ending in it (no paged items)
        // gets no end tip. Example: rows [banner, tip] stay unchanged.
        if (activity.items != null && activity.items.size() > 0
                && activity.items.get(activity.items.size() - 1).getType() != 9) {
            activity.items.add(new StuffInfo(9, "已经没有更多了"));
            activity.adapter.notifyDataSetChanged();
        }
    }

    // Shows the guide dialog on the first visit, otherwise loads the event
    static void checkFirstVisit(StuffActivity activity) {
        // The presence of the key, not its value, marks a returning user; the first visit writes
        // it and shows the guide, so event type 0 is only requested on later visits.
        SharedPreferences preferences = activity.getSharedPreferences("sp_stuff", MODE_PRIVATE);
        if (!preferences.contains("STUFF_IS_FIRST")) {
            preferences.edit().putBoolean("STUFF_IS_FIRST", true).commit();
            StuffGuideDialog dialog = StuffGuideDialog.newInstance(activity.from);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            transaction.add(dialog, null);
            transaction.commitAllowingStateLoss();
        } else {
            activity.loadEvent(0);
        }
    }

    /**
     * The "from" extra is read back by the static initData and by initData for the statistics
     * page.
     */
    public static void start(Context context, String from) {
        Intent intent = new Intent(context, StuffActivity.class);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only the first resume sends "stay_in"; later resumes send the same page stat without it,
        // and onDestroy sends "stay_out".
        if (firstVisit) {
            StuffStatistics.sendStat(null, null, "11", "page", null, "stay_in");
            firstVisit = false;
        } else {
            StuffStatistics.sendStat(null, null, "11", "page", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        StuffStatistics.sendStat(null, null, "11", "page", null, "stay_out");
    }

    @Override
    public int getLayoutId() {
        return R.layout.stuff_activity_main_home;
    }

    @Override
    public void initViews(Context context, View view) {
        backButton = (TextView) findViewById(R.id.tv_back);
        photoShopLayout = (LinearLayout) findViewById(R.id.tv_photo_shop);
        customMadeLayout = (LinearLayout) findViewById(R.id.tv_custom_made);
        mineOrderLayout = (LinearLayout) findViewById(R.id.tv_mine_order);
        mineMessageLayout = (LinearLayout) findViewById(R.id.tv_mine_message);
        searchLayout = (RelativeLayout) findViewById(R.id.ll_search);
        noticeIcon  = (ImageView) findViewById(R.id.iv_notice);
        topIcon = (ImageView) findViewById(R.id.iv_top);
        messageNumber = (TextView) findViewById(R.id.tv_message_number);
        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.community_list);

        refreshView.setAllowOverScroll(true);
        refreshView.setDirectReset(true);
        refreshView.setScrollingWhileRefreshingEnabled(true);
        // BOTH allows pulling from the top and from the bottom, and the labels below are set
        // separately for PULL_FROM_START and PULL_FROM_END.
        refreshView.setMode(PullToRefreshBase.Mode.BOTH);

        LoadingLayoutProxy layoutProxy = (LoadingLayoutProxy) refreshView.getLoadingLayoutProxy();
        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        layoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.reset();

        recyclerView = refreshView.getRefreshableView();
        // Four spans per row: two recommendations share a row, every other row takes the full width.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,4);
        gridLayoutManager.setSpanSizeLookup(new StuffSpanSizeLookup(this));
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new StuffHomeAdapter(this, items);
        recyclerView.setAdapter(adapter);
        RecyclerView.ItemDecoration decor = new GridDividerDecoration.DividerBuilder(this).setAdapter(adapter).setColor(getResources().getColor(R.color.homepage_divider)).build();
        recyclerView.addItemDecoration(decor);
    }

    /**
     * Initialised during construction, so it is ready when bindListener hands it to
     * HomeTitleScrollListener.
     */
    private HomeTitleScrollListener.TitleScrollCallback scrollCallback = new StuffHomepageViewListener(this);

    @Override
    protected boolean addWindowFeatures() {
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        return false;
    }

    @Override
    public void bindListener() {
        backButton.setOnClickListener(backListener);
        searchLayout.setOnClickListener(searchListener);
        photoShopLayout.setOnClickListener(photoListener);
        customMadeLayout.setOnClickListener(customListener);
        mineOrderLayout.setOnClickListener(orderListener);
        mineMessageLayout.setOnClickListener(messageListener);
        noticeIcon.setOnClickListener(menuListener);
        topIcon.setOnClickListener(scrollTopListener);
        refreshView.setOnRefreshListener(new StuffPullToRefreshListener(this));
        // One listener receives both the RecyclerView scroll events and the refresh view's scroll
        // positions.
        HomeTitleScrollListener listener = new HomeTitleScrollListener(getResources(), null, scrollCallback);
        recyclerView.addOnScrollListener(listener);
        refreshView.setOnScrollPositionListener(listener);
    }

    @Override
    public void initData() {
        // When extras exist, the "from" extra overwrites cachedPage; otherwise the value left by
        // an earlier page, such as SearchResultActivity.start, is sent.
        if(getIntent().getExtras() !=null ){
          StuffStatistics.cachedPage = getIntent().getExtras().getString("from");
        }
        StuffStatistics.sendStat(StuffStatistics.cachedPage, null, null, "click", null);
        checkLoginQB(new StuffLoginListener(this));
    }

    private View.OnClickListener backListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StuffActivity.this.finish();
        }
    };

    private View.OnClickListener scrollTopListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            recyclerView.scrollToPosition(0);
        }
    };

    private View.OnClickListener searchListener = new StuffSearchClickListener(this);

    private View.OnClickListener photoListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openPhotoShop(StuffActivity.this);
        }
    };

    // Opens the photo shop once camera permission is granted and the camera is usable
    static void openPhotoShop(StuffActivity activity) {
        // From M on, a runtime permission decides, and its answer returns in
        // onRequestPermissionsResult under request code 1000; below M, the camera is probed by
        // actually opening it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, 1000);
            } else {
                PhotoShopActivity.start(activity);
            }
        } else if (checkCameraAvailable()) {
            PhotoShopActivity.start(activity);
        } else {
            ShowUtils.showToast("您的拍照权限已被禁止，请允许后再试。");
        }
    }

    /**
     * 检验摄像头是否可用
     */
    static boolean checkCameraAvailable() {
        // Returns true only when opening, reading and writing the parameters all succeed and the
        // release does not throw. Camera.open returns null when there is no back camera; the
        // resulting exception is caught and gives false.
        boolean flag = false;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters parameters = mCamera.getParameters();
            //进行不支持拍照的摄像头进行了处理
            mCamera.setParameters(parameters);
            flag = true;
        } catch (Exception e) {
            flag = false;
        }
        // Release runs in its own try so the camera is freed even after a failure in the first
        // block.
        try {
            if (mCamera != null) {
                mCamera.release();
            }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1000) {
            // An empty result array, as when the request is interrupted, counts as denied.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                PhotoShopActivity.start(StuffActivity.this);
            else
                ShowUtils.showToast("您的拍照权限已被禁止，请允许后再试。");
        } else
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private View.OnClickListener customListener = new StuffMineCustomClickListener(this);

    private View.OnClickListener orderListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A new StuffMineOrderClickListener is created for each click.
            new StuffMineOrderClickListener(StuffActivity.this).onClick(v);
        }
    };

    private View.OnClickListener messageListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no messages loaded, the click does nothing.
            if (messages == null || messages.size() == 0)
                return;
            // The badge is recounted before the list is handed to StuffMessageActivity through the
            // intent.
            updateMessageBadge();
            StuffMessageActivity.start(StuffActivity.this, messages);
        }
    };

    private View.OnClickListener menuListener = new StuffMenuDialogClickListener(this);

    private void loadRecommend(final boolean loadMore) {
        // Example: after pages 1 and 2 have loaded, a refresh sends page=1 and a load-more sends
        // page=3.
        if (loadMore)
            pageNum++;
        else
            pageNum = 1;
        HashMap<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNum));
        params.put("size", String.valueOf(pageSize));
        params.put("device", "2");
        getDataFromServer(0, ServerUrl.URL_STUFF_HOME_RECOMMAND, params, new SearchRecommendTypeToken(this),
                new SearchRecommendResponseListener(this, loadMore), new StuffNetworkErrorListener(this));
    }

    private void loadEvent(final int postPosition) {
        HashMap<String, String> params = new HashMap<>();
        params.put("typeId", String.valueOf(postPosition));
        // The same type id is given to the response listener, so it can tell the first-visit event
        // (0) from the notice event (1).
        getDataFromServer(0, ServerUrl.URL_STUFF_EVENT, params, new StuffNoticeTypeToken(this), new StuffNoticeResponseListener(this,postPosition), null);
    }

    final void updateMessageBadge() {
        messageLoaded = true;
        int number = 0;
        // Unread means status 0. Example: statuses 0, 1, 0 show "2"; with none unread the badge is
        // hidden.
        for (MineMessageInfo info : messages) {
            if (info.getMessageStatus() == 0)
                number++;
        }
        if (number > 0) {
            messageNumber.setVisibility(View.VISIBLE);
            messageNumber.setText(String.valueOf(number));
        } else
            messageNumber.setVisibility(View.GONE);
    }

    /**
     * The parameter is Object, so every posted event arrives here; only the two types below are
     * handled.
     */
    public void onEventMainThread(Object object) {
        if (object != null) {
            if (object instanceof StuffDislikedEvent) {
                StuffDislikedEvent event = (StuffDislikedEvent) object;
                // Positions at or beyond the list size are not removed.
                if (event.position < items.size()) {
                    items.remove(event.position);
                    adapter.notifyDataSetChanged();
                }
                // Runs even when nothing was removed. Example: 20 rows, position 18 removed leaves
                // 19, and 18 > 16, so the next recommend page is requested.
                if (event.position > (items.size() - 3)) {
                    loadRecommend(true);
                }
            } else if (object instanceof StuffTextEvent) {
                StuffTextEvent event = (StuffTextEvent) object;
                if (messages != null && messages.size() > 0) {
                    for (MineMessageInfo info : messages) {
                        // The event text is compared with each message id as a string; matches
                        // become status 1 (read) before the badge is recounted.
                        if (event.text.equals(String.valueOf(info.getId())))
                            info.setMessageStatus(1);
                    }
                    updateMessageBadge();
                }
            }
        }
    }

}
