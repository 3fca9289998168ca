/*
 * Handles failed answers to PhoneBindHelper.requestPhoneBind. A business error with code 1005
 * still carries a PhoneBindModel; its error code becomes a bind status, and that status, together
 * with the helper's updatePwdMode, protectMode and checkType, picks the next screen or prompt. Any
 * other error goes to Utils.showError. The waiting dialog is hidden first, and the activity is
 * finished last when the request asked for it.
 */
package com.galrarel.qianbao.im.ui.set;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.security.PhoneBindModel;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

@SuppressWarnings("incomplete-switch")
final class PhoneBindErrorListener implements Response.ErrorListener {
    /**
     * Receives requestPhoneBind's finishOnSuccess argument, so a request that closes the activity
     * on success also closes it on failure.
     */
    final boolean finishOnError;
    final PhoneBindHelper helper;

    PhoneBindErrorListener(PhoneBindHelper phoneBindHelper, boolean finishOnError) {
        helper = phoneBindHelper;
        this.finishOnError = finishOnError;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        PhoneBindModel pbm;
        helper.activity.hideWaitingDialog();
        // Error code 1005 carries the parsed model of the server's answer
        if ((error instanceof com.android.volley.BusinessError) && ((com.android.volley.BusinessError) error).getCode() == 1005) {
            pbm = (PhoneBindModel) ((com.android.volley.BusinessError) error).getDataModel();
            // 30018 maps to PHONE, 30019 to EMAIL, 30020 to SET_LOGIN_PWD and any other code to
            // NONE; the status is written into the model and read back by the next switch.
            switch (pbm.getErrorCode()) {
                case 30018:
                    pbm.setBindModel(PhoneBindModel.PhoneBindStatus.BIND_MOBILE_TYPE_PHONE);
                    break;
                case 30019:
                    pbm.setBindModel(PhoneBindModel.PhoneBindStatus.BIND_MOBILE_TYPE_EMAIL);
                    break;
                case 30020:
                    pbm.setBindModel(PhoneBindModel.PhoneBindStatus.BIND_MOBILE_TYPE_SET_LOGIN_PWD);
                    break;
                default:
                    pbm.setBindModel(PhoneBindModel.PhoneBindStatus.BIND_MOBILE_TYPE_NONE);
                    break;
            }
            switch (pbm.getBindModel()) {
                case BIND_MOBILE_TYPE_NONE:
                    // In update-password mode, checkType 1 starts the login check and 2 starts the
                    // other check and then refreshes a Refreshable activity; any other value opens
                    // no screen.
                    if (helper.updatePwdMode) {
                        String data = pbm.getData();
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
                    // updatePwdMode is tested before protectMode, so it wins when both are set;
                    // checkType 1 passes 0 to launch and any other value, such as 2, passes 1.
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
                    // Only in update-password mode are the helper's mode and checkType forwarded;
                    // otherwise the trade variant is opened with fixed arguments.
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
                    // No screen opens until the user confirms; the confirm button then starts
                    // SetLoginPasswordActivity through SetLoginPwdPromptListener.
                    MyPromptDialog promptDialog = new MyPromptDialog(helper.activity);
                    promptDialog.setButtonVisiableModel(3);
                    promptDialog.setTitle(R.string.not_login_password);
                    promptDialog.setMsg(R.string.set_login_password);
                    promptDialog.setClickListener(new SetLoginPwdPromptListener(helper));
                    promptDialog.showDialog();
                    break;
            }
        } else {
            Utils.showError(helper.activity, error);
        }
        // Runs after the navigation above, so the next screen is already started when this
        // activity closes.
        if (finishOnError) {
            helper.activity.finish();
        }
    }
}
