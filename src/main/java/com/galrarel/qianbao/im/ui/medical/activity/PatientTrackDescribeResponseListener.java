/*
 * Handles a successful remark save. It hides the wait dialog, copies the dialog's input text into
 * the page's description view and shows a "saved" toast. The description view changes only here,
 * after the server accepts the save.
 */
package com.galrarel.qianbao.im.ui.medical.activity;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class PatientTrackDescribeResponseListener implements com.android.volley.Response.Listener {

    final PatientTrackDescribeDialogClickListener parent;

    PatientTrackDescribeResponseListener(PatientTrackDescribeDialogClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object response) {
        this.parent.parent.activity.hideWaitingDialog();
        this.parent.parent.descView.setText(this.parent.input.getText());
        ShowUtils.showToast(this.parent.parent.activity.mContext, "保存成功");
    }
}
