/*
 * Pay screen for the one-key-do privilege. It uses pay type OneKeyDo, reads the subscription state
 * of the OneKeyDoTask entry from the MyPrivilegesInfos singleton, and puts purchase wording on the
 * time and fee labels; everything else comes from BaseTaskHelperPayActivity.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galrarel.qianbao.im.model.task.MyPrivilegesInfos;
import com.galrarel.qianbao.im.ui.task.TaskEntryType;

public class TaskHelperOneKeyDoPayActivity extends BaseTaskHelperPayActivity {

	private PayRenewalState currentStatus = PayRenewalState.Disable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	final public PayType getPayType() {
		return PayType.OneKeyDo;
	}

	@Override
	public void initData() {
		super.initData();
	}
	
	@Override
	public void initViews(Context context, View view) {
		// The base setup runs first, then the labels get purchase-time and service-fee wording
		// instead of the subscription wording used on the basic screen.
		super.initViews(context, view);
		timeLabel.setText("购买时间：");
		feeLabel.setText("增值服务费");
	}
	
	@Override
	final public PayRenewalState getSubStatus() {
		return MyPrivilegesInfos.getInstance().getSubStatus(TaskEntryType.OneKeyDoTask);
	}
	
	@Override
	final public TaskEntryType getPrivilege() {
		return TaskEntryType.OneKeyDoTask;
	}
}
