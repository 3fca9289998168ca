package com.galrarel.qianbao.im.ui.order.merchant;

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
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * The seller's orders in status tabs (all, to pay, to send, sent). The "position" extra picks the
 * first tab. An action on one tab flags the tabs it changes, which reload when shown.
 */
public class TradeManagerActivity extends BaseActivity implements TabSelectListener {

    final ArrayList<OrderListFragment> tabFragments = new ArrayList<>();
    private String[] titles;

    @Override
    public int getLayoutId() {
        return R.layout.record_tab_main;
    }

    @Override
    public void initViews(Context context, View rootView) {
        mActionBar.setTitle(R.string.trade_manager);
        mActionBar.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.merchant_titlebar_bg_color)));
        titles = getResources().getStringArray(R.array.trade_order_state);
        for (int i = 0; i < titles.length; i++) {
            OrderListFragment page = new OrderListFragment();
            page.orderStatus = i;
            page.tabIndex = i;
            page.tabListener = this;
            tabFragments.add(page);
        }
        int index = getIntent().getIntExtra("position", 0);
        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setTabPageIndicatorBackground(R.color.merchant_titlebar_bg_color);
        viewPager.setAdapter(new TradePagerAdapter(getSupportFragmentManager()));
        viewPager.setOffscreenPageLimit(tabFragments.size());
        indicator.setViewPager(viewPager);
        indicator.setCurrentItem(index);
        indicator.setOnPageChangeListener(new TradePageChangeListener(this));
        for (OrderListFragment fragment : tabFragments) {
            fragment.selectedTab = index;
        }
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        MenuItem item = menu.add(0, 1, 1, "搜索");
        item.setIcon(R.drawable.icon_topbar_search);
        MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            SearchOrderActivity.start(this, 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void onTabSelected(int tab) {
        if (tab < 0 || tab >= tabFragments.size()) {
            return;
        }
        tabFragments.get(tab).refreshPending = true;
    }

    final class TradePagerAdapter extends FragmentStatePagerAdapter {
        TradePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
