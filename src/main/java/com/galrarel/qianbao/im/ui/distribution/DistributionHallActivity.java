/*
 * Turns the distribution search-result screen into the hall screen. An optional filter string in
 * the intent sets the source tag, the join-type filter and the title. Only the "all" status adds a
 * search menu item. A banner is added as the list's first header before the inherited filter
 * header, and its data is requested after init. The banner's auto-flow is stopped on destroy. Back
 * and up navigation set RESULT_OK when compareChanged is true.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.risk.RiskManager;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.UiMarker;

/**
 * 分销大厅 Activity
 */
public class DistributionHallActivity extends DistributionSearchResultActivity
        implements UiMarker {

    /**
     * 根据传入类型显示对应的信息
     */
    static final String DISTRIBUTION_FILTER_CONDITION = "filter_condition";

    DisBannerView banner;


    /**
     * The filter string is read back in initViews. A null or empty value leaves the inherited
     * sourceTag in place and keeps the default title.
     */
    public static void startWithFilter(Context context, String filterType) {
        Intent intent = new Intent(context, DistributionHallActivity.class);
        intent.putExtra(DISTRIBUTION_FILTER_CONDITION, filterType);
        context.startActivity(intent);

    }

    /**
     * No filter extra is passed, so initViews keeps the title "分销大厅" and the inherited sourceTag
     * and joinTypeFilter.
     */
    public static void start(BaseActivity activity) {
        Intent intent = new Intent(activity, DistributionHallActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The search item gets id 0, which onOptionsItemSelected routes to the search screen; any
     * other status shows no menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
              /*
             *全部
			 */
        if (DistributionStatusFilter.statusAll.equals(sourceTag)) {
            MenuItem menuItem = menu.add(0, 0, 0, "搜索");
            menuItem.setIcon(R.drawable.icon_distribution_search);
            MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
        }
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag = true;
        switch (item.getItemId()) {
            // Id 0 can only be the search item added in onCreateOptionsMenu; every other id, such
            // as home/up, goes to the default branch.
            case 0:
                Intent intent = new Intent(mContext, DistributionSearchActivity.class);
                startActivity(intent);
                break;
            default:
                // The result must be set before the superclass handles the item, which may finish
                // the activity; onBackPressed follows the same order.
                if (compareChanged)
                    setResult(RESULT_OK);
                flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    @Override
    public void onBackPressed() {
        if (compareChanged)
            setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void initViews(Context context, View rootView) {
        super.initViews(context, rootView);
        String text = "分销大厅";
        String type = getIntent().getStringExtra(DISTRIBUTION_FILTER_CONDITION);
        // A missing or empty extra keeps the inherited sourceTag and joinTypeFilter unchanged.
        if (!TextUtils.isEmpty(type)) {
            sourceTag = type;
            joinTypeFilter = DistributionFilterActivity.TypeFilter.fromTypeValue(sourceTag);

        }
        // The title is chosen from the raw extra: statusOngoing gives "广告分销", and any unmatched or
        // missing value keeps "分销大厅".
        if(DistributionStatusFilter.statusPending.equals(type)){
            text = "商品分销";
        } else if(DistributionStatusFilter.statusOngoing.equals(type)){
            text = "广告分销";
        } else if(DistributionStatusFilter.statusFinished.equals(type)){
            text = "艺术品分销";
        }
        mActionBar.setTitle(text);
        // Index 0 of the list is the banner header added first in initHeaderFilter, so the filter
        // dialog and scroll target use position 1.
        filterView.setShowDialogAtListPos(1);
        scrollTargetPosition = 1;
        emptyView.setState(2, R.drawable.pic_search_no, "暂无数据");
        HomeUserInfo homeUser = HomeUserInfo.getInstance();
        // Reports a location event tagged "preDistribution" with the logged-in account, user id
        // and trace id.
        RiskManager.getInstance(QianbaoApplication.getContext()).reportLocationEvent(homeUser.getLoginedAccount(),
                homeUser.getUserId(), homeUser.getTraceId(), "preDistribution");
    }

    @Override
    protected final void initHeaderFilter() {
        // The banner must be attached before super.initHeaderFilter() so it stays the first
        // header; while it is the list's first row, the floating filter stays hidden (onScroll).
        banner = bannerView = (DisBannerView) LayoutInflater.from(mContext).inflate(R.layout.distribution_hall_banner, null);
        listView.addHeaderView(banner);
        super.initHeaderFilter();
    }

    @Override
    protected final void onPostInit() {
        // The banner content comes from a separate request, and each of its listeners receives
        // this activity.
        getDataFromServer(0, ServerUrl.URL_DISTRIBUTION_HALL_ADSENSE,
                new BannerResponseType(this), new BannerResponseListener(this), new BannerErrorListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // banner is assigned in initHeaderFilter, so this relies on that method having run.
        banner.stopAutoFlow();
    }


}
