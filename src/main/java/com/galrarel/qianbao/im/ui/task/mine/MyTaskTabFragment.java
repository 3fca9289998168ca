/*
 * Builds a one-page tab screen. initViews creates the page fragments and their titles, hands them
 * to a FragmentStatePagerAdapter on the child fragment manager, and binds the tab indicator to the
 * pager. The adapter reads both lists by page position, so both must be filled before setAdapter
 * is called.
 */
package com.galrarel.qianbao.im.ui.task.mine;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;

import java.util.ArrayList;

/**
 * 任务首页第三栏：我预约的任务
 */
public final class MyTaskTabFragment extends BaseFragment {
    /**
     * Titles by page position, kept parallel to fragments. getPageTitle indexes it with the same
     * position, so it needs at least as many entries as fragments.
     */
    String[] tabTitles;
    private ArrayList<BaseFragment> fragments;

    @Override
    public final int getLayoutId() {
        return R.layout.record_tab_main;
    }

    @Override
    public final void initViews(Context context, View rootView) {
        ViewPager viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        TabPageIndicator indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        fragments = new ArrayList<BaseFragment>();
        fragments.add(new MyAppointmentFragment());
        tabTitles = new String[]{"我的预约"};
        // The child manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        indicator.setViewPager(viewPager);
    }

    @Override
    public final void bindListener() {
    }

    final class TabPagerAdapter extends FragmentStatePagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public final Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public final int getCount() {
            return fragments.size();
        }
    }
}
