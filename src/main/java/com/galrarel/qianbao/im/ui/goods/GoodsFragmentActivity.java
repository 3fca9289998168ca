/*
 * Shows goods management as three GoodsListFragment tabs in a ViewPager under a TaskTabView:
 * listed (status 1), awaiting listing (2) and pending handling (3). Through TabPagerHost and
 * PageChangeListener, the tab strip and the pager stay in step and the tab cursor follows
 * scrolling. Fragments raise flags when a shelf move, a delete or other change affects another
 * tab. The next page switch clears each flag and refreshes the affected tab. Activity results go
 * to resumed fragments, and a returned "goodsinfo" selects the tab that matches its audit and
 * publish state.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.goods.GoodsInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.task.TaskTabView;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.viewpageindicator.IconPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsFragmentActivity extends BaseActivity implements TaskTabView.TabPagerHost {
    public static int REQUEST_CODE_GOODS_EDIT = 2001;
    public static int REQUEST_CODE_GOODS_DELETE = 2002;
    private MenuItem addMenuItem;
    private ViewPager viewPager = null;
    TaskTabView tabView;
    /**
     * Parallel to tabTitles: index i is both the tab position and goods_status minus one.
     */
    private List<GoodsListFragment> fragments = new ArrayList<GoodsListFragment>();
    private List<String> tabTitles = new ArrayList<String>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.QBTheme_Holo_Darkblue);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initViews(Context context, View view) {
        tabView = (TaskTabView) findViewById(R.id.tab_view);
        tabView.setMainTabActivity(this);
        tabView.setTabLayoutBackgroud(new ColorDrawable(getResources().getColor(R.color.merchant_titlebar_bg_color)));
        tabView.setCursorBackgroud(getResources().getDrawable(R.drawable.merchant_tab_selected));

        // Each fragment learns which goods to list from its "goods_status" argument.
        GoodsListFragment shangjia = new GoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("goods_status", 1);
        tabTitles.add("已上架");
        shangjia.setArguments(bundle);
        fragments.add(shangjia);

        GoodsListFragment soldOutTab = new GoodsListFragment();
        Bundle bundle3 = new Bundle();
        bundle3.putInt("goods_status", 2);
        tabTitles.add("待上架");
        soldOutTab.setArguments(bundle3);
        fragments.add(soldOutTab);

        GoodsListFragment handle = new GoodsListFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("goods_status", 3);
        tabTitles.add("待处理");
        handle.setArguments(bundle1);
        fragments.add(handle);
        final int size = fragments.size();
        // The tab count comes from the list size, so adding a fragment together with its title
        // keeps the tabs and pages aligned.
        tabView.setTabCount(size);
        for (int i = 0; i < size; i++) {
            tabView.setTabTitle(tabTitles.get(i), i);
        }
        GoodsFragmentPagerAdapter goodsFragmentPagerAdapter = new GoodsFragmentPagerAdapter(getSupportFragmentManager());
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        viewPager.setAdapter(goodsFragmentPagerAdapter);
        viewPager.setOnPageChangeListener(new PageChangeListener());
    }

    @Override
    public void initData() {
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);
        mImageFetcher.addImageCache(this);
        // Starting tab taken from the "pos" extra; it defaults to the first tab.
        int pos = getIntent().getIntExtra("pos", 0);
        selectTab(pos);
        // Posts GoodsTabClickRunnable to the main-thread handler with the same starting position.
        // It runs after the synchronous selectTab above.
        new Handler().postAtTime(new GoodsTabClickRunnable(this, pos), 1000L);
    }

    @Override
    public void bindListener() {

    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // Value 16 is ActionBar.DISPLAY_SHOW_CUSTOM, enabled alone through the matching mask.
        mActionBar.setDisplayOptions(16, 16);
        mActionBar.setTitle("商品管理");
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.merchant_statusbar_bg_color);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        addMenuItem = menu.add(Menu.NONE, 1, 1, null);
        addMenuItem.setTitle(R.string.add);
        MenuItemCompat.setShowAsAction(addMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed = true;
        switch (item.getItemId()) {
            case 1:
                // The add item opens no editor here. It shows a one-button prompt asking the user
                // to publish goods from a computer, and GoodsFragmentPromptListener handles that
                // button.
                GoodsAddedActivity.onAddRequested();
                final MyPromptDialog dialog = new MyPromptDialog(mContext);
                dialog.setButtonVisiableModel(1);
                dialog.setTitle("提示");
                dialog.setConfirmButtonText("知道了");
                dialog.setMsg("请至电脑端发布商品");
                dialog.setClickListener(new GoodsFragmentPromptListener(this,dialog));
                dialog.showDialog();
                break;
            default:
                consumed = super.onOptionsItemSelected(item);
        }
        return consumed;
    }


    private void selectTab(int pos) {
        tabView.setSelectedTab(pos);
    }

    @Override
    public int getLayoutId() {
        return R.layout.task_activity;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Results are passed only to fragments whose resumed flag is set; the others do not
        // receive them.
        for(GoodsListFragment fragment : fragments){
            if (fragment.resumed) {
                fragment.onActivityResult(requestCode,resultCode,data);
            }
        }

        GoodsInfo goodsInfo = null;
        if (data != null) {
            goodsInfo = data.getParcelableExtra("goodsinfo");

            if (goodsInfo != null) {
                // Tab choice from the returned goods: audit 1 or 3 goes to tab 2. Audit 4 goes to
                // tab 0. Audit 2 goes to tab 0 when published up and to tab 1 when published down.
                // For example, audit 2 with PUBLISHSTATEDOWN clicks tab 1. These conditions
                // exclude each other, so at most one tab is clicked.
                if (1 == goodsInfo.getFinalAuditState()
                        || 3 == goodsInfo.getFinalAuditState()) {
                    tabView.getTab(2).performClick();
                }

                if (4 == goodsInfo.getFinalAuditState()) {
                    tabView.getTab(0).performClick();
                }

                if (GoodsInfo.PUBLISHSTATEUP.equals(goodsInfo.getPublishStatus()) && 2 == goodsInfo.getFinalAuditState()) {
                    tabView.getTab(0).performClick();
                }

                if (GoodsInfo.PUBLISHSTATEDOWN.equals(goodsInfo.getPublishStatus()) && 2 == goodsInfo.getFinalAuditState()) {
                    tabView.getTab(1).performClick();
                }

                return;
            }
        }

    }

    @Override
    public final ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public final void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }

    public final class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Cursor offset is (position + offset) × move space. Halfway from page 1 to page 2
            // with a 200 px space gives (1 + 0.5) × 200 = 300 px.
            float from = positionOffset + position;
            float move = from * tabView.getCursorMoveSpace();
            tabView.setCursorLayout((int) move);
        }

        @Override
        public final void onPageScrollStateChanged(int state) {

        }

        @Override
        public final void onPageSelected(int position) {
            tabView.setCursorFromXDelta(position);
            selectTab(position);
            // All three fragments are needed, because the flags below are read from tabs 0 and 1
            // and the refreshes go to all three.
            if (fragments != null && fragments.size() > 2) {
                if (fragments.get(0) != null && fragments.get(1) != null
                        && fragments.get(2) != null) {
                    // Taking goods off the shelf in tab 0 refreshes tab 1. The flag is cleared
                    // even when tab 1 is not resumed or has no list view, so that refresh is then
                    // skipped.
                    if (fragments.get(0).downShelfDone) {
                        fragments.get(0).downShelfDone = false;
                        if (fragments.get(1).resumed
                                && fragments.get(1).refreshListView != null) {
                            fragments.get(1).scrollToTopAndRefresh();
                        }
                    }

                    // Putting goods on the shelf in tab 1 refreshes tab 0, with the same clearing
                    // rule.
                    if (fragments.get(1).upShelfDone) {
                        fragments.get(1).upShelfDone = false;
                        if (fragments.get(0).resumed
                                && fragments.get(0).refreshListView != null) {
                            fragments.get(0).scrollToTopAndRefresh();
                        }
                    }

                    // A delete in tab 1 refreshes tab 2.
                    if (fragments.get(1).deleteDone) {
                        fragments.get(1).deleteDone = false;
                        // 删除
                        if (fragments.get(2).resumed
                                && fragments.get(2).refreshListView != null) {
                            fragments.get(2).scrollToTopAndRefresh();
                        }
                    }

                    // A needsRefresh on either tab 0 or tab 1 clears both flags and refreshes tab
                    // 2 once.
                    if (fragments.get(0).needsRefresh || fragments.get(1).needsRefresh) {
                        fragments.get(0).needsRefresh = false;
                        fragments.get(1).needsRefresh = false;
                        if (fragments.get(2).resumed && fragments.get(2).refreshListView != null) {
                            fragments.get(2).scrollToTopAndRefresh();
                        }
                    }

                }
            }
        }
    }

    /**
     * Serves the prebuilt fragments and titles. FragmentPagerAdapter keeps those instances, so
     * flags set on them stay visible to PageChangeListener.
     */
    final class GoodsFragmentPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {

        public GoodsFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public final int getIconResId(int arg0) {
            // No tab icons or notification badges are used, so both methods return 0.
            return 0;
        }

        public final int getNoticationResId(int arg0) {
            return 0;
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }

        @Override
        public final CharSequence getPageTitle(int i) {
            return tabTitles.get(i);
        }
    }

}
