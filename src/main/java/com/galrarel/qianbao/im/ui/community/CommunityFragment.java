/*
 * Community tab fragment with a two-page ViewPager and header controls for search, messages, a
 * category popup and an order page. Page 0 is the note list with its top banners, and page 1 is
 * the follow list. Each list loader reads the SyncTrigger cache first. If it has to go to the
 * server, it passes this fragment to a separate response listener class, which fills both the
 * cache and the page view. initViews must run before initData and bindListener, because the views
 * and contentRoot they use are only set there.
 */
package com.galrarel.qianbao.im.ui.community;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friend.SyncTrigger;
import com.galrarel.qianbao.im.model.community.CommunityData;
import com.galrarel.qianbao.im.model.community.CommunityItem;
import com.galrarel.qianbao.im.model.community.CommunityNoteItem;
import com.galrarel.qianbao.im.model.community.CommunityNotice;
import com.galrarel.qianbao.im.model.community.NoteData;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.ui.community.order.CategorySelectPopup;
import com.galrarel.qianbao.im.ui.community.order.activity.CommunitySearchActivity;
import com.galrarel.qianbao.im.ui.community.order.beans.HasEnterResponse;
import com.galrarel.qianbao.im.ui.community.order.util.SearchHintHelper;
import com.galrarel.qianbao.im.ui.main.BaseTabFragment;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.QBEvent;

import java.util.ArrayList;

public class CommunityFragment extends BaseTabFragment implements
        View.OnClickListener, LoginResponseReceiver.LoginListener {
    private TextView categoryNameView;
    private final String tag = CommunityFragment.class.getSimpleName();
    private TextView menuFollowView;
    private TextView menuChoiceView;

    /**
     * Shown or hidden by HasEnterResponseListener according to the server's status flag, and given
     * that listener's click handler.
     */
    View orderGoodsEnterView;
    private ImageView followDotView;
    /**
     * Page views in pager order: index 0 is the note list and index 1 is the follow list.
     * ViewListAdapter holds this same list object.
     */
    private ArrayList<View> pages = null;

    private PagerAdapter pagerAdapter;
    /**
     * Starts as an empty notice so updateUnreadDot, getMessageUrl and the tab broadcast have an
     * object before any response. NoticeResponseListener replaces it only when a response carries
     * data.
     */
    CommunityNotice notice = new CommunityNotice();

    /**
     * One error handler is shared by every request issued here, so any failed request stops the
     * refresh indicators on both pages.
     */
    protected Response.ErrorListener errorListener = new NoteErrorListener(this);

    ViewPager viewPager;
    CommunityListView noteView;
    CommunityFollowListView followView;

    private ImageView messageIcon;
    private View msgUnreadView;

    private LoginResponseReceiver loginReceiver;

    @Override
    protected final String getTitle() {
        return "社区";
    }

    @Override
    protected final String getPageName() {
        return "社区";
    }

    @Override
    protected final int getTabIndex() {
        // Returns the tab icon's selector drawable resource, not a position number.
        return R.drawable.main_tab_guangchang_icon_selector;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // This fragment is passed in as the LoginListener. The receiver is registered on the host
        // activity, so onDetach unregisters it from getActivity().
        loginReceiver = new LoginResponseReceiver(this);
        activity.registerReceiver(loginReceiver, LoginResponseReceiver.createIntentFilter());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (loginReceiver != null) {
            getActivity().unregisterReceiver(loginReceiver);
        }
    }

    @Override
    public void initViews(Context context, View rootView) {
        this.contentRoot = rootView;

        orderButton = (ImageView) rootView.findViewById(R.id.show_order_btn);
        messageIcon = (ImageView) rootView.findViewById(R.id.action_community_icon_message);
        categoryNameView = (TextView) rootView.findViewById(R.id.category_name);
        TextView searchView = (TextView) rootView.findViewById(R.id.search_view);
        // The label starts from the default orderType and is set again in onActivityResult when a
        // search returns a type.
        categoryNameView.setText(SearchHintHelper.getInstance().getTitleResId(orderType));
        msgUnreadView = rootView.findViewById(R.id.msg_unread_view);
        messageIcon.setOnClickListener(this);
        searchView.setOnClickListener(this);
        categoryNameView.setOnClickListener(this);
        orderButton.setOnClickListener(this);
        orderGoodsEnterView = rootView.findViewById(R.id.order_goods_enter);

        followDotView = (ImageView) rootView.findViewById(R.id.ivMenuFollowDot);

        menuFollowView = (TextView) rootView.findViewById(R.id.tvMenuFollow);
        menuChoiceView = (TextView) rootView.findViewById(R.id.tvMenuChoice);
        viewPager = (ViewPager) rootView.findViewById(R.id.vpCommunity);

        // The order of the adds fixes the pager indexes that updateTabSelection and the tab
        // highlights rely on.
        pages = new ArrayList<View>();
        noteView = new CommunityListView(getActivity(), new NoteTypeListener(this));
        pages.add(noteView);

        followView = new CommunityFollowListView(getActivity(), new FollowRefreshListener(this));
        pages.add(followView);

        pagerAdapter = new ViewListAdapter(pages);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener());
        // Starts with the choice tab highlighted. Index 0 does not trigger a notice load.
        updateTabSelection(0);
    }

    @Override
    public void initData() {
        super.initData();
        // useCache is true here, so the lists come only from the cache. With no cache, the note
        // pages are cleared and the follow list is bound with null. No list request is made from
        // here.
        loadAll(true);
        String url = "https://m.community.example/mobile/sun/sunischoice.jhtml";
        // Only the order entry's visibility depends on this response.
        getDataFromServer(0, url, HasEnterResponse.class,
                new HasEnterResponseListener(this), errorListener);
        // Shows the state of whatever notice is held now. NoticeResponseListener calls this again
        // when fresh data arrives.
        updateUnreadDot();
    }

    /**
     * Needs initViews to have run, since msgUnreadView is set there.
     */
    final void updateUnreadDot() {
        msgUnreadView.setVisibility(notice.getNewmsg() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Fires each time the tab becomes visible, not only on the first show.
            QBEvent.sendCommunityEvent(getActivity(), "main_entrance_button_click_id", "", "");
        }
    }

    @Override
    protected final void onActivityAttached(MainTabActivity newA) {
        super.onActivityAttached(newA);
        // useCache is false, so cached lists are shown and any missing list is requested from the
        // server.
        loadAll(false);
        loadNotice();
    }

    /**
     * followView and noteView are null before initViews and after onDestroy, so a page is loaded
     * only while it exists. refreshCache is false, so cached data always wins here.
     */
    private void loadAll(boolean useCache) {
        if (followView != null) {
            loadCommunityList(false, useCache);
        }
        if (noteView != null) {
            loadBanners(false, useCache);
            loadNoteList(false, 1, useCache);
        }
    }

    // refreshCache：忽略已缓存的数据；useCache：只用缓存，不请求服务器
    final void loadBanners(boolean refreshCache, boolean useCache) {
        NoteData banner = SyncTrigger.getSecondNoteData();
        // Example: initData passes (false, true), which shows cached banners or clears them with
        // null. onActivityAttached passes (false, false), which requests banners only when none
        // are cached. NoteTypeListener passes (true, false), which always refetches.
        if (banner != null && !refreshCache) {
            noteView.setTopNotes(banner.getItems());
        } else if (!useCache) {
            getDataFromServer(0, ServerUrl.URL_COMMUNITY_BANNER_LIST,
                    CommunityNoteItem.class, new NoteResponseListener(this), errorListener);
        } else {
            noteView.setTopNotes(null);
        }
    }

    /**
     * Same cache-then-request choice as loadBanners. page is put into the URL and also handed to
     * NoteListResponseListener, so the cache is told which page arrived.
     */
    final void loadNoteList(boolean refreshCache, int page, boolean useCache) {
        NoteData notes = SyncTrigger.getNoteData();
        if (notes != null && !refreshCache) {
            noteView.setNotes(notes.getItems());
        } else if (!useCache) {
            getDataFromServer(0, String.format(
                            ServerUrl.URL_COMMUNITY_NOTE_LIST, page),
                    CommunityNoteItem.class, new NoteListResponseListener(this,
                            page), errorListener);
        } else {
            noteView.setNotes(null);
        }
    }

    final void loadCommunityList(boolean refreshCache, boolean useCache) {
        CommunityData cData = SyncTrigger.getCommunityData();
        // Unlike the note loaders, useCache binds even an empty cache. For example, loadAll(true)
        // with nothing cached calls bindData(null) and sends no request.
        if ((cData != null && !refreshCache) || useCache) {
            followView.bindData(cData);
        } else {
            // An empty user id is sent as 0, so the follow list is still requested when no user is
            // logged in.
            String userId = HomeUserInfo.getInstance().getUserId();
            getDataFromServer(0,
                    String.format(ServerUrl.URL_COMMUNITY_LIST, TextUtils.isEmpty(userId) ? 0 : userId),
                    CommunityItem.class, new CommunityListResponseListener(this), errorListener);
        }
    }

    /**
     * Always goes to the server, with no cache step. It runs on activity attach, login success,
     * every note page load, a follow refresh and each switch to the follow tab.
     */
    final void loadNotice() {
        String userId = HomeUserInfo.getInstance().getUserId();
        getDataFromServer(0,
                String.format(ServerUrl.URL_COMMUNITY_REMIND, TextUtils.isEmpty(userId) ? 0 : userId),
                CommunityNotice.class, new NoticeResponseListener(this), errorListener);
    }

    /** The fragment's layout, kept from initViews (getView() is still null in bindListener). */
    private View contentRoot;

    final View getRootView() {
        return contentRoot;
    }

    @Override
    public int getLayoutId() {
        return R.layout.community_main;
    }

    @Override
    public void bindListener() {
        // getRootView returns null until initViews sets contentRoot, so this must run after
        // initViews.
        getRootView().findViewById(R.id.menu_follow_layout).setOnClickListener(new TabSecondClickListener(this));
        getRootView().findViewById(R.id.menu_choice_layout).setOnClickListener(new TabFirstClickListener(this));
    }

    @Override
    public void onDestroy() {
        LogX.getInstance().i(tag, "onDestroy...");
        super.onDestroy();
        // The views are nulled after cleanup; response and error listeners that arrive later check
        // them first.
        pages.clear();
        if (followView != null) {
            followView.reset();
            followView = null;
        }
        if (noteView != null) {
            noteView.clearNotes();
            noteView = null;
        }
    }

    // //////////////////////////////////事件处理区域////////////////////////////////////////

    @Override
    public void onClick(View v) {
        // Reports the click to the tracing agent before it is handled.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.search_view:
                // Closes an open category popup before leaving for the search screen.
                if (orderPopup != null) {
                    orderPopup.dismiss();
                }
                CommunitySearchActivity.start(CommunityFragment.this, orderType);
                break;
            case R.id.action_community_icon_message:
                // The returned flag is not used. MessageLoginCallback holds the action to run once
                // login succeeds.
                if (checkLoginQB(new MessageLoginCallback(this))) {}
                break;
            case R.id.category_name:
                // The popup is built once and reused. Its listener writes the chosen type back
                // into orderType.
                if (orderPopup == null) {
                    orderPopup = new CategorySelectPopup(getActivity(), categoryNameView, orderType);
                    orderPopup.setListener(new OrderTypeListener(this));
                }
                // Resyncs the highlight on every show, because orderType may have changed through
                // a search result since the last show.
                orderPopup.setSelectedIndex(orderType);
                orderPopup.show(v);

                break;
            case R.id.show_order_btn:
                if (checkLoginQB(new OrderLoginCallback(this))) {}
                break;
            default:
                break;
        }
    }

    private void updateTabSelection(int index) {
        // Index 1 highlights the follow tab and index 0 the choice tab. Any other index clears
        // both.
        menuFollowView.setSelected(index == 1);
        menuChoiceView.setSelected(index == 0);
        if (index == 1) {
            // Moving to the follow page refreshes the notice, which drives the unread dot and the
            // tab indicator.
            loadNotice();
        }
    }

    private CategorySelectPopup orderPopup;
    /**
     * Category used by the search screen and the popup. It starts at 3 and is changed by
     * OrderTypeListener or a search result.
     */
    int orderType = 3;
    private ImageView orderButton;

    // /////////////////////////////////基础操作区域////////////////////////////////////////
    @Override
    public Boolean isNeedLogin() {
        // The tab opens without login. The message and order buttons check login on click instead.
        return false;
    }

    // ////////////////////////////////公共接口区域/////////////////////////////////////////
    public final String getMessageUrl() {
        return notice.getMessageUrl();
    }

    public final void sendTabIndicatorVisibility() {
        Intent intent = new Intent("SET_TAB_INDITACTOR_VISIBILITY");
        // Receivers can tell which tab the visibility is meant for from the fragment's class name.
        intent.putExtra("fragment_name", CommunityFragment.class.getName());
        // Same rule as updateUnreadDot: VISIBLE when the notice reports a new message, otherwise
        // GONE.
        intent.putExtra("visibility", notice.getNewmsg() ? View.VISIBLE : View.GONE);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    /**
     * 管理各页面View的适配器
     */
    final class ViewListAdapter extends PagerAdapter {
        private ArrayList<View> views;

        public ViewListAdapter(ArrayList<View> views) {
            super();
            this.views = views;
        }

        @Override
        public final int getCount() {
            // A null list is treated as having no pages.
            return views == null ? 0 : views.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key object (see instantiateItem), so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            // Returns the view itself as the page key, so destroyItem can remove the same view by
            // position.
            return views.get(position);
        }
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrollStateChanged(int state) {
        }

        @Override
        public final void onPageScrolled(int position, float positionOffset,
                                         int positionOffsetPixels) {

        }

        @Override
        public final void onPageSelected(int position) {
            // Swipes and programmatic page changes both update the tab highlights. Reaching page 1
            // also reloads the notice.
            updateTabSelection(position);
        }

    }

    @Override
    public final void onLoginFailed() {
    }

    @Override
    public final void onLoginSuccess(boolean autoLogin) {
        getActivity().supportInvalidateOptionsMenu();
        // Refetches the follow list past its cache, since cached data may have been requested with
        // user id 0. The notice is reloaded for the logged-in user.
        loadCommunityList(true, false);
        loadNotice();
    }

    @Override
    public final void onLoggedOut() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1001 changes the category. Other results leave orderType
        // and the label as they are.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            // Falls back to type 1 when the result carries no type extra.
            orderType = data.getIntExtra("CommunitySearchActivityextra.search.type", 1);
            categoryNameView.setText(SearchHintHelper.getInstance().getTitleResId(orderType));
        }
    }
}
