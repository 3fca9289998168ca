/*
 * Handles a successful answer to PhoneBindHelper.requestPhoneBind. It hides the waiting dialog,
 * sets the model's bind status and routes on it with the same branches as PhoneBindErrorListener,
 * reading the helper's modes and checkType. It finishes the activity at the end when the request
 * was sent with finishOnSuccess.
 */
package com.galrarel.qianbao.im.ui.set;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.security.PhoneBindModel;
import com.galrarel.qianbao.im.views.MyPromptDialog;

@SuppressWarnings("incomplete-switch")
final class PhoneBindResponseListener implements Response.Listener {
    final boolean finishOnSuccess;
    final PhoneBindHelper helper;

    PhoneBindResponseListener(PhoneBindHelper phoneBindHelper, boolean finishOnSuccess) {
        helper = phoneBindHelper;
        this.finishOnSuccess = finishOnSuccess;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        PhoneBindModel pbm = (PhoneBindModel) response;
        helper.activity.hideWaitingDialog();
        // Because the status is set to NONE just before the switch, a successful answer takes the
        // NONE branch: a password check in update-password mode, and PhoneBindActivity otherwise.
        pbm.setBindModel(PhoneBindModel.PhoneBindStatus.BIND_MOBILE_TYPE_NONE);
        switch (pbm.getBindModel()) {
            case BIND_MOBILE_TYPE_NONE:
                if (helper.updatePwdMode) {
                    String data = pbm.getData();
                    // checkType 1 starts the login check and 2 starts the other check and then
                    // refreshes a Refreshable activity; any other value leaves the switch without
                    // opening a screen.
                    if (helper.checkType == 1) {
                        CheckPasswordActivity.startLoginCheckWithUuid(helper.activity, data);
                    } else if (helper.checkType == 2) {
                        CheckPasswordActivity.startWithUuid(helper.activity, data);
                        if (helper.activity instanceof Refreshable) {
                            ((Refreshable) helper.activity).refresh();
                        }
                    }
                    break;
                }
                PhoneBindActivity.start(helper.activity, pbm.getData());
                break;
            case BIND_MOBILE_TYPE_PHONE:
                // updatePwdMode is checked before protectMode; for example, checkType 1 gives
                // launch a 0 and checkType 2 gives it a 1.
                if (helper.updatePwdMode) {
                    UpdatePasswordActivity.launch(helper.activity, helper.checkType != 1 ? 1 : 0, pbm.getData());
                    break;
                } else if (helper.protectMode) {
                    SetPasswordProtectActivity.start(helper.activity, helper.checkType != 1, pbm.getData());
                    break;
                } else {
                    UpdatePasswordActivity.launch(helper.activity, 1, pbm.getData());
                    break;
                }
            case BIND_MOBILE_TYPE_EMAIL:
                if (helper.updatePwdMode) {
                    VerifyCodeActivity.startChangePwd(helper.activity, pbm.getData(),
                            AppConfig.bindMobileVerifyType, helper.updatePwdMode, helper.checkType);
                    break;
                } else {
                    VerifyCodeActivity.startTrade(helper.activity, pbm.getData(),
                            AppConfig.bindMobileVerifyType, false, 20);
                    break;
                }
            case BIND_MOBILE_TYPE_SET_LOGIN_PWD:
                MyPromptDialog promptDialog = new MyPromptDialog(helper.activity);
                promptDialog.setButtonVisiableModel(3);
                promptDialog.setTitle(R.string.not_login_password);
                promptDialog.setMsg(R.string.set_login_password);
                // Confirming the prompt opens SetLoginPasswordActivity through
                // SetLoginPwdPromptListener.
                promptDialog.setClickListener(new SetLoginPwdPromptListener(helper));
                promptDialog.showDialog();
                break;
        }
        // Comes after the navigation, so the next screen is already started when this activity
        // closes.
        if (finishOnSuccess) {
            helper.activity.finish();
        }
    }
}
