/*
 * Applies a district picked in the card details picker to the activity's selection and cardItem,
 * then repaints with showCardInfo; for cards that are not deposit cards the pick is ignored.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.model.bank.City;
import com.galrarel.qianbao.im.model.bank.Province;
import com.galrarel.qianbao.im.views.picker.DistrictPicker;
import com.galrarel.qianbao.im.views.picker.DistrictPickerDialog;

final class CardDetailsDistrictSetListener implements DistrictPickerDialog.OnDistrictSetListener {
	final CardDetailsDistrictClickListener clickListener;

	CardDetailsDistrictSetListener( CardDetailsDistrictClickListener clickListener )
	{
		this.clickListener = clickListener;
	}

	public final void onDistrictSet(DistrictPicker picker, Province province, City city) {
		if (clickListener.activity.isDepositCard) {
			// The sub bank is cleared only when a previous province or city exists and differs
			// from the pick. A first pick (both null) or an unchanged district keeps it.
			if (((clickListener.activity.selectedCity != null) && (!clickListener.activity.selectedCity.getId().equals(city.getId()))) || ((clickListener.activity.selectedProvince != null) && (!clickListener.activity.selectedProvince.getId().equals(province.getId())))) {
				clickListener.activity.cardItem.setSubBank("");
				clickListener.activity.cardItem.setSubBankId("");
			}
			// The selection is stored so the next picker opens on it and the next pick can be
			// compared against it.
			clickListener.activity.selectedProvince = province;
			clickListener.activity.selectedCity = city;
			clickListener.activity.cardItem.setProvince(province.getName());
			clickListener.activity.cardItem.setProvinceId(province.getId());
			clickListener.activity.cardItem.setCity(city.getName());
			clickListener.activity.cardItem.setCityId(city.getId());
			clickListener.activity.showCardInfo();
		}
	}
}
