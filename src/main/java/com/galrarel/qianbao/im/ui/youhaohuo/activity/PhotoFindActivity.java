/*
 * Two-tab screen that pages between two PhotoFindFragment pages, built with arguments 0 and 1, and
 * is launched for a result with request code 1001. Tapping a tab header changes the header
 * styling, stores the index in currentTab and moves the ViewPager to that page. Swipes go to a
 * separate page-change listener. currentTab is the shared record of which page is selected.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.youhaohuo.adapter.FragmentListAdapter;
import com.galrarel.qianbao.im.ui.youhaohuo.search.PhotoFindFragment;

import java.util.ArrayList;

/**
 * 拍照找相似主页面
 */
public class PhotoFindActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * 返回
	 */
	private TextView backView;
	
	/**
	 * 全部
	 */
	private RelativeLayout allLayout;
	/**
	 * 我拍摄的
	 */
	private RelativeLayout mineLayout;
	/**
	 * The text and underline of each tab header. updateTabs switches these between the selected
	 * and unselected style.
	 */
	private TextView allText;
	private TextView mineText;
	private View allLine;
	private View mineLine;
	ViewPager viewPager;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	/**
	 * Index of the selected page: 0 is the first fragment and 1 the second. initData uses it to
	 * pick the page shown first.
	 */
	int currentTab = 0;
	public static void start(Activity packageContext){
		Intent intent = new Intent(packageContext, PhotoFindActivity.class);
		// Request code 1001 is what PhotoShopActivity.onActivityResult checks for before it
		// forwards the returned Intent.
		packageContext.startActivityForResult(intent, 1001);
	}
	@Override
	protected boolean addWindowFeatures() {
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		return false;
	}

	@Override
	public int getLayoutId() {
		return R.layout.stuff_activity_photo_find;
	}

	@Override
	public void initViews(Context context, View mainView) {
		backView = (TextView) findViewById(R.id.tv_back);
		allLayout = (RelativeLayout)findViewById(R.id.rl_all);
		mineLayout = (RelativeLayout)findViewById(R.id.rl_mine);
		allText = (TextView)findViewById(R.id.tv_menu_all);
		mineText = (TextView)findViewById(R.id.tv_menu_mine);
		allLine = (View)findViewById(R.id.view_line_all);
		mineLine = (View)findViewById(R.id.view_line_mine);
		viewPager = (ViewPager) findViewById(R.id.viewpager);	
	}

	@Override
	public void bindListener() {
		backView.setOnClickListener(this);
		allLayout.setOnClickListener(this);
		mineLayout.setOnClickListener(this);
		// The listener gets this activity, so a swipe can update state such as currentTab.
		viewPager.setOnPageChangeListener(new PhotoFindPageChangeListener(this));
	}

	@Override
	public void initData() {
		PhotoFindFragment fragmentAll = (PhotoFindFragment) PhotoFindFragment.newInstance(0);
		PhotoFindFragment fragmentMine = (PhotoFindFragment) PhotoFindFragment.newInstance(1);
		fragments.add(fragmentAll);
		fragments.add(fragmentMine);
		// The adapter serves fragments in list order, so the page at index 0 is fragmentAll and
		// the page at index 1 is fragmentMine. This matches the tab indexes used in onClick.
		FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// The limit equals the number of pages (2), so both fragments are kept alive while
		// off-screen instead of being destroyed and rebuilt.
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setCurrentItem(currentTab);
	}
	
	@Override
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
		case R.id.tv_back:
			finish();
			break;
		case R.id.rl_all:
			// Tapping the tab that is already selected is ignored, so the styling is not
			// re-applied and the pager is not moved.
			if(currentTab != 0){
				updateTabs(true,false);
				currentTab = 0;
				viewPager.setCurrentItem(currentTab);
			}
			break;
		case R.id.rl_mine:
			if(currentTab != 1){
				updateTabs(false,true);
				currentTab = 1;
				viewPager.setCurrentItem(currentTab);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Applies one of two fixed colors to each label and shows only the selected underline.
	 * INVISIBLE keeps the hidden line's space, so the headers do not shift.
	 */
	final void updateTabs(boolean isAll, boolean isMine) {
		allText.setTextColor(isAll ? 0xFFFF5A00 : 0xFF35353F);
		allLine.setVisibility(isAll ? View.VISIBLE : View.INVISIBLE);
		mineText.setTextColor(isMine ? 0xFFFF5A00 : 0xFF35353F);
		mineLine.setVisibility(isMine ? View.VISIBLE : View.INVISIBLE);
	}

}
