/*
 * Volley error listener for the contact service fragment. It dismisses the waiting dialog, shows
 * the error's message as a toast, then finishes the hosting activity, so the screen is not left
 * open after the failure.
 */
package com.galrarel.qianbao.im.ui.medical.diagnosis;

import com.android.volley.VolleyError;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class DoctorInfoErrorListener implements com.android.volley.Response.ErrorListener {
    final ContactServiceFragment fragment;

    DoctorInfoErrorListener(ContactServiceFragment contactServiceFragment) {
        this.fragment = contactServiceFragment;
    }

    @Override
    public final void onErrorResponse(com.android.volley.Request<?> request, VolleyError error) {
        this.fragment.hideWaitingDialog();
        ShowUtils.showToast(error.getMessage());
        this.fragment.getActivity().finish();
    }
}
