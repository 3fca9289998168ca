/*
 * Acts as the confirm callback of the save dialog on the service-charge screen. It reports a
 * "save" click event and then has MyServiceChargeActivity send the new charge.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.ui.medical.dialog.CommonDialog;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;

final class MyServiceChargeSaveListener implements CommonDialog.CommonDialogCallback {

    final MyServiceChargeActivity activity;

    MyServiceChargeSaveListener(MyServiceChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        EventReporter.reportClick("保存");
        MyServiceChargeActivity.sendServiceCharge(this.activity);
    }
}
