/*
 * Runs on the UI thread after RefundDetailParseTask. It hides the waiting dialog, redraws the
 * status, info and action views from the new refundInfo, and passes the parsed steps to the step
 * adapter.
 */
package com.galrarel.qianbao.im.ui.order;

final class RefundDetailUiUpdateTask implements Runnable {
	
	final RefundDetailParseTask parseTask;
	
	RefundDetailUiUpdateTask(RefundDetailParseTask parseTask) {
		this.parseTask = parseTask;
	}
	
	@Override
	public void run() {

		parseTask.responseListener.activity.hideWaitingDialog();
		
		parseTask.responseListener.activity.updateStatusView(parseTask.responseListener.activity.refundInfo.refundStatus);
		parseTask.responseListener.activity.updateInfoViews();
		parseTask.responseListener.activity.updateActionViews();
		
		// The adapter is created and attached only on the first update; later updates reuse it and
		// only replace its steps.
		if (parseTask.responseListener.activity.stepAdapter == null) {
			parseTask.responseListener.activity.stepAdapter = parseTask.responseListener.activity.new StepAdapter(parseTask.responseListener.activity);
			parseTask.responseListener.activity.listView.setAdapter(parseTask.responseListener.activity.stepAdapter);
		}
		parseTask.responseListener.activity.stepAdapter.setSteps(parseTask.responseListener.activity.refundInfo.stepList);
	}
	
}
