/*
 * Button handler for the confirm-received password dialog built by OrderActionDialogs. Confirm
 * checks the typed trade password and writes an error into the owner's label when the password is
 * empty or fails CheckUtil.verifyPayPwd. Otherwise it encrypts the password and sends the
 * confirm-received request, whose replies go to ConfirmReceivedResponseListener and
 * ConfirmReceivedErrorListener. Cancel and back both close the owner's dialog.
 */
package com.galrarel.qianbao.im.ui.order;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import org.json.JSONException;
import org.json.JSONObject;

final class PasswordConfirmClickListener implements MyPromptDialog.ClickListener {

    final OrderActionDialogs owner;
    final EditText input;
    final BaseActivity activity;
    final OrderDetail detail;

    PasswordConfirmClickListener(OrderActionDialogs owner, EditText input, BaseActivity activity, OrderDetail detail) {
        this.owner = owner;
        this.input = input;
        this.activity = activity;
        this.detail = detail;
    }

    @Override
    public void confirmButtonClick(View v) {
        // Leading and trailing spaces are trimmed first, so input made only of spaces counts as
        // empty and sends nothing.
        String pwd = input.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            owner.errorMessage.setVisibility(View.VISIBLE);
            owner.errorMessage.setText("请输入交易密码");

        } else if (CheckUtil.verifyPayPwd(pwd)) {
            owner.errorMessage.setVisibility(View.GONE);
            OrderActionDialogs owner = this.owner;
            // The waiting dialog opened here is closed by whichever of the two listeners runs.
            activity.showWaitingDialog();
            // The password goes into params only after Utils.getEncryptValue with the value from
            // UserShareedpreference.getScryptName, so the typed text itself is not sent.
            pwd = Utils.getEncryptValue(pwd, UserShareedpreference.getScryptName(QianbaoApplication.getAppContext()));
            JSONObject params = new JSONObject();
            // A JSONException only prints its trace, and the request is still sent with the fields
            // added before it.
            try {
                params.put("orderId", this.detail.getOrderId());
                params.put("buyerId", this.detail.getBuyerId());
                params.put("pwd", pwd);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            activity.getDataFromServer(ServerUrl.URL_ORDER_CONFIRM_RECEIVED, params, QBStringDataModel.class,
                    new ConfirmReceivedResponseListener(owner, activity, detail),
                    new ConfirmReceivedErrorListener(owner, activity));
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(),
                    0);

        } else {
            // A password that fails the format check puts focus back on the field and shows the
            // invalid-password text. No request is made.
            input.requestFocus();
            owner.errorMessage.setVisibility(View.VISIBLE);
            owner.errorMessage.setText(R.string.password_invalid);
        }
    }

    @Override
    public void cancelButtonClick(View v) {
        // owner.dialog was set in showConfirmReceivedDialog before this listener was attached, so
        // it is not null when the dialog's buttons can be clicked.
        owner.dialog.dismissDialog();
        owner.dismissDialog();
    }

    @Override
    public void backKeyClick(DialogInterface dialog) {
        // The back key closes the dialog through the owner, as DialogCancelListener does on
        // cancel.
        owner.dismissDialog();
    }
}
