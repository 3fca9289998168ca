/*
 * Handles a gift cell being picked in any PresentDialog grid. It ends any running combo and
 * restores the plain send button, then stores the gift as the dialog's selection. Finally it
 * pushes that selection into every page's adapter, so only one cell is marked across all pages.
 */
package com.galrarel.qianbao.im.ui.live.components.dialog;

import android.widget.GridView;

import com.galrarel.qianbao.im.model.live.LivePresentBean;
import com.galrarel.qianbao.im.ui.live.adapter.LivePresentAdapter;

final class GiftSelectListener implements LivePresentAdapter.OnPresentSelectedListener {
	final PresentDialog presentDialog;

	GiftSelectListener(PresentDialog presentDialog) {
		this.presentDialog = presentDialog;
	}

	@Override
	public final void onPresentSelected(LivePresentBean selectedPresent) {
		this.presentDialog.comboing = false;
		this.presentDialog.comboCount = 1;
		this.presentDialog.resetSendButton();
		this.presentDialog.selectedGift = selectedPresent;
		for (GridView gridView : this.presentDialog.gridViews) {
			LivePresentAdapter adapter = (LivePresentAdapter) gridView.getAdapter();
			adapter.setSelectedPresent(selectedPresent);
			adapter.notifyDataSetChanged();
		}
	}
}
