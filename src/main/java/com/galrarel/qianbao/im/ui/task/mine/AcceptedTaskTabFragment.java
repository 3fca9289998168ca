/*
 * Builds the three-tab pager that shows the accepted-task lists: in process, completed and failed,
 * in that order. initViews creates the three list fragments and their titles, then binds the pager
 * and the TabPageIndicator through TabPagerAdapter. Each page selection records the position in
 * currentPosition and copies the chosen list's static sort fields into AcceptedTasksActivity's
 * static fields. The list fragments' sort receivers filter on that same page index. onDetach
 * clears the support Fragment's child manager.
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

public final class AcceptedTaskTabFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * Static, so it is shared by every instance; onPageSelected sets it, and it holds 0 until a
     * page is selected.
     */
    public static int currentPosition = 0;
    /**
     * Index-aligned with fragments: title i labels fragment i, so both must be built in the same
     * order.
     */
    String[] tabTitles;
    private TabPagerAdapter adapter;
    private ArrayList<BaseFragment> fragments;
    private TabPageIndicator indicator;
    private ViewPager viewPager;

    @Override
    public final int getLayoutId() {
        return R.layout.record_tab_main;
    }

    @Override
    public final void initViews(Context context, View rootView) {
        FragmentManager fragmentManager = getFragmentManager();
        // When the host is MyTaskHelperActivity2, the pager lives inside this fragment and must
        // use the child manager; otherwise the pages go through the fragment's own manager.
        if (context instanceof MyTaskHelperActivity2) {
            fragmentManager = getChildFragmentManager();
        }
        this.viewPager = (ViewPager) rootView.findViewById(R.id.view_pager);
        this.indicator = (TabPageIndicator) rootView.findViewById(R.id.indicator);
        this.fragments = new ArrayList<>();
        InProcessTaskFragment inProcessTaskFragment = new InProcessTaskFragment();
        this.fragments.add(inProcessTaskFragment);
        CompletedTaskFragment completedTaskFragment = new CompletedTaskFragment();
        this.fragments.add(completedTaskFragment);
        this.fragments.add(new FailedTaskListFragment());
        this.tabTitles = new String[]{getString(R.string.mytask_in_process_str), getString(R.string.mytask_completed_str), getString(R.string.mytask_failed_str)};
        this.adapter = new TabPagerAdapter(fragmentManager);
        this.viewPager.setAdapter(this.adapter);
        // A limit of 5 is above the three pages on either side, so every page stays attached once
        // created and keeps its loaded list while the user swipes.
        this.viewPager.setOffscreenPageLimit(5);
        this.indicator.setViewPager(this.viewPager);
        this.indicator.setOnPageChangeListener(this);
        this.viewPager.setCurrentItem(0);
    }

    @Override
    public final void onAttach(Context activity) {
        super.onAttach(activity);
    }

    public final ViewPager getViewPager() {
        return this.viewPager;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Resets the private child fragment manager of the support Fragment via reflection.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            // Either reflection failure is rethrown unchecked, so a support library without this
            // private field makes detach crash instead of silently skipping the reset.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e2) {
            throw new RuntimeException(e2);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageSelected(int arg0) {
        // Maps the pager position to the page index that the sort receivers check. Position 0
        // gives index 1 and mode 0, position 1 gives index 2 and position 2 gives index 3, both
        // with mode 1. Any other position leaves the activity fields unchanged.
        currentPosition = arg0;
        if (arg0 == 0) {
            AcceptedTasksActivity.currentPageIndex = 1;
            AcceptedTasksActivity.pageMode = 0;
            AcceptedTasksActivity.sortType = InProcessTaskFragment.sortType;
            AcceptedTasksActivity.sortDirection = InProcessTaskFragment.sortDirection;
        } else if (arg0 == 1) {
            AcceptedTasksActivity.currentPageIndex = 2;
            AcceptedTasksActivity.pageMode = 1;
            AcceptedTasksActivity.sortType = CompletedTaskFragment.sortType;
            AcceptedTasksActivity.sortDirection = CompletedTaskFragment.sortDirection;
        } else if (arg0 == 2) {
            AcceptedTasksActivity.currentPageIndex = 3;
            AcceptedTasksActivity.pageMode = 1;
            AcceptedTasksActivity.sortType = FailedTaskListFragment.sortType;
            AcceptedTasksActivity.sortDirection = FailedTaskListFragment.sortDirection;
        }
    }

    /**
     * Serves the prebuilt fragments from the list instead of creating new ones. saveState returns
     * null, so the adapter contributes no saved page state.
     */
    final class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public final Parcelable saveState() {
            return null;
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            // Works only while tabTitles has at least as many entries as fragments, because
            // getCount takes its size from fragments.
            return AcceptedTaskTabFragment.this.tabTitles[position];
        }

        @Override
        public final Fragment getItem(int position) {
            return (Fragment) AcceptedTaskTabFragment.this.fragments.get(position);
        }

        @Override
        public final int getCount() {
            return AcceptedTaskTabFragment.this.fragments.size();
        }
    }
}
