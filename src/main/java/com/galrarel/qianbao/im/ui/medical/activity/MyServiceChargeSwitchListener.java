/*
 * Reacts to the charge-service switch. Every change reports a click event. The price settings
 * layout is then shown when the switch is on and set to GONE when it is off.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import android.view.View;
import android.widget.CompoundButton;

import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;

final class MyServiceChargeSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final MyServiceChargeActivity activity;

    MyServiceChargeSwitchListener(MyServiceChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        EventReporter.reportClick("点击开启收费服务按钮");
        if (isChecked) {
            this.activity.settingChargeLayout.setVisibility(View.VISIBLE);
        } else {
            this.activity.settingChargeLayout.setVisibility(View.GONE);
        }
    }
}
