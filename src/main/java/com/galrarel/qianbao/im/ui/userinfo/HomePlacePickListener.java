/*
 * Takes the province and city picked in a DistrictPickerDialog and writes their names into the
 * activity's home-place fields. It then has the activity redisplay them.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import com.galrarel.qianbao.im.model.bank.City;
import com.galrarel.qianbao.im.model.bank.Province;
import com.galrarel.qianbao.im.views.picker.DistrictPicker;
import com.galrarel.qianbao.im.views.picker.DistrictPickerDialog;

final class HomePlacePickListener implements DistrictPickerDialog.OnDistrictSetListener {

	final UserInfoActivity activity;

	HomePlacePickListener(UserInfoActivity userInfoActivity) {
		activity = userInfoActivity;
	}

	@Override
	public final void onDistrictSet(DistrictPicker picker,
                                    Province province, City city)
	{
		// Both names are set before showHomePlace is called, so the redisplay sees the province
		// and city from the same pick.
		activity.userInfo.homePlaceProvince = province.getName();
		activity.userInfo.homePlaceCity = city.getName();
		activity.showHomePlace();
	}
}
