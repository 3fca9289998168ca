/*
 * Volley success listener that stores the system config response on the contact service fragment,
 * then dismisses the fragment's waiting dialog.
 */
package com.galrarel.qianbao.im.ui.medical.diagnosis;

import com.galrarel.qianbao.im.model.medical.doctor.SystemConfigListModel;

final class ConfigResponseListener implements com.android.volley.Response.Listener {
    final ContactServiceFragment fragment;

    ConfigResponseListener(ContactServiceFragment contactServiceFragment) {
        this.fragment = contactServiceFragment;
    }

    @Override
    public final void onResponse(com.android.volley.Request request, Object obj) {
        SystemConfigListModel systemConfigListModel = (SystemConfigListModel) obj;
        // MenuClickListener later passes this stored config to the invite-doctor screen.
        this.fragment.systemConfig = systemConfigListModel;
        this.fragment.hideWaitingDialog();
    }
}
