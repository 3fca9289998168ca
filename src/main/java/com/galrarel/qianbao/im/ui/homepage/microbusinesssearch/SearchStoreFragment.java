/*
 * Hosts the store search screen: a sort bar with default, praise and filter toggles above a
 * container that holds the result list and the screening panel as child fragments. Only one child
 * is shown at a time; the click listeners and the two search entry points hide one child and show
 * the other with fragment transactions, then pass the keyword, order or filters to the result
 * fragment.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.homepage.view.BidirectionalOrderIndicatorLayout;
import com.galrarel.qianbao.im.ui.main.BaseFragment;
import com.galrarel.qianbao.im.views.ManualToggleCheckBox;

import java.util.HashMap;

public class SearchStoreFragment extends BaseFragment {
	/**
	 * filterCheckBox checked means the screening panel is showing; the click listeners read it to
	 * decide which child fragment to show.
	 */
	ManualToggleCheckBox defaultOrderCheckBox, filterCheckBox;
	BidirectionalOrderIndicatorLayout praiseOrderIndicator;
	String keyword;
	private View filterLayout;
	SearchKeywordAware storeResultFragment;
	StoreScreeningFragment classifyListFragment;

	@Override
	public int getLayoutId() {
		return R.layout.micro_busi_store_search;
	}

	@Override
	public void initViews(Context mContext, View rootView) {
		FragmentManager fragmentManager = getChildFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		storeResultFragment = new SearchKeywordAware();
		classifyListFragment = new StoreScreeningFragment();
		// The screening panel, a child of this fragment, reaches it through getParentFragment().
		fragmentTransaction.add(R.id.result_content, classifyListFragment, StoreScreeningFragment.class.getSimpleName());
		fragmentTransaction.add(R.id.result_content, storeResultFragment, SearchKeywordAware.class.getSimpleName());
		fragmentTransaction.commit();
		// commit only schedules the adds; running them now attaches the children before the later
		// hide and show calls and method calls such as clearSelection use them.
		fragmentManager.executePendingTransactions();
		defaultOrderCheckBox = (ManualToggleCheckBox) rootView.findViewById(R.id.default_order_indicator);
		praiseOrderIndicator = (BidirectionalOrderIndicatorLayout) rootView.findViewById(R.id.praise_order_indicator);
		filterCheckBox = (ManualToggleCheckBox) rootView.findViewById(R.id.conditional_filter_indicator);
		filterLayout = rootView.findViewById(R.id.conditional_filter_layout);
	}

	@Override
	public void bindListener() {
		defaultOrderCheckBox.setOnClickListener(defaultOrderClickListener);
		praiseOrderIndicator.setOnClickListener(praiseOrderClickListener);
		filterLayout.setOnClickListener(filterClickListener);
	}

	private View.OnClickListener defaultOrderClickListener = new StoreDefaultOrderClickListener(this);
	private View.OnClickListener praiseOrderClickListener = new PraiseOrderClickListener(this);
	private View.OnClickListener filterClickListener = new FilterClickListener(this);

	/**
	 * Starts a fresh search: default order on, filter panel closed, praise sort reset and panel
	 * selections cleared; onResult then drops old filters and reloads.
	 */
	public final void searchByKeyword(@NonNull String keyword) {
		this.keyword = keyword;
		defaultOrderCheckBox.setChecked(true);
		filterCheckBox.setChecked(false);
		praiseOrderIndicator.resetState();
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		fragmentTransaction.hide(classifyListFragment);
		fragmentTransaction.show(storeResultFragment);
		fragmentTransaction.commit();
		classifyListFragment.clearSelection();
		storeResultFragment.onResult(keyword);
	}

	/**
	 * Keeps the keyword and sort order; only the filters change, through searchWithFilter, after
	 * the panel is closed.
	 */
	public final void searchByFilter(HashMap<String, String> filters) {
		filterCheckBox.setChecked(false);
		FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
		fragmentTransaction.hide(classifyListFragment);
		fragmentTransaction.show(storeResultFragment);
		fragmentTransaction.commit();
		storeResultFragment.searchWithFilter(filters);
	}
}
