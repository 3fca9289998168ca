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

	/**
	 * Like the location listener, but this one writes the home province and city.
	 */
	@Override
	public final void onDistrictSet(DistrictPicker paramDistrictPicker,
                                    Province paramProvince, City paramCity)
	{
		activity.userInfo.homePlaceProvince = paramProvince.getName();
		activity.userInfo.homePlaceCity = paramCity.getName();
		activity.showHomePlace();
	}
}
