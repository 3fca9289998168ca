/*
 * Hosts three tabbed pages (task, LeiPai and distribution margins) in a ViewPager and shows one
 * header above them with a total amount and a description for the page that is selected. The
 * header text is pushed in through three update methods. Each one stores its data and redraws the
 * header only when its own page is the current one. The pager adapter serves the fragment
 * instances created once in initViews, with titles taken from titleIds by the same position.
 * requestMarginData starts a login check that carries a MerchantLoginListener.
 */
package com.galrarel.qianbao.im.ui.assets;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.assets.LeiPaiMargin;
import com.galrarel.qianbao.im.model.assets.TaskMargin;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.distribution.DistributionAccountFragment;
import com.galrarel.qianbao.im.ui.task.LoginChecker;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.viewpageindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the margin totals of the task, LeiPai and distribution tabs.
 */
public class MarginActivity extends BaseActivity {

	/**
	 * getPageTitle indexes this array by page position, so its order must match the order in which
	 * initViews adds the fragments.
	 */
	private int[] titleIds = new int[] { R.string.margin_task,
			R.string.margin_leipai, R.string.margin_distribution };

	private TabPageIndicator indicator;

	private TextView totalTypeText;

	private TextView totalText;

	private TextView descriptionText;

	private ViewPager viewPager;

	TaskMargin taskMargin;

	LeiPaiMargin leiPaiMargin;

	/**
	 * When set, index 0 holds the amount string and index 1 holds the shop count, as read by
	 * updateDistributionInfo.
	 */
	String[] distributionInfo;

	/**
	 * These instances are created once in initViews and handed out by MarginPagerAdapter.getItem.
	 * Positions 0, 1 and 2 match the update methods' checks of getCurrentItem.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();

	@Override
	protected void initActionBar() {
		super.initActionBar();
		mActionBar.setDisplayHomeAsUpEnabled(true);
		mActionBar.setDisplayOptions(16, 16);

		mActionBar.setTitle("保证金");
	}

	@Override
	public void initViews(Context context, View view) {
		mImageFetcher = new com.android.bitmapfun.ImageFetcher(context);
		mImageFetcher.addImageCache(this);

		indicator = (TabPageIndicator) findViewById(R.id.indicator);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		totalTypeText = (TextView) findViewById(R.id.tv_margin_total_type);
		totalText = (TextView) findViewById(R.id.tv_margin_total);
		descriptionText = (TextView) findViewById(R.id.des_tv);

		fragments.add(TaskMarginFragment.newInstance());
		fragments.add(LeiPaiMarginFragment.newInstance());
		fragments.add(new DistributionAccountFragment());

		// Runs before the adapter is attached, while the pager is still at item 0, so the header
		// shows task values. A taskMargin that is still null renders as "0" with a count of 0.
		updateTaskMargin(taskMargin);

		MarginPagerAdapter adapter = new MarginPagerAdapter(
				getSupportFragmentManager());
		viewPager.setAdapter(adapter);
		// With three pages, a limit of 2 keeps every fragment alive on either side of any selected
		// page, so switching tabs never rebuilds one.
		viewPager.setOffscreenPageLimit(2);
		indicator.setViewPager(viewPager);
	}

	@Override
	public void bindListener() {
		indicator.setOnPageChangeListener(new MarginPageChangeListener(this));
	}

	/**
	 * The data is stored even when another tab is showing. The header is rewritten only while page
	 * 0 is selected, and a null argument shows "0". updateLeiPaiMargin and updateDistributionInfo
	 * follow the same pattern for pages 1 and 2.
	 */
	public final void updateTaskMargin(TaskMargin data) {
		taskMargin = data;
		if (viewPager != null && viewPager.getCurrentItem() == 0) {
			totalTypeText.setText(R.string.margin_task_total);
			if (data == null) {
				totalText.setText("0");
				descriptionText.setText(getString(
						R.string.margin_task_des_str, 0));
			} else {
				totalText.setText(Utils.formatQBB2RMB(taskMargin.getTotalMoney(), true,
						false, false));
				descriptionText.setText(getString(
						R.string.margin_task_des_str, taskMargin.getTotalcount()));
			}
		}
	}

	public final void updateLeiPaiMargin(LeiPaiMargin data) {
		leiPaiMargin = data;
		if (viewPager != null && viewPager.getCurrentItem() == 1) {
			totalTypeText.setText(R.string.margin_leipai_total);
			if (data == null) {
				totalText.setText("0");
				descriptionText.setText(getString(
						R.string.margin_leipai_des_str, 0));
			} else {
				totalText.setText(Utils.formatQBB2RMB(leiPaiMargin.getTotalMoney(), true,
						false, false));
				descriptionText.setText(getString(
						R.string.margin_leipai_des_str,
						leiPaiMargin.getTotalCount()));
			}
		}
	}

	/**
	 * A non-null info must have at least two elements. For example, {"100", "3"} shows the
	 * formatted 100 as the total and 3 as the shop count in the description.
	 */
	public final void updateDistributionInfo(String[] info) {
		distributionInfo = info;
		if (viewPager != null && viewPager.getCurrentItem() == 2) {
			totalTypeText.setText(R.string.margin_distribution_total);
			if (info == null) {
				totalText.setText("0");
				descriptionText
						.setText("您当前加盟了0家店（分销完成，加盟费将退还）");
			} else {
				totalText.setText(Utils.formatRMB(info[0]));
				descriptionText.setText("您当前加盟了" + info[1]
						+ "家店（分销完成，加盟费将退还）");
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_margin;
	}

	private final class MarginPagerAdapter extends FragmentStatePagerAdapter {
		private MarginPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final CharSequence getPageTitle(int position) {

			return getString(titleIds[position]);
		}

		@Override
		public final Fragment getItem(int position) {

			return fragments.get(position);
		}

		@Override
		public final int getCount() {

			return fragments.size();
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			final Fragment fragment = (Fragment) super.instantiateItem(
					container, position);

			return fragment;
		}

		@Override
		public final int getItemPosition(Object object) {

			// Returning POSITION_NONE for every object makes notifyDataSetChanged treat each page
			// as removed, so all pages are instantiated again instead of being kept.
			return POSITION_NONE;
		}
	}

	/**
	 * Loads nothing directly. It runs a LoginChecker for act and leaves the follow-up to
	 * MerchantLoginListener.
	 */
	public static void requestMarginData(BaseActivity act) {
		new LoginChecker(act).setLoginStateListener(new MerchantLoginListener(act)).check();
	}

}
