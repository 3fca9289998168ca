/*
 * Pay screen for the one-key-receive privilege, built on BaseTaskHelperPayActivity like the other
 * pay screens, with purchase wording on the time and fee labels.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.galrarel.qianbao.im.model.task.MyPrivilegesInfos;
import com.galrarel.qianbao.im.ui.task.TaskEntryType;

public class TaskHelperOnekeyReceivePayActivity extends BaseTaskHelperPayActivity {

	private PayRenewalState currentStatus = PayRenewalState.Disable;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * The pay type is named OneKeyReceive, while the privilege and status below use the
	 * OneKeyPullTask entry; the two names differ but belong to this one screen.
	 */
	@Override
	final public PayType getPayType() {
		return PayType.OneKeyReceive;
	}

	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		timeLabel.setText("购买时间：");
		feeLabel.setText("增值服务费");
	}
	
	@Override
	final public PayRenewalState getSubStatus() {
		return MyPrivilegesInfos.getInstance().getSubStatus(
				TaskEntryType.OneKeyPullTask);
	}

	@Override
	final public TaskEntryType getPrivilege() {
		return TaskEntryType.OneKeyPullTask;
	}
}
