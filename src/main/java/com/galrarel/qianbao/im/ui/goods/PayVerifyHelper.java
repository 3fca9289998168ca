/*
 * Runs one balance payment: startPay shows a trade-password dialog with the formatted amount,
 * confirm checks the password locally, and then pay posts it, encrypted, with the order data. The
 * activity, callback, dialog and error label are kept in fields because the network listeners need
 * them after startPay returns; calling startPay again replaces them. The dialog stays open on
 * failure so the message can be shown in it and the user can retry, and it closes on cancel, back
 * key or a successful payment. The callback gets one result per request, after the dialog has been
 * updated.
 */
package com.galrarel.qianbao.im.ui.goods;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

/**
 * Pays an order from the buyer's balance: asks for the trade password, sends the payment and
 * reports the server's answer (success, or its error code and message) to the callback.
 */
public class PayVerifyHelper {

    public interface PayVerifyCallback {
        void onVerifyResult(boolean success, int errCode, String message);
    }

    BaseActivity activity;
    PayVerifyCallback callback;
    MyPromptDialog dialog;
    TextView errorMessage;

    public void startPay(final BaseActivity activity, final String orderId, final String buyerId, final String amount,
                         final String payType, final boolean authenticated, final PayVerifyCallback callback) {
        this.activity = activity;
        this.callback = callback;
        View view = LayoutInflater.from(activity).inflate(R.layout.refund_trade_password_dialog, null);
        final EditText passwordEdit = (EditText) view.findViewById(R.id.trade_password_edit);
        errorMessage = (TextView) view.findViewById(R.id.error_message);
        TextView amountText = (TextView) view.findViewById(R.id.refund_amount);
        amountText.setText(activity.getString(R.string.pay_amount_format, Utils.formatQBB2RMB(amount, false, false, true)));
        dialog = new MyPromptDialog(activity);
        dialog.setTitle(R.string.input_trade_password);
        dialog.setCustomView(view);
        dialog.setButtonVisiableModel(MyPromptDialog.BOTH_BUTTON_VISIABLE);
        // With auto-dismiss off, a confirm click leaves the dialog up; every close in this class
        // is an explicit dismissDialog call.
        dialog.setNeedDismissDialog(false);
        dialog.setClickListener(new MyPromptDialog.ClickListener() {
            @Override
            public void confirmButtonClick(View v) {
                // The input is trimmed, so a password of only spaces takes the empty branch.
                String password = passwordEdit.getText().toString().trim();
                if (TextUtils.isEmpty(password)) {
                    errorMessage.setVisibility(View.VISIBLE);
                    errorMessage.setText("请输入交易密码");
                } else if (!CheckUtil.verifyPayPwd(password)) {
                    errorMessage.setVisibility(View.VISIBLE);
                    errorMessage.setText(R.string.password_invalid);
                } else {
                    errorMessage.setVisibility(View.GONE);
                    pay(orderId, buyerId, amount, payType, authenticated, password);
                }
            }

            @Override
            public void cancelButtonClick(View v) {
                dialog.dismissDialog();
            }

            @Override
            public void backKeyClick(android.content.DialogInterface d) {
                dialog.dismissDialog();
            }
        });
        dialog.showDialog();
    }

    private void pay(String orderId, String buyerId, String amount, String payType, boolean authenticated, String password) {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("buyerId", buyerId);
        params.put("amount", amount);
        params.put("payType", payType);
        // The boolean is sent as the string 1 or 0.
        params.put("authentication", authenticated ? "1" : "0");
        // The typed password is not put in the map as typed; only the value from getEncryptValue
        // with the stored key name is sent.
        params.put("tradePassword", Utils.getEncryptValue(password, UserShareedpreference.getScryptName(activity)));
        // Shown before the request and hidden first thing in both listeners, so it clears whether
        // the call succeeds or fails.
        activity.showWaitingDialog();
        activity.getDataFromServer(1, ServerUrl.URL_PAY, params, QBStringDataModel.class,
                new com.android.volley.Response.Listener() {
                    @Override
                    public void onResponse(com.android.volley.Request request, Object response) {
                        activity.hideWaitingDialog();
                        QBStringDataModel result = (QBStringDataModel) response;
                        // A null response counts as a failure and is reported with error code 0
                        // and a null message.
                        boolean success = result != null && result.isSuccess();
                        if (success) {
                            dialog.dismissDialog();
                        } else {
                            String message = result == null ? null : result.getErrorMsg();
                            errorMessage.setVisibility(View.VISIBLE);
                            errorMessage.setText(TextUtils.isEmpty(message) ? activity.getString(R.string.pay_failed) : message);
                        }
                        if (callback != null) {
                            // On success the message passed on is the response data, and on
                            // failure it is the server's error text.
                            callback.onVerifyResult(success, result == null ? 0 : result.getErrorCode(),
                                    result == null ? null : (success ? result.getData() : result.getErrorMsg()));
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
                        activity.hideWaitingDialog();
                        // A transport error leaves the password dialog open; the callback gets
                        // code 0 and the error's message.
                        Utils.showError(activity, error);
                        if (callback != null) {
                            callback.onVerifyResult(false, 0, error == null ? null : error.getMessage());
                        }
                    }
                });
    }
}
