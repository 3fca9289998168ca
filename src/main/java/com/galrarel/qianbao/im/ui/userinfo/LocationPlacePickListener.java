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

	/**
	 * Stores the chosen province and city names as the location, then redraws that field.
	 */
	@Override
	public final void onDistrictSet(DistrictPicker paramDistrictPicker,
                                    Province paramProvince, City paramCity)
	{
		// The province and city are assumed non-null. Both names come from the same pick.
		activity.userInfo.locationPlaceProvince = paramProvince.getName();
		activity.userInfo.locationPlaceCity = paramCity.getName();
		activity.showLocationPlace();
	}
}
