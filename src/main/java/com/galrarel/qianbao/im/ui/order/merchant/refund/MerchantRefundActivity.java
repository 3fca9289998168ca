/*
 * Refund management screen that shows five RefundListFragment pages in a ViewPager under a
 * TabPageIndicator. Each page receives its status, its own tab index and this activity as
 * statusTabController, so a page can call onTabSelected to flag another page for refresh. The
 * starting tab comes from the intent extra "position". Page switches go to
 * RefundPageChangeListener, which reads pages directly. A search menu item opens
 * SearchOrderActivity.
 */
package com.galrarel.qianbao.im.ui.order.merchant.refund;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.order.merchant.SearchOrderActivity;
import com.galrarel.qianbao.im.ui.order.merchant.TabSelectListener;
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 退款
 */
public class MerchantRefundActivity extends BaseActivity implements TabSelectListener{
    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    /**
     * getPageTitle indexes this array by position, so it needs at least as many entries as there
     * are pages.
     */
    String[] stateTitles;//需要与下面状态顺序保持一致
    
    /**
     * Built once in initViews; a page's index in this list equals its loadedTab, which
     * onTabSelected relies on.
     */
    ArrayList<RefundListFragment> pages;

    @Override
    public int getLayoutId() {
        return R.layout.record_tab_main;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle(R.string.refund_manager);
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.merchant_titlebar_bg_color)));

        // Defaults to the first tab when the extra is missing.
        int index=getIntent().getIntExtra("position", 0);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tabIndicator=(TabPageIndicator) findViewById(R.id.indicator);
        tabIndicator.setTabPageIndicatorBackground(R.color.merchant_titlebar_bg_color);

        pages=new ArrayList<>();
        // Status and tab index are the same for each of the five pages, 0 through 4.
        pages.add(createPage(0, 0));
        pages.add(createPage(1, 1));
        pages.add(createPage(2, 2));
        pages.add(createPage(3, 3));
        pages.add(createPage(4, 4));

        stateTitles = getResources().getStringArray(R.array.refund_order_state);
        RefundPagerAdapter adapter = new RefundPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // A limit equal to the page count keeps every page alive while swiping, so their flags and
        // loaded state persist.
        viewPager.setOffscreenPageLimit(pages.size());
        tabIndicator.setViewPager(viewPager);//先添加adapter再绑定
        tabIndicator.setCurrentItem(index);
        tabIndicator.setOnPageChangeListener(new RefundPageChangeListener(this));
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Item id 1 is the value onOptionsItemSelected matches to open search.
        MenuItem item = menu.add(0,1,1,null);
        item.setIcon(R.drawable.icon_topbar_search);
        item.setTitle("搜索");
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        case 1:
            SearchOrderActivity.start(this, 0);
            return true;
            
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Fields are set directly on the new fragment rather than passed through arguments.
     */
    private RefundListFragment createPage(int statue, int checkTab){
        RefundListFragment page = new RefundListFragment();
        page.status = statue;
        page.loadedTab = checkTab;
        page.statusTabController = this;
        return page;
    }
    
    @Override
    public void bindListener() {
    }

    @Override
    public void onTabSelected(int tab) {
        // Ignores indices past the last page and calls made before initViews has built pages.
        if(pages==null || tab>pages.size()-1)return;
        // Only sets the flag; the refresh itself runs when RefundPageChangeListener sees that page
        // selected.
        pages.get(tab).refreshPending = true;//其他页是否需要刷新状态
    }

    /**
     * Returns the same fragment instances held in pages instead of creating new ones per position.
     */
    final class RefundPagerAdapter extends FragmentStatePagerAdapter{
        public RefundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return stateTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }
    }
}
