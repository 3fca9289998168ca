package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.widget.PopupWindow;

/**
 * Unchecks both filters when the popup closes.
 */
final class TypePopupDismissListener implements PopupWindow.OnDismissListener {
    final MedicalListFragment owner;

    TypePopupDismissListener(MedicalListFragment fragment) {
        owner = fragment;
    }

    public final void onDismiss() {
        owner.statusCheckBox.setChecked(false);
        owner.typeCheckBox.setChecked(false);
    }
}
