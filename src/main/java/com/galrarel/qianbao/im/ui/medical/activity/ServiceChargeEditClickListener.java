/*
 * Opens the price editing dialog on the service-charge screen. First, when the edit count check
 * fails, it blocks editing with a toast. Otherwise it reports a click and builds the dialog with
 * the commission rate label and the original price. It then hooks up
 * ServiceChargeDialogClickListener for both buttons and ServiceChargePriceWatcher, which requests
 * the rate again whenever the price changes.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ServiceChargeEditClickListener implements View.OnClickListener {

    final MyServiceChargeActivity activity;

    ServiceChargeEditClickListener(MyServiceChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // No edits left today and the shown price already differs from the saved one
        if (activity.doctorInfo.getEditTimes() <= 0 && activity.chargeSwitchBox.isChecked() && !String.valueOf(activity.doctorInfo.getServicePrice() / 100L).equals(activity.priceText.getText().toString())) {
            ShowUtils.showToast( this.activity.mContext, "当日剩余修改价格次数已用尽");
            return;
        }
        EventReporter.reportClick("编辑（医生修改价格）");
        Dialog dialog = new Dialog(this.activity.mContext);
        dialog.requestWindowFeature(1);
        dialog.setContentView(R.layout.medical_edit_service_charge_dialog);
        EditText spinner = (EditText) dialog.findViewById(R.id.price_spinner);
        TextView rate = (TextView) dialog.findViewById(R.id.commission_rate_tv);
        Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
        Button confirm = (Button) dialog.findViewById(R.id.btn_confirm);
        rate.setText("平台佣金" + activity.doctorInfo.getChargeRate() + "%");
        // The prefill is set before the watcher is attached, so it does not trigger a rate
        // request.
        spinner.setText("" + (Long.valueOf(this.activity.doctorInfo.getOriginalServicePrice()).longValue() / 100L));
        View.OnClickListener dialogListener = new ServiceChargeDialogClickListener(this, spinner, dialog);
        spinner.addTextChangedListener(new ServiceChargePriceWatcher(this, rate));
        cancel.setOnClickListener(dialogListener);
        confirm.setOnClickListener(dialogListener);
        dialog.setTitle("编辑服务价格");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
