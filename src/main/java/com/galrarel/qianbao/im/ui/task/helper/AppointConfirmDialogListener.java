/*
 * Handles the buttons of the booking confirmation dialog that DatePickedListener opens. Back and
 * cancel only dismiss that dialog. Confirm dismisses it and builds a second dialog that asks for
 * the trade password and shows the total fee for the chosen count. It stores that dialog and its
 * error TextView on the fragment as pwdDialog and errorMessageView. PwdInputWatcher,
 * PwdConfirmDialogListener and AppointResponseListener read those two fields, so this step must
 * run before any of them.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionAppointmentItem;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.math.BigDecimal;

final class AppointConfirmDialogListener implements MyPromptDialog.ClickListener {

    /**
     * The confirmation dialog this listener belongs to; each dismissal checks it for null first.
     */
    final MyPromptDialog dialog;

    final String dateText;

    final DistributionAppointmentItem item;

    final int count;

    final AppointListFragment fragment;

    AppointConfirmDialogListener(AppointListFragment fragment, MyPromptDialog dialog, String dateText,
            DistributionAppointmentItem item, int count) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.dateText = dateText;
        this.item = item;
        this.count = count;
    }

    @Override
    public final void backKeyClick(DialogInterface dialog) {
        if (this.dialog != null) {
            this.dialog.dismissDialog();
        }
    }

    @Override
    public final void confirmButtonClick(View v) {
        if (dialog != null) {
            dialog.dismissDialog();
        }
        LayoutInflater inflater = LayoutInflater.from(fragment.mContext);
        View layout = inflater.inflate(R.layout.task_helper_confirm_received_trade_pwd, null);
        EditText pwdEdit = (EditText) layout.findViewById(R.id.pwd_et);
        TextView hintView = (TextView) layout.findViewById(R.id.tv_buyer_hint);
        hintView.setText("任务助手-任务预约金");
        hintView = (TextView) layout.findViewById(R.id.tv_money_hint);
        // The fee is rent times count in BigDecimal, so rent 2.5 and count 3 give 7.5 followed by
        // the 元 unit. That text is formatted into appoint_pay_fee and rendered as HTML.
        hintView.setText(Html.fromHtml(fragment.getString(R.string.appoint_pay_fee, (new BigDecimal(item.getRent()).multiply(new BigDecimal(
                String.valueOf(count))) + "元"))));
        fragment.errorMessageView = (TextView) layout.findViewById(R.id.error_message);

        pwdEdit.addTextChangedListener(new PwdInputWatcher(fragment));

        // Each confirm replaces fragment.pwdDialog with a fresh dialog. The item, date text and
        // count travel on to PwdConfirmDialogListener for the request.
        fragment.pwdDialog = new MyPromptDialog(fragment.mContext);
        fragment.pwdDialog.hideTitleLayout();
        fragment.pwdDialog.setCustomView(layout);
        fragment.pwdDialog.setNeedCloseInput();
        fragment.pwdDialog.setNeedDismissDialog(false);
        fragment.pwdDialog.setCanceledOnTouchOutside(false);
        fragment.pwdDialog.setConfirmButtonText(R.string.ok_btn);
        fragment.pwdDialog.setCancelButtonText(R.string.cancel_str);
        fragment.pwdDialog.setClickListener(new PwdConfirmDialogListener(fragment, pwdEdit, item, dateText, count));
        fragment.pwdDialog.showDialog();
    }

    @Override
    public final void cancelButtonClick(View v) {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

}
