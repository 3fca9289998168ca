/*
 * Receives the result of the close request started by PayPasswordDialogListener. Error codes 9 to
 * 12 are shown inside the still-open password dialog. Any other code refreshes the home user info,
 * closes the dialog, flags the list for refresh and reloads the process detail, whose listeners
 * reach the activity through parent.parent.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.view.View;

import com.galrarel.qianbao.im.model.huodong.HuodongProcess;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.service.QianBaoService;

import java.util.HashMap;

final class CloseActivityResponseListener implements com.android.volley.Response.Listener {
	
	CloseActivityResponseListener(PayPasswordDialogListener parent) {
		this.parent = parent;
		
	}

	final PayPasswordDialogListener parent;

	@Override
	public final void onResponse(com.android.volley.Request request, Object response) {
		QBDataModel baseModel = (QBDataModel) response;
		parent.activity.hideWaitingDialog();
		switch (baseModel.getErrorCode()) {
		case 9:
		case 10:
		case 11:
		case 12:
			parent.activity.errorMessageView.setVisibility(View.VISIBLE);
			parent.activity.errorMessageView.setText(baseModel.getMessage() + "");
			break;
		default:
			QianBaoService.refreshHomeUserInfo(false);
			
			parent.dialog.dismissDialog();
			// The flag is set before the reload, so it stays set even if the reload fails.
			parent.activity.needRefreshList = true;
			
			// 重新请求更新数据
			HashMap<String, String> params1 = new HashMap<String, String>();
			params1.put("userActivityId", parent.activity.userActivityId);
			parent.activity.getDataFromServer(1, "https://mtask.taskcenter.example/v34/userAc/detail", params1, HuodongProcess.class, new ProcessDetailResponseListener(this),
					new ProcessDetailErrorListener(this));
			break;
		}
	}
	
}
