package com.galrarel.qianbao.im.ui.medical.diagnosis;

import com.android.volley.ab;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class DoctorInfoErrorListener implements com.android.volley.u.a_2 {
    final ContactServiceFragment fragment;

    DoctorInfoErrorListener(ContactServiceFragment contactServiceFragment) {
        this.fragment = contactServiceFragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.q<?> request, ab error) {
        this.fragment.hideWaitingDialog();
        ShowUtils.showToast(error.getMessage());
        this.fragment.getActivity().finish();
    }
}
