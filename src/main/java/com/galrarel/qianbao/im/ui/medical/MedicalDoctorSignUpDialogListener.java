/*
 * Answers the doctor screen's sign-up prompt: confirm starts the sign-up activity from the doctor
 * activity's context, while cancel or the back key move the ViewPager to page 1 instead.
 */
package com.galrarel.qianbao.im.ui.medical;

import android.content.DialogInterface;
import android.view.View;

import com.galrarel.qianbao.im.ui.medical.activity.MedicalSignUpActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class MedicalDoctorSignUpDialogListener implements MyPromptDialog.ClickListener {

    final MedicalDoctorActivity activity;

    MedicalDoctorSignUpDialogListener(MedicalDoctorActivity medicalDoctorActivity) {
        activity = medicalDoctorActivity;
    }

    @Override
    public final void confirmButtonClick(View v) {
        MedicalSignUpActivity.start(activity.mContext);
    }

    @Override
    public final void cancelButtonClick(View v) {
        // Page 1 is the second tab; changing to it also triggers the ViewPager's page-change
        // listener when the page differs.
        activity.viewPager.setCurrentItem(1);
    }

    @Override
    public final void backKeyClick(DialogInterface i) {
        activity.viewPager.setCurrentItem(1);
    }
}
