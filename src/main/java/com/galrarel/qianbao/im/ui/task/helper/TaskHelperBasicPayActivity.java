/*
 * Pay screen for the base privilege. It fixes the pay type to Basic, reads the subscription state
 * of the BasePrivilege entry from the MyPrivilegesInfos singleton, and relabels the time and fee
 * rows; the rest of the flow lives in BaseTaskHelperPayActivity.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galrarel.qianbao.im.model.task.MyPrivilegesInfos;
import com.galrarel.qianbao.im.ui.task.TaskEntryType;

public class TaskHelperBasicPayActivity extends BaseTaskHelperPayActivity {

	private PayRenewalState currentStatus = PayRenewalState.Disable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	final public PayType getPayType() {
		return PayType.Basic;
	}
	
	@Override
	public void initViews(Context context, View view) {
		// The base setup runs first, then the two label texts are overwritten with subscription
		// wording.
		super.initViews(context, view);
		timeLabel.setText("订阅时间：");
		feeLabel.setText("订阅费用");
	}
	
	@Override
	final public PayRenewalState getSubStatus() {
		return MyPrivilegesInfos.getInstance().getSubStatus(TaskEntryType.BasePrivilege);
	}
	
	@Override
	final public TaskEntryType getPrivilege() {
		return TaskEntryType.BasePrivilege;
	}
}
