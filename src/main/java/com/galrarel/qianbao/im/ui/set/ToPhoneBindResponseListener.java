/*
 * Handles a successful answer to PhoneBindHelper.requestToPhoneBind. It hides the waiting dialog,
 * sets the status on the ToPhoneBindModel and routes with the same branches as
 * ToPhoneBindErrorListener. It reads the screen data from getData().getData() and uses the
 * helper's modes and checkType. The constructor fixes finishOnSuccess to false, so the activity
 * stays open.
 */
package com.galrarel.qianbao.im.ui.set;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.security.PhoneBindModel;
import com.galrarel.qianbao.im.model.security.ToPhoneBindModel;
import com.galrarel.qianbao.im.views.MyPromptDialog;

@SuppressWarnings("incomplete-switch")
final class ToPhoneBindResponseListener implements Response.Listener {
    final boolean finishOnSuccess;
    final PhoneBindHelper helper;

    ToPhoneBindResponseListener(PhoneBindHelper phoneBindHelper) {
        helper = phoneBindHelper;
        finishOnSuccess = false;
    }

    @Override
    public final void onResponse(Request request, Object response) {
        ToPhoneBindModel tpb = (ToPhoneBindModel) response;
        helper.activity.hideWaitingDialog();
        // With the status set to NONE right before the switch, this answer takes the NONE branch:
        // a password check in update-password mode, and PhoneBindActivity otherwise.
        tpb.setBindModel(PhoneBindModel.PhoneBindStatus.BIND_MOBILE_TYPE_NONE);
        switch (tpb.getBindModel()) {
            case BIND_MOBILE_TYPE_NONE:
                if (helper.updatePwdMode) {
                    // The reply's getData() must be non-null, or reading the nested data throws
                    // before any screen opens.
                    String data = tpb.getData().getData();
                    // checkType 1 starts the login check and 2 starts the other check and
                    // refreshes a Refreshable activity; other values open nothing.
                    if (helper.checkType == 1) {
                        CheckPasswordActivity.startLoginCheckWithUuid(helper.activity, data);
                        break;
                    } else if (helper.checkType == 2) {
                        CheckPasswordActivity.startWithUuid(helper.activity, data);
                        if (helper.activity instanceof Refreshable) {
                            ((Refreshable) helper.activity).refresh();
                            break;
                        }
                        break;
                    } else {
                        break;
                    }
                }
                PhoneBindActivity.start(helper.activity, tpb.getData().getData());
                break;
            case BIND_MOBILE_TYPE_PHONE:
                // updatePwdMode is tested first; i is 0 for checkType 1 and 1 otherwise.
                if (helper.updatePwdMode) {
                    int i = helper.checkType != 1 ? 1 : 0;
                    UpdatePasswordActivity.launch(helper.activity, i, tpb.getData().getData());
                    break;
                } else if (helper.protectMode) {
                    SetPasswordProtectActivity.start(helper.activity, helper.checkType != 1, tpb.getData()
                            .getData());
                    break;
                } else {
                    // With protect and update modes both off, the phone number is changed.
                    UpdatePasswordActivity.launch(helper.activity, 1, tpb.getData().getData());
                    break;
                }
            case BIND_MOBILE_TYPE_EMAIL:
                if (helper.updatePwdMode) {
                    // The update branch forwards updatePwdMode and checkType, while the other
                    // branch uses fixed values.
                    VerifyCodeActivity.startChangePwd(helper.activity, tpb.getData().getData(),
                            AppConfig.bindMobileVerifyType, helper.updatePwdMode, helper.checkType);
                    break;
                } else {
                    VerifyCodeActivity.startTrade(helper.activity, tpb.getData().getData(),
                            AppConfig.bindMobileVerifyType, false, 20);
                    break;
                }
            case BIND_MOBILE_TYPE_SET_LOGIN_PWD:
                MyPromptDialog promptDialog = new MyPromptDialog(helper.activity);
                promptDialog.setButtonVisiableModel(3);
                promptDialog.setTitle(R.string.not_login_password);
                promptDialog.setMsg(R.string.set_login_password);
                // Confirming the prompt opens SetLoginPasswordActivity through
                // SetLoginPwdClickListener.
                promptDialog.setClickListener(new SetLoginPwdClickListener(helper));
                promptDialog.showDialog();
                break;
        }
        if (finishOnSuccess) {
            helper.activity.finish();
        }
    }
}
