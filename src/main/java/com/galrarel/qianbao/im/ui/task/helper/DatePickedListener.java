/*
 * Receives the date and count chosen in DatePickerPopup for the row at fragment.selectedPosition.
 * It stores the date on the fragment and builds a yyyy-MM-dd text for the request. It then opens a
 * confirmation dialog whose buttons are handled by AppointConfirmDialogListener.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.distribution.DistributionAppointmentItem;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.MyPromptDialog;

final class DatePickedListener implements DatePickerPopup.DatePickerConfirmListener {

    final AppointListFragment fragment;

    DatePickedListener(AppointListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateConfirmed(int year, int monthOfYear, int dayOfMonth, int count) {
        fragment.selectedYear = year;
        fragment.selectedMonth = monthOfYear;
        fragment.selectedDay = dayOfMonth;

        // monthOfYear is zero-based, so one is added. Month and day are padded to two digits, so
        // month index 2 and day 5 become 03 and 05 in the request text.
        String monthDesc = String.valueOf(fragment.selectedMonth + 1);
        String dayDesc = String.valueOf(fragment.selectedDay);
        String dateText = Utils.appendString("-", String.valueOf(fragment.selectedYear),
                monthDesc.length() < 2 ? "0" + monthDesc : monthDesc,
                dayDesc.length() < 2 ? "0" + dayDesc : dayDesc);
        DistributionAppointmentItem item = fragment.appointItems.get(fragment.selectedPosition);
        MyPromptDialog dialog = new MyPromptDialog(fragment.mContext);
        dialog.setNeedCloseInput();
        dialog.setConfirmButtonText("确定");
        dialog.setCancelButtonText("取消");
        // The tip text shows the date unpadded with year, month and day units, along with the
        // count, rent and deposit.
        dialog.setWebMsg(fragment.getString(R.string.appoint_confirm_tips, fragment.selectedYear + "年"
                + (fragment.selectedMonth + 1) + "月" + fragment.selectedDay + "日", String.valueOf(count), item.getRent(),
                item.getDepositCost()));
        dialog.setTitle("您确定要预约此任务？");
        dialog.setNeedDismissDialog(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonVisiableModel(3);
        dialog.showDialog();
        // The listener is attached after showDialog. It keeps this dialog so that back and cancel
        // can dismiss it.
        dialog.setClickListener(new AppointConfirmDialogListener(fragment, dialog, dateText, item, count));
    }

}
