/*
 * Applies the sign-in result for SignActivity. A data value of exactly "true" sets the shared
 * sign-in flag, refreshes the home user info and broadcasts a wallet change. Any other value
 * clears the flag, and a null response only closes the waiting dialog.
 */
package com.galrarel.qianbao.im.ui.signin;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.im.model.QBDataResponse;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.service.QianBaoService;

final class SignStateResponseListener implements Response.Listener {

    final SignActivity activity;

    SignStateResponseListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Request request, Object result) {
        QBDataResponse<String> data = (QBDataResponse) result;
        activity.hideWaitingDialog();
        if(data != null){
            if("true".equals(data.getData())){
				HomeUserInfo.getInstance().setSignInState(true);
				
				// 已经签到更新钱宝数据
			    QianBaoService.refreshHomeUserInfo(false);
			    LocalBroadcastManager messageModel = LocalBroadcastManager.getInstance(activity.mContext);
				// Sent through LocalBroadcastManager, so only receivers registered in this process
				// for wallet_changed receive it.
				Intent i = new Intent("wallet_changed");
				messageModel.sendBroadcast(i);
			}else{
				HomeUserInfo.getInstance().setSignInState(false);
			}
        }
    }
}
