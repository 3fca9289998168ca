/*
 * Validates the trade password typed into the prompt that AppointConfirmDialogListener builds,
 * then sends the appointment request. Empty input, or input that CheckUtil.verifyPayPwd rejects,
 * only writes a message into the fragment's errorMessageView and keeps the prompt open. Valid
 * input is encoded and posted with the task, count and date, and the prompt then closes.
 * AppointResponseListener handles the reply.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.distribution.DistributionAppointmentItem;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBDataModel;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.utils.CheckUtil;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;

final class PwdConfirmDialogListener implements MyPromptDialog.ClickListener {

    final EditText pwdEdit;

    final DistributionAppointmentItem item;

    final String dateText;

    final int count;

    final AppointListFragment fragment;

    PwdConfirmDialogListener(AppointListFragment fragment, EditText pwdEdit, DistributionAppointmentItem item, String dateText, int count) {
        this.fragment = fragment;
        this.pwdEdit = pwdEdit;
        this.item = item;
        this.dateText = dateText;
        this.count = count;
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {

    }

    @Override
    public final void confirmButtonClick(View v) {
        // Leading and trailing spaces are trimmed, so input made only of spaces counts as empty.
        String password = pwdEdit.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            fragment.errorMessageView.setVisibility(View.VISIBLE);
            fragment.errorMessageView.setText("请输入交易密码");
        } else if (CheckUtil.verifyPayPwd(password)) {
            fragment.errorMessageView.setVisibility(View.GONE);
            // Only the value from Utils.getEncryptValue, keyed by the user's stored scrypt name,
            // goes into the parameters; the plain password is not put in them.
            String tradePassCode = Utils.getEncryptValue(password,
                    UserShareedpreference.getScryptName(QianbaoApplication.getInstance()));
            String taskId = "" + item.getId();

            // AppointResponseListener hides the waiting dialog shown here.
            fragment.showWaitingDialog();
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("taskId", taskId);
            params.put("receiveCount", String.valueOf(count));
            params.put("tradePassCode", tradePassCode);
            // orderDate is the padded text from DatePickedListener, and receiveCount is the count
            // from the picker.
            params.put("orderDate", dateText);

            QBaoJsonRequest<QBDataModel> request = new QBaoJsonRequest<QBDataModel>(Request.Method.POST,
                    ServerUrl.URL_APPIONT_TASK, QBDataModel.class, new AppointResponseListener(fragment),
                    ((com.galrarel.qianbao.im.ui.BaseActivity) fragment.getActivity()).mErrorListener);
            request.addParams(params);
            // Volley timeout of 45 seconds with one retry and backoff multiplier 1, so a slow POST
            // may be sent a second time. Failures go to the activity's mErrorListener.
            request.setRetryPolicy(new DefaultRetryPolicy(45000, 1, 1.0F));
            fragment.executeRequest(request);
            ((InputMethodManager) fragment.mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(pwdEdit.getWindowToken(), 0);
            // The prompt closes as soon as the request is queued, before any reply arrives.
            if (fragment.pwdDialog != null) {
                fragment.pwdDialog.dismissDialog();
            }
        } else {
            pwdEdit.requestFocus();
            fragment.errorMessageView.setVisibility(View.VISIBLE);
            fragment.errorMessageView.setText(R.string.password_invalid);
        }
    }

    @Override
    public final void cancelButtonClick(View v) {
        fragment.pwdDialog.dismissDialog();
    }

}
