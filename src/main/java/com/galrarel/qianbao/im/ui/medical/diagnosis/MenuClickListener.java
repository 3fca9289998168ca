/*
 * Click dispatcher for the menu entries of the contact service fragment. It records the click with
 * NBSEventTrace, then picks a destination screen by the clicked view's id. Most entries also send
 * a click event through EventReporter before launching, but the income entry does not. Ids not
 * listed fall through to the default case and do nothing.
 */
package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.medical.MedicalNotifyActivity;
import com.galrarel.qianbao.im.ui.medical.activity.DoctorSettingActivity;
import com.galrarel.qianbao.im.ui.medical.activity.InviteDoctorActivity;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalPersonalActivity;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalPersonalAssetsActivity;
import com.galrarel.qianbao.im.ui.medical.activity.MedicalSignUpActivity;
import com.galrarel.qianbao.im.ui.medical.activity.MyEvaluateActivity;
import com.galrarel.qianbao.im.ui.medical.activity.MyPatientsActivity;
import com.galrarel.qianbao.im.ui.medical.activity.MyServiceChargeActivity;
import com.galrarel.qianbao.im.ui.medical.upload.EventReporter;

final class MenuClickListener implements View.OnClickListener {
    final ContactServiceFragment fragment;

    MenuClickListener(ContactServiceFragment contactServiceFragment) {
        this.fragment = contactServiceFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Tracing runs before the switch, so every click is traced, including clicks on unknown
        // ids.
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.income_layout:
                // The income entry starts its activity directly with an Intent built from the
                // fragment's mContext and reports no event.
                this.fragment.startActivity(new Intent(this.fragment.mContext, MedicalPersonalAssetsActivity.class));
                return;
            case R.id.sign_layout:
                EventReporter.reportClick("打卡接诊");
                // Started for result with request code 1, so the fragment's onActivityResult
                // receives the sign-up screen's outcome under that code.
                this.fragment.startActivityForResult(new Intent(this.fragment.mContext, MedicalSignUpActivity.class), 1);
                return;
            case R.id.my_patient_layout:
                EventReporter.reportClick("我的患者");
                MyPatientsActivity.start(this.fragment.mContext);
                return;
            case R.id.message_center_layout:
                EventReporter.reportClick("消息中心");
                MedicalNotifyActivity.startNotifyActivity(this.fragment.getActivity(), true);
                return;
            case R.id.my_service_charge_layout:
                EventReporter.reportClick("我的服务");
                // This entry and the personal info entry pass the fragment itself to their start
                // helpers. The other entries pass mContext or the activity.
                MyServiceChargeActivity.start(this.fragment);
                return;
            case R.id.my_evaluate_ll:
                EventReporter.reportClick("我的评价");
                MyEvaluateActivity.start(this.fragment.mContext);
                return;
            case R.id.personal_info_layout:
                EventReporter.reportClick("我的信息");
                MedicalPersonalActivity.start(this.fragment);
                return;
            case R.id.invite_doctor_rl:
                EventReporter.reportClick("邀请同行（医生）");
                // Passes the systemConfig that ConfigResponseListener stored on the fragment; its
                // value depends on whether that response has arrived.
                InviteDoctorActivity.start(this.fragment.mContext, this.fragment.systemConfig);
                return;
            case R.id.medical_setting_rl:
                EventReporter.reportClick("设置");
                DoctorSettingActivity.start(this.fragment.mContext);
                return;
            default:
                return;
        }
    }
}
