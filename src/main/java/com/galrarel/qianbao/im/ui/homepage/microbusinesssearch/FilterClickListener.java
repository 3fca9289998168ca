/*
 * Toggles the store search between its result list and its screening panel when the filter bar is
 * tapped.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class FilterClickListener implements View.OnClickListener {

	FilterClickListener(SearchStoreFragment searchStoreFragment) {
		owner = searchStoreFragment;
	}
	final SearchStoreFragment owner;

	@Override
	public final void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		// The state read before flipping sets the direction: checked means the panel is showing,
		// so it is hidden and results are shown; unchecked does the reverse.
		boolean filterActive = owner.filterCheckBox.isChecked();
		owner.filterCheckBox.setChecked(!filterActive);
		FragmentTransaction fragmentTransaction = owner.getChildFragmentManager().beginTransaction();
		fragmentTransaction.hide(filterActive ? owner.classifyListFragment : owner.storeResultFragment);
		fragmentTransaction.show(filterActive ? owner.storeResultFragment : owner.classifyListFragment);
		fragmentTransaction.commit();
	}
}
