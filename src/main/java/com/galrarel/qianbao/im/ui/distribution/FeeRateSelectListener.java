/*
 * Applies the fee rate picked in the rate list to the dialog and recomputes its amounts with the
 * current count.
 */
package com.galrarel.qianbao.im.ui.distribution;

/**
 * 入场费变化选择监听器
 */
final class FeeRateSelectListener implements OnIndexSelectedListener {
	final DistributionReceiveDialog receiveDialog;
	
	FeeRateSelectListener(DistributionReceiveDialog receiveDialog) {
		this.receiveDialog = receiveDialog;
	}
	
	@Override
	public final void onIndexSelected(int index) {
		// Picks before the list is built, or at or past its size, are ignored.
		if (receiveDialog.feeRates != null && receiveDialog.feeRates.size() > index) {
			receiveDialog.rate = receiveDialog.feeRates.get(index);
			receiveDialog.refreshAmounts(receiveDialog.count, receiveDialog.rate);
		}
	}
}
