/*
 * Handles taps on the doctor-info screen's two bottom buttons. Each opens another screen with the
 * activity's current doctorInfo and then reports the click through EventReporter. Because the
 * fields are read straight from the activity, doctorInfo must already be loaded when a button is
 * tapped.
 */
package com.galrarel.qianbao.im.ui.medical.patient.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;

final class BottomButtonClickListener implements View.OnClickListener {
    final MedicalPatientDoctorInfoActivity activity;

    BottomButtonClickListener(MedicalPatientDoctorInfoActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.start_inquiry_button: // 快速咨询
                // Stores the doctor's type in a static field of MedicalPatientIndexActivity before
                // the inquiry screen opens, so the value is still there after this activity is
                // gone.
                MedicalPatientIndexActivity.entrySource = this.activity.doctorInfo.getDocType();
                MedicalPatientQuickInquiryActivity.start(this.activity, this.activity.doctorInfo);
                EventReporter.reportClick("点击开始咨询按钮");
                break;
            case R.id.send_my_mind_text: // 送心意
                MedicalPatientDeliveryMindActivity.start(this.activity, this.activity.doctorInfo, null);
                EventReporter.reportClick("点击送心意");
                break;
        }
    }
}
