/*
 * Handles the doctor-info reply for the contact-service screen: it hides the waiting dialog and
 * stores the returned doctor data in a static field of MedicalIndexActivity and on the fragment.
 * It then either shows that data or, when the reply has none, opens the patient and registration
 * screens.
 */
package com.galrarel.qianbao.im.ui.medical.diagnosis;

import com.galrarel.qianbao.im.model.medical.doctor.DoctorInfoModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.medical.MedicalIndexActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalRegisterActivity;
import com.galrarel.qianbao.im.ui.medical.MedicalUserIndexActivity;
import com.galrarel.qianbao.im.ui.medical.patient.activity.MedicalPatientIndexActivity;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

final class ContactServiceDoctorInfoResponseListener implements com.android.volley.Response.Listener {
    final ContactServiceFragment fragment;

    ContactServiceDoctorInfoResponseListener(ContactServiceFragment contactServiceFragment) {
        this.fragment = contactServiceFragment;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        // The cast requires the request to parse into DoctorInfoModel; any other response type
        // throws ClassCastException.
        DoctorInfoModel doctorInfoModel = (DoctorInfoModel) obj;
        this.fragment.hideWaitingDialog();
        MedicalIndexActivity.doctorInfo = doctorInfoModel.getData();
        this.fragment.doctorInfo = doctorInfoModel.getData();
        if (this.fragment.doctorInfo == null) {
            MedicalPatientIndexActivity.start(this.fragment.getActivity());
            // Stores -1 under the current user's id in the MedicalUserIndexActivity preferences
            // before registration starts.
            SharedPreferencesUtil.save(this.fragment.getActivity(), MedicalUserIndexActivity.prefsName, HomeUserInfo.getInstance().getUserId(), -1);
            MedicalRegisterActivity.start(this.fragment.getActivity());
            // Finishing after both starts removes this activity from the back stack.
            this.fragment.getActivity().finish();
            return;
        }
        // Reads the fragment's doctorInfo set above, which is non-null here.
        ContactServiceFragment.showDoctorInfo(this.fragment);
    }
}
