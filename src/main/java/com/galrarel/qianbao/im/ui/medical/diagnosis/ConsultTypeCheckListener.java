/*
 * When the type filter button becomes checked, opens the fragment's filter popup in mode 0,
 * passing the button and three type labels; unchecking does nothing.
 */
package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.widget.CompoundButton;

final class ConsultTypeCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MedicalListFragment fragment;

    ConsultTypeCheckListener(MedicalListFragment medicalListFragment) {
        this.fragment = medicalListFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            MedicalListFragment.showFilterPopup(this.fragment, 0, buttonView, new String[]{"全部类型", "免费接诊", "收费接诊"});
        }
    }
}
