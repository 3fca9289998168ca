/*
 * Hosts a two-tab pager of fragments with a tab indicator, under the action-bar title set in
 * initActionBar. initViews builds both fragments once, hands them to a FragmentStatePagerAdapter,
 * binds the indicator to the pager and selects the first tab. initData only creates the
 * ImageFetcher.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;

import java.util.ArrayList;

public class TaskHelperNewestActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	/**
	 * Tab titles are indexed by page position. They must keep the same order and count as the
	 * fragments list, because getCount follows the list while getPageTitle indexes this array.
	 */
	private String[] titles = { "分销", "福利" };

	private ArrayList<BaseFragment> fragments;
	private TabPageIndicator indicator;

	@Override
	public void initViews(Context context, View view) {
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		indicator = (TabPageIndicator) findViewById(R.id.indicator);

		fragments = new ArrayList<BaseFragment>();
		
		// The first tab shows NewestTaskFragment and the second TaskListFragment, in the order of
		// the titles above.
		NewestTaskFragment newestTaskFragment = new NewestTaskFragment();
		fragments.add(newestTaskFragment);
		
		TaskListFragment taskFragment2 = new TaskListFragment();
		fragments.add(taskFragment2);
		
		TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(tabPagerAdapter);
		indicator.setViewPager(viewPager);

		// Page changes are reported through the indicator once it is bound to the pager; the three
		// callbacks below do nothing.
		indicator.setOnPageChangeListener(this);
		viewPager.setCurrentItem(0);
	}
	
	@Override
	public void initData() {
		super.initData();
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(mContext);
		mImageFetcher.attachActivity(this);
	}

	@Override
	public void bindListener() {
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {

	}

	/**
	 * getItem returns the instances built in initViews instead of creating new ones, so each
	 * position always maps to the same fragment object.
	 */
	final class TabPagerAdapter extends FragmentStatePagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		public final CharSequence getPageTitle(int position) {
			// If the fragments list grew past the two titles, a position of 2 or more would throw
			// ArrayIndexOutOfBoundsException here.
			return titles[position];
		}

		public final Fragment getItem(int position) {
			return fragments.get(position);
		}

		public final int getCount() {
			return fragments.size();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.taskhelper_newest_activity;
	}
	
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle("上新");
    }
}
