/*
 * Handles the server's reply to a card-binding request made from AddBankCardActivity. It hides the
 * waiting dialog and either opens JSVerifySuccessActivity or shows a toast. Then, in every case,
 * it stores the entered holder name and ID number in the HomeUserInfo singleton marked as
 * authenticated, reports RESULT_OK and finishes the activity.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 处理服务器返回信息
 *
 */
final class BindCardResponseListener implements Response.Listener {
    /**
     * AddBankCardActivity
     */
    final AddBankCardActivity activity;

    /**
     * 处理服务器返回信息
     *
     * @param activity AddBankCardActivity
     */
    BindCardResponseListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    /**
     * 勾选了协议时跳转到认证成功页，否则提示添加结果
     *
     * @param request
     *            请求
     * @param response
     *            QBStringDataModel
     */
    @Override
    public final void onResponse(Request request, Object response) {
        QBStringDataModel model = (QBStringDataModel) response;
        activity.hideWaitingDialog();
        // The success page opens only when the agreement box exists and is selected, a reply
        // arrived, and its error code is not 2. For example, a selected box with code 2 falls
        // through to the toast.
        if (activity.agreeCheck != null && activity.agreeCheck.isSelected()
                && model != null && model.getErrorCode() != 2) {
            Intent successIntent = new Intent(activity, JSVerifySuccessActivity.class);
            successIntent.putExtra("verify_info", activity.jsVerifyInfo);
            activity.startActivity(successIntent);
        } else {
            // The toast shows the reply's data string, or the add_success resource when the reply
            // is null or its data is empty.
            ShowUtils.showToast(model == null || TextUtils.isEmpty(model.getData()) ? activity
                    .getString(R.string.add_success) : model.getData());
        }
        // This runs whichever branch was taken above, including when the reply was null or carried
        // error code 2.
        HomeUserInfo homeUserInfo = HomeUserInfo.getInstance();
        homeUserInfo.setRealName(activity.cardHolderName.getText().toString());
        homeUserInfo.setIdCode(activity.idNumber.getText().toString());
        homeUserInfo.setAuthenticated(true);
        homeUserInfo.save();
        // setResult comes before finish so the caller's onActivityResult receives RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        activity.onBankCardAdded();
        activity.finish();
    }
}
