/*
 * Takes the date chosen in the picker, stores it on the activity, joins year, month and day with
 * dashes, and asks the user to confirm an appointment for that date.
 */
package com.galrarel.qianbao.im.ui.distribution;

import com.galrarel.qianbao.im.ui.task.helper.DatePickerPopup;
import com.galrarel.qianbao.im.utils.Utils;

final class TaskDetailDatePickListener implements DatePickerPopup.DatePickerConfirmListener {

    final DistributionTaskDetailActivity activity;

    TaskDetailDatePickListener(DistributionTaskDetailActivity taskDetailActivity) {
        this.activity = taskDetailActivity;
    }

    @Override
    public final void onDateConfirmed(int year, int month, int day, int index) {

        activity.mYear = year;
        activity.mMonth = month;
        activity.mDay = day;
        // The month gets one added before padding, so a picker month of 0 becomes "1" before
        // padToTwoDigits.
        String date = Utils.appendString("-", String.valueOf(activity.mYear),
                DistributionTaskDetailActivity.padToTwoDigits(String.valueOf(activity.mMonth + 1)),
                DistributionTaskDetailActivity.padToTwoDigits(String.valueOf(activity.mDay)));
        DistributionTaskDetailActivity.showAppointConfirmDialog(activity, date, activity.detailItem, index);
    }
}
