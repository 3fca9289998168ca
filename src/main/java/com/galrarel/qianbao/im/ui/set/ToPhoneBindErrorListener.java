/*
 * Handles failed answers to PhoneBindHelper.requestToPhoneBind. A 1005 business error carries a
 * ToPhoneBindModel, whose error code is mapped to a PhoneBindModel status. That status, with the
 * helper's modes and checkType, picks the next screen or prompt, and the screen data comes from
 * getData().getData(). Other errors go to Utils.showError. Unlike PhoneBindErrorListener, it also
 * records a first bind on the helper and uses SetLoginPwdClickListener for the prompt.
 */
package com.galrarel.qianbao.im.ui.set;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.security.PhoneBindModel;
import com.galrarel.qianbao.im.model.security.ToPhoneBindModel;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

@SuppressWarnings("incomplete-switch")
final class ToPhoneBindErrorListener implements Response.ErrorListener {
    /**
     * The constructor always sets this to false, so this listener never finishes the activity.
     */
    final boolean finishOnError;
    final PhoneBindHelper helper;

    ToPhoneBindErrorListener(PhoneBindHelper phoneBindHelper) {
        helper = phoneBindHelper;
        finishOnError = false;
    }

    @Override
    public final void onErrorResponse(Request<?> request, VolleyError error) {
        ToPhoneBindModel tpb;
        helper.activity.hideWaitingDialog();
        // Error code 1005 carries the parsed model of the server's answer
        if ((error instanceof com.android.volley.BusinessError) && ((com.android.volley.BusinessError) error).getCode() == 1005) {
            tpb = (ToPhoneBindModel) ((com.android.volley.BusinessError) error).getDataModel();
            // 30018 maps to PHONE, 30019 to EMAIL, 30020 to SET_LOGIN_PWD and any other code to
            // NONE.
            switch (tpb.getErrorCode()) {
                case 30018:
                    tpb.setBindModel(PhoneBindModel.PhoneBindStatus.BIND_MOBILE_TYPE_PHONE);
                    // Only for 30018: when the answer's getIsFirst() is 1, the helper's
                    // firstBindFlag becomes 1; any other value leaves the flag as it was.
                    if (tpb.getData().getIsFirst() == 1) {
                        helper.firstBindFlag = 1;
                        break;
                    }
                    break;
                case 30019:
                    tpb.setBindModel(PhoneBindModel.PhoneBindStatus.BIND_MOBILE_TYPE_EMAIL);
                    break;
                case 30020:
                    tpb.setBindModel(PhoneBindModel.PhoneBindStatus.BIND_MOBILE_TYPE_SET_LOGIN_PWD);
                    break;
                default:
                    tpb.setBindModel(PhoneBindModel.PhoneBindStatus.BIND_MOBILE_TYPE_NONE);
                    break;
            }
            switch (tpb.getBindModel()) {
                case BIND_MOBILE_TYPE_NONE:
                    // In update-password mode, checkType 1 starts the login check and 2 starts the
                    // other check and refreshes a Refreshable activity; any other value leaves
                    // without opening a screen.
                    if (helper.updatePwdMode) {
                        String data = tpb.getData().getData();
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
                    // Reached only when update-password mode is off.
                    PhoneBindActivity.start(helper.activity, tpb.getData().getData());
                    break;
                case BIND_MOBILE_TYPE_PHONE:
                    // updatePwdMode wins over protectMode; i is 0 for checkType 1 and 1 for any
                    // other value, so 2 gives 1.
                    if (helper.updatePwdMode) {
                        int i = helper.checkType != 1 ? 1 : 0;
                        UpdatePasswordActivity.launch(helper.activity, i, tpb.getData().getData());
                        break;
                    } else if (helper.protectMode) {
                        // The boolean is true for every checkType except 1.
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
                        // Only this branch forwards the helper's updatePwdMode and checkType; the
                        // trade branch passes fixed values.
                        VerifyCodeActivity.startChangePwd(helper.activity, tpb.getData().getData(),
                                AppConfig.bindMobileVerifyType, helper.updatePwdMode, helper.checkType);
                        break;
                    } else {
                        VerifyCodeActivity.startTrade(helper.activity, tpb.getData().getData(),
                                AppConfig.bindMobileVerifyType, false, 20);
                        break;
                    }
                case BIND_MOBILE_TYPE_SET_LOGIN_PWD:
                    // Nothing opens until the user confirms; the confirm button then starts
                    // SetLoginPasswordActivity.
                    MyPromptDialog promptDialog = new MyPromptDialog(helper.activity);
                    promptDialog.setButtonVisiableModel(3);
                    promptDialog.setTitle(R.string.not_login_password);
                    promptDialog.setMsg(R.string.set_login_password);
                    promptDialog.setClickListener(new SetLoginPwdClickListener(helper));
                    promptDialog.showDialog();
                    break;
            }
        } else {
            // Covers errors that are not business errors, and business errors with a code other
            // than 1005.
            Utils.showError(helper.activity, error);
        }
        if (finishOnError) {
            helper.activity.finish();
        }
    }
}
