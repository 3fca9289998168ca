/*
 * Fragment tab for the "me" page; its list adapter is built by the MeDataManager singleton.
 * refresh asks the manager for user info, order counts and version. Of the callbacks, onResult
 * (order counts) and onChanged (rebuilt page data) call notifyDataSetChanged, while the user-info
 * callbacks leave the list as it is. A guide overlay can lock scrolling through scrollLocked,
 * which LockableLayoutManager reads on every scroll check; hideGuide clears both the guide type
 * and the lock.
 */
package com.galrarel.qianbao.im.ui.mepage;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.homepage.HomepageCallback;
import com.galrarel.qianbao.im.logic.homepage2.BoolCallback;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.BaseTabFragment;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.ui.mepage.adapter.MeAdapter;
import com.galrarel.qianbao.im.ui.mepage.data.HomeUserInfoCallback;
import com.galrarel.qianbao.im.ui.mepage.data.MeDataCallback;
import com.galrarel.qianbao.im.ui.mepage.data.MeDataManager;
import com.galrarel.qianbao.im.views.guideview.GuideView;

/**
 * “我”页签：用户信息、订单数、广告、标准化楼层和猜你喜欢，数据由MeDataManager加载。
 */
public class MePageActivity extends BaseTabFragment implements HomepageCallback, MeDataCallback,
        HomeUserInfoCallback, BoolCallback {

    RecyclerView recyclerView;

    MeAdapter adapter;

    /** 引导层对话框 */
    Dialog dialog;

    /** 当前显示的引导（2：头像引导，4：宝粉引导，0：无） */
    int guideType;

    /**
     * Read by LockableLayoutManager; while this is true the list cannot scroll vertically.
     */
    boolean scrollLocked;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me_page;
    }

    @Override
    protected String getTitle() {
        return "我的";
    }

    @Override
    protected String getPageName() {
        return "我";
    }

    @Override
    protected int getTabIndex() {
        return R.drawable.main_tab_me_icon_selector;
    }

    @Override
    public Boolean isNeedLogin() {
        return true;
    }

    @Override
    public void initViews(Context context, View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.me_recycler_view);
        recyclerView.setLayoutManager(new LockableLayoutManager(context, this));
        // getActivity() is cast to BaseActivity, so this tab works only when hosted by such an
        // activity.
        adapter = MeDataManager.getInstance().createAdapter(this, (BaseActivity) getActivity(), this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onActivityAttached(MainTabActivity activity) {
        super.onActivityAttached(activity);
        refresh();
    }

    // 登录中从别的页面回到显示过的“我”时也重新加载（如签到之后的签到状态）；第一次显示时由onActivityAttached加载
    @Override
    public void onResume() {
        super.onResume();
        // The isVisible and isLaidOut checks keep this from running for a hidden or
        // not-yet-laid-out page, and logged-out users trigger no request.
        if (QianbaoApplication.isLoggedIn && isVisible() && getView().isLaidOut()) {
            refresh();
        }
    }

    /**
     * Starts three loads in turn; their results come back through the callbacks below, in whatever
     * order the manager delivers them.
     */
    final void refresh() {
        MeDataManager manager = MeDataManager.getInstance();
        manager.loadUserInfo(this, this);
        manager.loadOrderNums(this);
        MeDataManager.requestVersion(manager, this);
    }

    // 用户信息加载完成（HomepageCallback）
    @Override
    public void onFinish() {
    }

    @Override
    public void onError(VolleyError error) {
    }

    @Override
    public void onUserInfoLoaded(HomeUserInfo homeUserInfo) {
    }

    // 订单数（MeDataCallback）
    @Override
    public void onResult(Object object) {
        if (adapter != null) {
            // The null check covers results that arrive before initViews has built the adapter.
            adapter.notifyDataSetChanged();
        }
    }

    // 页面数据重建完成（BoolCallback）
    @Override
    public void onChanged(boolean result) {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void setGuideType(int guideType) {
        this.guideType = guideType;
    }

    /** 显示引导时禁止列表滚动 */
    public void setScrollLocked(boolean locked) {
        this.scrollLocked = locked;
    }

    /** 头像引导之后显示宝粉引导 */
    public void showFansGuide() {
        // Nothing is shown while the adapter or its header holder does not exist yet, or when
        // showMemberGuide returns no view.
        if (adapter != null && adapter.headerHolder != null) {
            GuideView guideView = adapter.headerHolder.showMemberGuide();
            if (guideView != null) {
                guideView.show();
            }
        }
    }

    /**
     * Ends any guide by setting guideType back to 0 and unlocking scrolling.
     */
    static void hideGuide(MePageActivity owner) {
        owner.guideType = 0;
        owner.setScrollLocked(false);
    }

    /** 引导显示时不能滚动的列表布局 */
    static final class LockableLayoutManager extends LinearLayoutManager {
        private final MePageActivity page;

        LockableLayoutManager(Context context, MePageActivity page) {
            super(context);
            this.page = page;
        }

        @Override
        public boolean canScrollVertically() {
            // Both conditions must hold, so the lock can only stop scrolling and can never enable
            // it.
            return !page.scrollLocked && super.canScrollVertically();
        }
    }
}
