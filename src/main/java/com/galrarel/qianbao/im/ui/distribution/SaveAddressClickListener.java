/*
 * Handles the save button on the delivery address screen. With the deposit box checked, it sets
 * deposit to 1 and requests the task without reading the form. Otherwise it validates name, phone
 * and address, showing a toast and stopping at the first failure, and stores the values on the
 * activity before making the same request.
 */
package com.galrarel.qianbao.im.ui.distribution;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;

/*package*/ final class SaveAddressClickListener implements View.OnClickListener{

    final DisDeliveryAddressActivity activity;

    /*package*/ SaveAddressClickListener(DisDeliveryAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.checkBoxDeposit.isChecked()){
            activity.deposit = 1;
        } else {
            activity.deposit = 0;
            activity.contract = activity.etDeliveryName.getText().toString();
            activity.mobile = activity.etTelephone.getText().toString();
            String detailAddress = activity.etDeliveryAddress.getText().toString();
            if (TextUtils.isEmpty(activity.contract)) {
                ShowUtils.showToast("请填写正确的收货人姓名");
                return;
            }
            if (activity.contract.length() > 50) {
                ShowUtils.showToast("收货人姓名过长，请输入正确的收货人姓名");
                return;
            }
            // The phone must be at least 11 characters and start with 1, e.g. 13812345678 passes
            // while 2381234567 fails.
            if (TextUtils.isEmpty(activity.mobile) || activity.mobile.length() < 11 || !activity.mobile.startsWith("1")) {
                ShowUtils.showToast("请填写正确的11位手机号码");
                return;
            }
            if (TextUtils.isEmpty(detailAddress)) {
                ShowUtils.showToast("请填写正确的详细地址");
                return;
            }
            if (detailAddress.length() > 200) {
                ShowUtils.showToast("收货人地址过长，请输入正确的详细地址");
                return;
            }
            // The stored address is the city label's text with the detail appended directly, then
            // trimmed at both ends.
            StringBuilder allAddress = new StringBuilder(activity.tvDefaultCity.getText().toString()).append(detailAddress);
            activity.address = allAddress.toString().trim();
        }
        // Both paths pass the activity's receiveCount and joinFeeRate unchanged.
        activity.requestReceiveTask(activity.receiveCount, activity.joinFeeRate);
    }

}
