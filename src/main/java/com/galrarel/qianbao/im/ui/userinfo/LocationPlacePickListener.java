/*
 * Takes the province and city picked in a DistrictPickerDialog and writes their names into the
 * activity's location fields, separate from the home place. It then has the activity redisplay
 * them.
 */
package com.galrarel.qianbao.im.ui.userinfo;

import com.galrarel.qianbao.im.model.bank.City;
import com.galrarel.qianbao.im.model.bank.Province;
import com.galrarel.qianbao.im.views.picker.DistrictPicker;
import com.galrarel.qianbao.im.views.picker.DistrictPickerDialog;

final class LocationPlacePickListener implements DistrictPickerDialog.OnDistrictSetListener {

	final UserInfoActivity activity;

	LocationPlacePickListener(UserInfoActivity userInfoActivity) {
		activity = userInfoActivity;
	}

	@Override
	public final void onDistrictSet(DistrictPicker picker,
                                    Province province, City city)
	{
		// Both names are set before showLocationPlace is called, so the redisplay sees the
		// province and city from one pick.
		activity.userInfo.locationPlaceProvince = province.getName();
		activity.userInfo.locationPlaceCity = city.getName();
		activity.showLocationPlace();
	}
}
