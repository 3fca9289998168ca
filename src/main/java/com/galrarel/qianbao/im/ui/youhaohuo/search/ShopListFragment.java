/*
 * Shows a shop search for one keyword in a pull-to-refresh list, with sort tabs, a list/grid
 * switch and a drop-down filter popup. initData starts a login check, and ShopListLoginListener
 * and SubProjectLoginListener then chain to the first loadShopList call. Every reload goes through
 * loadShopList, which builds the request from fields written directly by onClick and the filter
 * listeners in this package. Replies reach ShopSearchResponseListener or ShopListErrorListener,
 * which update listView, shopInfos, shopAdapter and emptyLayout. onClick needs the views bound in
 * initViews and the adapter set in onActivityCreated.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.search;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.homepage.HomeTitleScrollListener;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.FilterAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.OutStationShopAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.model.FilterInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchShopInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.stuffapi.StuffStatistics;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class ShopListFragment extends BaseFragment
    implements android.view.View.OnClickListener
{

    /**
     * Pull-to-refresh wrapper. recyclerView is its refreshable view, taken in onActivityCreated.
     */
    PullToRefreshRecyclerView listView;
    RecyclerView recyclerView;
    private LinearLayout scaleLayout;
    private LinearLayout priceLayout;
    private LinearLayout filterLayout;
    private TextView allText;
    private TextView scaleText;
    private TextView priceText;
    private TextView filterText;
    private ImageView displayModeSwitcher;
    private ImageView scaleIcon;
    private ImageView priceIcon;
    private ImageView filterIcon;
    Button sourceButton;
    LinearLayout emptyLayout;
    /**
     * Source options shown in the filter grid. filterAdapter displays this same list, and the
     * item, confirm and reset listeners index it or walk it.
     */
    List<FilterInfo> filterInfos;
    PopupWindow filterPopup;
    FilterAdapter filterAdapter;
    OutStationShopAdapter shopAdapter;
    /**
     * Backing list shared with shopAdapter. ShopSearchResponseListener clears it for a first page,
     * appends to it for later pages, and then notifies the adapter.
     */
    List<SearchShopInfo> shopInfos;
    private String keyword;
    // 0 = all, 1/2 = price asc/desc, 3/4 = sales asc/desc
    private int sortState = 0;
    /**
     * Full-alpha ARGB ints for the selected and unselected tab text.
     */
    private int selectedColor = 0xffff5a00;
    private int normalColor = 0xff333333;
    private int sortUpIcon = R.drawable.icon_sequence_up;
    private int sortDownIcon = R.drawable.icon_sequence_down;
    private int sortNoneIcon = R.drawable.icon_sequence_none;
    /**
     * Sent as userId until ShopListLoginListener replaces it with the logged-in user's id.
     */
    String userId = "0";
    /**
     * Sent as "source" only when it is non-empty. It is set from the arguments, from the filter
     * confirm as a comma-joined list, and from the source button.
     */
    String source = null;
    /**
     * Becomes 1 only when the fragment is opened with source "coupon". It is sent as "coupon" and
     * chooses the adapter's list type.
     */
    int couponMode = 0;
    /**
     * Sent as "sort" when it is non-empty; it is null for the "all" tab.
     */
    private String sortParam = null;
    /**
     * 1-based page number. loadShopList either resets it to 1 or advances it by one.
     */
    private int page = 1;
    private int pageSize = 20;
    /**
     * Written by the filter confirm listener and set back to 0 by the reset listener.
     */
    int minPrice = 0;
    int maxPrice = 0;
    private HomeTitleScrollListener.TitleScrollCallback scrollListener;

    public ShopListFragment()
    {
        // Created once per fragment and handed to the HomeTitleScrollListener built in
        // onActivityCreated.
        scrollListener = new ScrollStateListener();
    }

    /**
     * Puts the keyword (s) and the raw source (s1) into the arguments bundle that onCreate reads
     * back. Using setArguments keeps both values when the fragment is recreated.
     */
    public static ShopListFragment newInstance(String s, String s1)
    {
        ShopListFragment shoplistfragment = new ShopListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("source", s1);
        bundle.putString("keyword", s);
        shoplistfragment.setArguments(bundle);
        return shoplistfragment;
    }

    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        keyword = getArguments().getString("keyword");
        source = getArguments().getString("source");
        // Source "coupon" is a mode switch, not a platform. It is cleared so that no source key is
        // sent, and couponMode becomes 1 instead.
        if("coupon".equals(source))
        {
            source = null;
            couponMode = 1;
        }
    }

    public void onResume()
    {
        super.onResume();
        // Sends the statistic on every resume, not only the first one.
        StuffStatistics.sendStat(null, null, "14", "page", null);
    }

    public void initViews(Context context, View view)
    {
        displayModeSwitcher = (ImageView)view.findViewById(R.id.display_mode_switcher);
        displayModeSwitcher.setOnClickListener(this);
        scaleLayout = (LinearLayout)view.findViewById(R.id.ll_scale);
        scaleLayout.setOnClickListener(this);
        priceLayout = (LinearLayout)view.findViewById(R.id.ll_price);
        priceLayout.setOnClickListener(this);
        filterLayout = (LinearLayout)view.findViewById(R.id.ll_filter);
        filterLayout.setOnClickListener(this);
        allText = (TextView)view.findViewById(R.id.tv_all);
        allText.setOnClickListener(this);
        scaleText = (TextView)view.findViewById(R.id.tv_scale);
        priceText = (TextView)view.findViewById(R.id.tv_price);
        filterText = (TextView)view.findViewById(R.id.tv_filter);
        scaleIcon = (ImageView)view.findViewById(R.id.iv_scale);
        priceIcon = (ImageView)view.findViewById(R.id.iv_price);
        filterIcon = (ImageView)view.findViewById(R.id.iv_filter);
        listView = (PullToRefreshRecyclerView)view.findViewById(R.id.layout_list);
        listView.setAllowOverScroll(true);
        listView.setDirectReset(true);
        listView.setScrollingWhileRefreshingEnabled(true);
        listView.setMode(com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.BOTH);
        emptyLayout = (LinearLayout)view.findViewById(R.id.ll_empty);
        sourceButton = (Button)view.findViewById(R.id.btn_source);
        sourceButton.setOnClickListener(this);
        // Three platform options, all unchecked at first. The adapter and the three filter
        // listeners share this one list.
        List<FilterInfo> list = new ArrayList<FilterInfo>();
        list.add(new FilterInfo("\u6DD8\u5B9D", "taobao", false));
        list.add(new FilterInfo("\u5929\u732B", "tmall", false));
        list.add(new FilterInfo("\u4EAC\u4E1C", "jd", false));
        filterInfos = list;
        LayoutInflater layoutinflater = (LayoutInflater)getActivity().getSystemService("layout_inflater");
        View popupview = layoutinflater.inflate(R.layout.stuff_view_drop_down, null);
        GridView gridview = (GridView)popupview.findViewById(R.id.ll_grid);
        LinearLayout linearlayout1 = (LinearLayout)popupview.findViewById(R.id.ll_bottom);
        EditText edittext = (EditText)popupview.findViewById(R.id.et_min_price);
        EditText edittext1 = (EditText)popupview.findViewById(R.id.et_max_price);
        TextView textview = (TextView)popupview.findViewById(R.id.tv_reset);
        TextView textview1 = (TextView)popupview.findViewById(R.id.tv_confirm);
        // A transparent selector removes the grid's default press highlight.
        gridview.setSelector(new ColorDrawable(0));
        // -1 is MATCH_PARENT for both width and height, so the popup fills the space under its
        // anchor. That lets FilterPopupTouchListener see taps below the panel.
        filterPopup = new PopupWindow(popupview, -1, -1);
        filterAdapter = new FilterAdapter(getActivity(), filterInfos);
        gridview.setAdapter(filterAdapter);
        gridview.setOnItemClickListener(new FilterItemClickListener(this));
        textview.setOnClickListener(new FilterResetClickListener(this, edittext1, edittext));
        textview1.setOnClickListener(new FilterConfirmClickListener(this, edittext1, edittext));
        // A focusable, outside-touchable popup with a background drawable is dismissed by outside
        // touches and the back key. On older platforms outside dismissal needs a non-null
        // background, which the transparent ColorDrawable supplies.
        filterPopup.setFocusable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.update();
        ColorDrawable colordrawable = new ColorDrawable(0);
        filterPopup.setBackgroundDrawable(colordrawable);
        // A touch on the popup's root view below ll_bottom closes the popup.
        popupview.setOnTouchListener(new FilterPopupTouchListener(this, linearlayout1));
    }

    public int getLayoutId()
    {
        return R.layout.stuff_fragment_shop_list_out_station;
    }

    public void onActivityCreated(@Nullable Bundle bundle)
    {
        super.onActivityCreated(bundle);
        // Each pull direction gets its own pull label, and both directions share the release label
        // and the refreshing label.
        LoadingLayoutProxy loadinglayoutproxy = (LoadingLayoutProxy)listView.getLoadingLayoutProxy();
        loadinglayoutproxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
        loadinglayoutproxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_START);
        loadinglayoutproxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        loadinglayoutproxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_END);
        loadinglayoutproxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase.Mode.PULL_FROM_END);
        loadinglayoutproxy.reset();
        // shopInfos is created here and passed to the adapter, so the adapter and
        // ShopSearchResponseListener work on one list.
        shopInfos = new ArrayList<SearchShopInfo>();
        recyclerView = listView.getRefreshableView();
        // The list starts in list mode: a LinearLayoutManager, view mode 1 and the grid icon on
        // the switcher.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        displayModeSwitcher.setImageResource(R.drawable.goods_display_mode_grid);
        shopAdapter = new OutStationShopAdapter((BaseActivity)getActivity(), shopInfos);
        OutStationShopAdapter outstationshopadapter = shopAdapter;
        String s;
        // Repeats onCreate's coupon decision so the adapter has its list type before the first
        // reply. ShopSearchResponseListener sets it again on every non-empty reply.
        if(couponMode == 1)
            s = "coupon";
        else
            s = null;
        outstationshopadapter.setListType(s);
        shopAdapter.setViewMode(1);
        recyclerView.setAdapter(shopAdapter);
        listView.setOnRefreshListener(new ShopListRefreshListener(this));
        // One HomeTitleScrollListener is registered both as the RecyclerView scroll listener and
        // as the pull-to-refresh scroll-position listener, and both report to scrollListener.
        HomeTitleScrollListener hometitlescrolllistener = new HomeTitleScrollListener(getResources(), null, scrollListener);
        recyclerView.addOnScrollListener(hometitlescrolllistener);
        listView.setOnScrollPositionListener(hometitlescrolllistener);
    }

    public void initData()
    {
        // Nothing is requested here. The first load happens in SubProjectLoginListener after both
        // logins succeed, and cancelling the login finishes the activity.
        checkLoginQB(new ShopListLoginListener(this));
    }

    public void onClick(View view)
    {
        NBSEventTrace.onClickEvent(view);
        switch(view.getId())
        {
        case R.id.display_mode_switcher:
            // Mode 0 goes with a two-column GridLayoutManager and mode 1 with a
            // LinearLayoutManager. Only the layout is swapped; shopInfos is kept and only rebound.
            if(shopAdapter.getViewMode() == 0)
            {
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                shopAdapter.setViewMode(1);
                shopAdapter.notifyDataSetChanged();
                displayModeSwitcher.setImageResource(R.drawable.goods_display_mode_grid);
            } else
            {
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                shopAdapter.setViewMode(0);
                shopAdapter.notifyDataSetChanged();
                displayModeSwitcher.setImageResource(R.drawable.goods_display_mode_list);
            }
            break;

        case R.id.tv_all:
            // Tapping "all" while it is already selected does nothing, so no duplicate request is
            // sent.
            if(sortState != 0)
            {
                resetFilterColors();
                allText.setTextColor(selectedColor);
                sortState = 0;
                sortParam = null;
                showWaitingDialog();
                loadShopList(false);
            }
            break;

        case R.id.ll_scale:
            // Colors are reset first, so only the tapped tab ends up highlighted. A first tap, or
            // a tap while another sort is active, sorts ascending, and each later tap flips the
            // direction. For example, state 1 becomes 3 on a tap, then 4, then 3.
            resetFilterColors();
            if(sortState == 3)
            {
                scaleText.setTextColor(selectedColor);
                scaleIcon.setImageResource(sortDownIcon);
                sortState = 4;
                sortParam = "sort:order_num:desc";
            } else
            {
                scaleText.setTextColor(selectedColor);
                scaleIcon.setImageResource(sortUpIcon);
                sortState = 3;
                sortParam = "sort:order_num:asc";
            }
            showWaitingDialog();
            loadShopList(false);
            break;

        case R.id.ll_price:
            // The same toggle as ll_scale, using states 1 and 2 on final_price.
            resetFilterColors();
            if(sortState == 1)
            {
                priceText.setTextColor(selectedColor);
                priceIcon.setImageResource(sortDownIcon);
                sortState = 2;
                sortParam = "sort:final_price:desc";
            } else
            {
                priceText.setTextColor(selectedColor);
                priceIcon.setImageResource(sortUpIcon);
                sortState = 1;
                sortParam = "sort:final_price:asc";
            }
            showWaitingDialog();
            loadShopList(false);
            break;

        case R.id.ll_filter:
            // This tab only shows or hides the popup. Confirm, reset and touch handling are done
            // by the listeners set up in initViews.
            if(filterPopup.isShowing())
                filterPopup.dismiss();
            else
                filterPopup.showAsDropDown(filterLayout);
            break;

        case R.id.btn_source:
            // Flips between jd and taobao. Any other value, including null or a comma-joined
            // filter value such as "taobao,tmall", becomes jd. The sort and coupon mode are kept.
            if("jd".equals(source))
                source = "taobao";
            else
                source = "jd";
            showWaitingDialog();
            loadShopList(false);
            break;

        default:
            break;
        }
    }

    /**
     * Clears the highlight from all four tab texts and both sort icons; filterIcon is not touched.
     */
    private void resetFilterColors()
    {
        allText.setTextColor(normalColor);
        scaleText.setTextColor(normalColor);
        priceText.setTextColor(normalColor);
        filterText.setTextColor(normalColor);
        scaleIcon.setImageResource(sortNoneIcon);
        priceIcon.setImageResource(sortNoneIcon);
    }

    /**
     * flag true fetches the next page for pull-up; every other caller passes false and restarts at
     * page 1. After a fresh load and two pull-ups page is 3, and any sort change sets it back to
     * 1. kw is always put, even when null, while source and sort are put only when non-empty. The
     * flag also goes to ShopSearchResponseListener, which uses it to choose between replacing and
     * appending.
     */
    final void loadShopList(boolean flag)
    {
        if(flag)
            page++;
        else
            page = 1;
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("userId", userId);
        hashmap.put("kw", keyword);
        if(!TextUtils.isEmpty(source))
            hashmap.put("source", source);
        if(!TextUtils.isEmpty(sortParam))
            hashmap.put("sort", sortParam);
        hashmap.put("coupon", String.valueOf(couponMode));
        hashmap.put("page", String.valueOf(page));
        hashmap.put("size", String.valueOf(pageSize));
        hashmap.put("device", "2");
        getDataFromServer(0, ServerUrl.URL_STUFF_SEARCH_OUT_STATION, hashmap, new SearchResultTypeToken(), new ShopSearchResponseListener(this, flag), new ShopListErrorListener(this));
    }

    public final void scrollToTop()
    {
        // Animated scroll. After a fresh page, ShopSearchResponseListener uses the instant
        // scrollToPosition instead.
        recyclerView.smoothScrollToPosition(0);
    }

}
