/*
 * Handles taps on the default order toggle of SearchStoreFragment. An open screening panel is
 * closed first. Only when the panel was closed and default order was off does the tap turn default
 * order on, reset the praise indicator and reload the results with ORDER_DEFAULT.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class StoreDefaultOrderClickListener implements View.OnClickListener {

	StoreDefaultOrderClickListener(SearchStoreFragment searchStoreFragment) {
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
		// Tapping default order while it is already active does nothing, so the same list isn't
		// fetched again.
		if (!owner.defaultOrderCheckBox.isChecked() && !filterActive) {
			owner.defaultOrderCheckBox.setChecked(true);
			owner.filterCheckBox.setChecked(false);
			owner.praiseOrderIndicator.resetState();
			owner.storeResultFragment.reloadWithOrder(SearchKeywordAware.OrderType.ORDER_DEFAULT, owner.keyword);
		}
	}
}
