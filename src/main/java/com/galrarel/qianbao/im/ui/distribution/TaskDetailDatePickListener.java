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

        activity.startYear = year;
        activity.startMonth = month;
        activity.startDay = day;
        String date = Utils.appendString("-", String.valueOf(activity.startYear),
                DistributionTaskDetailActivity.formatTwoDigits(String.valueOf(activity.startMonth + 1)),
                DistributionTaskDetailActivity.formatTwoDigits(String.valueOf(activity.startDay)));
        activity.bindDate(date, activity.detailItem, index);
    }
}
