/*
 * Cycle picker callback for the fragment. A day that differs from the current taskCycle goes to
 * updateProfile, which stores it only when the reply arrives; picking the same day does nothing.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.galrarel.qianbao.im.views.picker.OneSelectorPicker;
import com.galrarel.qianbao.im.views.picker.OneSelectorPickerDialog;

final class TaskCyclePickListener implements OneSelectorPickerDialog.OnPickerSetListener {
    final CustomDistributionFragment fragment;

    TaskCyclePickListener(CustomDistributionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDistrictSet(OneSelectorPicker picker, String select) {
        if (!fragment.taskCycle.equals(select)) {
            fragment.updateProfile("days", select);
        }
    }
}
