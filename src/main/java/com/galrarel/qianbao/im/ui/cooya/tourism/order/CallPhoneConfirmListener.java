/*
 * Dialog callback that, on confirm, calls the detail activity's service number directly, stripping
 * dashes so a value like 400-123-4567 becomes tel:4001234567.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.content.Intent;
import android.net.Uri;

import com.galrarel.qianbao.im.ui.medical.dialog.CommonDialog;

final class CallPhoneConfirmListener implements CommonDialog.CommonDialogCallback {
    final ScenicOrderDetailActivity activity;

    CallPhoneConfirmListener(ScenicOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        Uri uri = Uri.parse("tel:" + activity.servicePhone.replace("-", ""));
        // ACTION_CALL dials without a dialer step, so the app needs the call-phone permission.
        Intent intent = new Intent("android.intent.action.CALL", uri);
        activity.startActivity(intent);
    }
}
