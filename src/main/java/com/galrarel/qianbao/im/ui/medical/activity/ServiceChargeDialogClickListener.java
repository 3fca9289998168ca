/*
 * Handles the two buttons of the price dialog. Confirm accepts only a positive whole number up to
 * 1000. It writes that price to the page's price text and sets the activity's editTimes to one
 * less than the doctor info's count. Any invalid entry shows a toast and keeps the dialog open.
 * Cancel reports its click and dismisses the dialog.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ServiceChargeDialogClickListener implements View.OnClickListener {

    final ServiceChargeEditClickListener parent;
    final EditText priceInput;
    final Dialog dialog;

    ServiceChargeDialogClickListener(ServiceChargeEditClickListener parent, EditText priceInput, Dialog dialog) {
        this.parent = parent;
        this.priceInput = priceInput;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (v.getId() == R.id.btn_confirm) {
            EventReporter.reportClick("编辑服务修改价格_确定");
            String price = this.priceInput.getText().toString();
            // Positive whole number without leading zeros
            if (price.matches("^[1-9]\\d*$")) {
                // Long digit strings are rejected by length before parsing, since the pattern does not
                // limit the length.
                if (price.length() > 4 || Integer.valueOf(price).intValue() > 1000) {
                    // Examples: "1000" passes, while "1001" and "12345" fail here. "0", "012" and
                    // "12.5" fail the pattern and get the other toast.
                    ShowUtils.showToast( this.parent.activity.mContext, "服务价格不能大于1000");
                    return;
                }
                this.parent.activity.priceText.setText(price);
                // The count is computed from the doctor info each time, so confirming twice still
                // gives the stored count minus one, not minus two.
                this.parent.activity.editTimes = this.parent.activity.doctorInfo.getEditTimes() - 1;
            } else {
                ShowUtils.showToast( this.parent.activity.mContext, "您输入的服务价格不合法");
                return;
            }
        } else {
            EventReporter.reportClick("编辑服务修改价格_取消");
        }
        this.dialog.dismiss();
    }
}
