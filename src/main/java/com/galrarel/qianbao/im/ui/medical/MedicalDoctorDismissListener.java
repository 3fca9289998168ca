/*
 * Closes a prompt dialog and does nothing else: confirm, cancel and the back key each call
 * dismissDialog on the dialog given at construction.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.views.MyPromptDialog;

final class MedicalDoctorDismissListener implements MyPromptDialog.ClickListener {

    final MedicalDoctorActivity activity;
    final MyPromptDialog dialog;

    /**
     * The dialog passed in must be the one this listener is attached to, since that is the only
     * dialog it dismisses.
     */
    MedicalDoctorDismissListener(MedicalDoctorActivity medicalDoctorActivity, MyPromptDialog d) {
        activity = medicalDoctorActivity;
        dialog = d;
    }

    @Override
    public final void confirmButtonClick(View v) {
        dialog.dismissDialog();
    }

    @Override
    public final void cancelButtonClick(View v) {
        dialog.dismissDialog();
    }

    @Override
    public final void backKeyClick(DialogInterface i) {
        dialog.dismissDialog();
    }
}
