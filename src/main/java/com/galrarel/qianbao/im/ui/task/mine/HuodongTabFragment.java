/*
 * Hosts three task list pages, to-do, completed and failed, in a ViewPager driven by a
 * TabPageIndicator. Page fragments and titles are kept in two parallel collections, and
 * TabPagerAdapter reads both by index. When a tab is selected, the fragment writes the matching
 * page index, mode and sort settings into AcceptedTasksActivity's static fields and stores the
 * position in currentPage, so other code reads the tab state from these static fields.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.ui.task.helper.MyTaskHelperActivity2;
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;

public final class HuodongTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Static, so the last selected tab is shared by all instances and outlives this fragment.
     */
    public static int currentPage = 0;
    String[] titles;

    private TabPageIndicator tabIndicator;
    private ViewPager viewPager;
    private ArrayList<BaseFragment> fragments;

    /**
     * Serves the prebuilt fragments instead of creating new ones in getItem, so each tab is always
     * the same instance.
     */
    final class TabPagerAdapter extends FragmentStatePagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        public final int getCount() {
            return fragments.size();
        }

        public final CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Returning null means the adapter saves no page state for a later restore.
         */
        public final Parcelable saveState() {
            return null;
        }
    }

    public final ViewPager getViewPager() {
        return this.viewPager;
    }

    public final int getLayoutId() {
        return R.layout.record_tab_main;
    }

    public final void initViews(Context context, View rootView) {
        FragmentManager fragmentManager = null;
        // Inside MyTaskHelperActivity2 the pages belong to this fragment's child fragment manager;
        // elsewhere they share the fragment manager that holds this fragment.
        if (context instanceof MyTaskHelperActivity2) {
            fragmentManager = getChildFragmentManager();
        } else {
            fragmentManager = getFragmentManager();
        }
        this.viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        this.tabIndicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        this.fragments = new ArrayList();

        this.fragments.add(new TodoTaskFragment());
        this.fragments.add(new CompletedHuodongFragment());
        this.fragments.add(new HuodongFailedFragment());
        // Titles must stay in the same order as the fragments list, because getPageTitle and
        // getItem use the same index.
        this.titles = new String[]{"进行中", "已完成", "失败的"};
        TabPagerAdapter adapter = new TabPagerAdapter(fragmentManager);
        this.viewPager.setAdapter(adapter);
        // A limit of 5 is above the three pages, so all pages stay loaded while the user switches
        // tabs.
        this.viewPager.setOffscreenPageLimit(5);
        this.tabIndicator.setViewPager(this.viewPager);
        this.tabIndicator.setOnPageChangeListener(this);
        this.viewPager.setCurrentItem(0);
    }

    public final void onPageScrollStateChanged(int arg0) {

    }

    public final void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Example: selecting position 2, the failed tab, sets currentPageIndex 6 and pageMode 1 and
     * copies HuodongFailedFragment's orderParam and orderType; position 0 gives index 4 with mode
     * 0. Any other position changes only currentPage.
     */
    public final void onPageSelected(int position) {
        currentPage = position;
        if (position == 0) {
            AcceptedTasksActivity.currentPageIndex = 4;
            AcceptedTasksActivity.pageMode = 0;
            AcceptedTasksActivity.sortType = TodoTaskFragment.sortType;
            AcceptedTasksActivity.sortDirection = TodoTaskFragment.sortDirection;
        } else if (position == 1) {
            AcceptedTasksActivity.currentPageIndex = 5;
            AcceptedTasksActivity.pageMode = 1;
            AcceptedTasksActivity.sortType = CompletedHuodongFragment.sortType;
            AcceptedTasksActivity.sortDirection = CompletedHuodongFragment.sortDirection;
        } else if (position == 2) {
            AcceptedTasksActivity.currentPageIndex = 6;
            AcceptedTasksActivity.pageMode = 1;
            AcceptedTasksActivity.sortType = HuodongFailedFragment.orderParam;
            AcceptedTasksActivity.sortDirection = HuodongFailedFragment.orderType;
        }
    }

    public final void onDetach() {
        super.onDetach();
        // Reset the support library's child fragment manager once this fragment is detached.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        }
    }
}
