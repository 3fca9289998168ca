/*
 * Receives the date picked in a DatePickerDialog and stores year, month and day on
 * UserInfoActivity. It then rebuilds userInfo.birthday from them and asks the activity to
 * redisplay it.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.picker.DatePicker;
import com.galrarel.qianbao.im.views.picker.DatePickerDialog;

final class BirthdayPickListener implements DatePickerDialog.OnDateSetListener {

	final UserInfoActivity activity;

	BirthdayPickListener(UserInfoActivity userInfoActivity) {
		activity = userInfoActivity;
	}

	@Override
	public final void onDateSet(DatePicker datePicker, int year, int j, int dayOfMonth) {
		// The raw values are stored first because the birthday string is built from these activity
		// fields, not from the parameters. Picking January gives j = 0 and a month part built from
		// "1".
		activity.birthYear = year;
		activity.birthMonth = j;
		activity.birthDay = dayOfMonth;
		// month is zero-based, so it is shifted by one for display
		activity.userInfo.birthday = Utils.appendString("-", String.valueOf(activity.birthYear),
				UserInfoActivity.padDatePart(String.valueOf(activity.birthMonth + 1)),
				UserInfoActivity.padDatePart(String.valueOf(activity.birthDay)));
		activity.showBirthday();
	}
}
