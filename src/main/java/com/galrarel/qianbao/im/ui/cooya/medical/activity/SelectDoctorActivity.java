/*
 * Reuses the patient doctor-selection screen for this module: start passes the problem under
 * PROBLEM_INFO_EXTRA_NAME and waits for a result under the caller's request code, and goBuyService
 * sends the chosen doctors straight to the buy-service screen.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.content.Intent;
import android.os.Parcelable;

import com.galrarel.qianbao.im.model.medical.patient.DoctorBriefInfoModel;
import com.galrarel.qianbao.im.model.medical.patient.PatientProblemModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientBuyServiceActivity;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientSelectDoctorActivity;

import java.util.ArrayList;

/**
 * Desc: 选择医生
 */
public class SelectDoctorActivity extends MedicalPatientSelectDoctorActivity {
    public static void start(BaseActivity from, PatientProblemModel model, int requestCode) {
        Intent intent = new Intent(from, SelectDoctorActivity.class);
        // The cast selects the Parcelable overload of putExtra.
        intent.putExtra("PROBLEM_INFO_EXTRA_NAME", (Parcelable) model);
        from.startActivityForResult(intent, requestCode);
    }

    @Override
    protected final void goBuyService(ArrayList<DoctorBriefInfoModel.Data> doctors, boolean isMatchDept) {
        // Matched department ids are sent only when isMatchDept is true; otherwise null is passed.
        MedicalPatientBuyServiceActivity.launchWithBriefList(this, problemModel, isMatchDept, isMatchDept ? selectDoctorData.getMatchDeptIds() : null, doctors);
    }
}
