/*
 * Handles taps on the praise sort indicator of SearchStoreFragment. An open screening panel is
 * closed first and the results are shown again. The sort then advances and results reload with the
 * current keyword; when the panel was open this happens only if praise sort was inactive, so such
 * a tap never flips an existing direction.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.ui.homepage.view.BidirectionalOrderIndicatorLayout.OrderState;

final class PraiseOrderClickListener implements View.OnClickListener {
	PraiseOrderClickListener(SearchStoreFragment searchStoreFragment) {
		owner = searchStoreFragment;
	}

	final SearchStoreFragment owner;

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		boolean filterActive = owner.filterCheckBox.isChecked();
		if (filterActive) {
			owner.filterCheckBox.setChecked(false);
			FragmentTransaction fragmentTransaction = owner.getChildFragmentManager().beginTransaction();
			fragmentTransaction.hide(owner.classifyListFragment);
			fragmentTransaction.show(owner.storeResultFragment);
			fragmentTransaction.commit();
		}

		if (!filterActive) {
			int orderState;
			boolean orderActive = owner.praiseOrderIndicator.isOrderActive();
			// Default order and praise order exclude each other, so turning praise sort on
			// unchecks the default box.
			if (!orderActive) {
				owner.defaultOrderCheckBox.setChecked(false);
			}
			orderState = owner.praiseOrderIndicator.advanceState();
			// advanceState returns the new state: DOWN reloads with ORDER_ASC and UP with
			// ORDER_DESC; any other state leaves the list as it is.
			switch (orderState) {
				case OrderState.DOWN:
					owner.storeResultFragment.reloadWithOrder(SearchKeywordAware.OrderType.ORDER_ASC, owner.keyword);
					break;
				case OrderState.UP:
					owner.storeResultFragment.reloadWithOrder(SearchKeywordAware.OrderType.ORDER_DESC, owner.keyword);
					break;
				default:
					break;
			}
		} else if (!owner.praiseOrderIndicator.isOrderActive()){
			owner.defaultOrderCheckBox.setChecked(false);
			int orderState = owner.praiseOrderIndicator.advanceState();
			switch (orderState) {
				case OrderState.DOWN:
					owner.storeResultFragment.reloadWithOrder(SearchKeywordAware.OrderType.ORDER_ASC, owner.keyword);
					break;
				case OrderState.UP:
					owner.storeResultFragment.reloadWithOrder(SearchKeywordAware.OrderType.ORDER_DESC, owner.keyword);
					break;
				default:
					break;
			}
		}
	}
}
