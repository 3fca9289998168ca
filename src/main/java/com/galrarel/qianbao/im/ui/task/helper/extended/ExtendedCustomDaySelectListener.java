/*
 * Day picker callback for ExtendedCustomActivity. Picking the current cycle just closes the
 * dialog. A different day outside the activity's range shows a toast and keeps the dialog open;
 * one inside sends a days update and closes it. Example: with a range of 50 to 500, picking "40"
 * gives the toast.
 */
package com.galrarel.qianbao.im.ui.task.helper.extended;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class ExtendedCustomDaySelectListener implements DayOptionPicker.DaySelectListener {
    final ExtendedCustomActivity activity;
    final DayOptionPicker dialog;

    ExtendedCustomDaySelectListener(ExtendedCustomActivity activity, DayOptionPicker dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDaySelected(String select) {
        if (activity.taskCycle.equals(select)) {
            dialog.dismiss();
        } else {
            int value = Integer.parseInt(select);
            if (value < activity.minTaskCycle || value > activity.maxTaskCycle) {
                ShowUtils.showToast(activity, "当前天数不在可选的范围内");
            } else {
                activity.updateProfile("days", select);

                dialog.dismiss();
            }
        }
    }
}
