/*
 * When the status filter button becomes checked, opens the fragment's filter popup in mode 1,
 * passing the button and four status labels; unchecking does nothing.
 */
package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.widget.CompoundButton;

final class ConsultStatusCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MedicalListFragment fragment;

    ConsultStatusCheckListener(MedicalListFragment medicalListFragment) {
        this.fragment = medicalListFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            MedicalListFragment.showFilterPopup(this.fragment, 1, buttonView, new String[]{"全部", "接诊中", "待评价", "已评价"});
        }
    }
}
