/*
 * Receives the province and city picked in DistrictPickerDialog and writes them into
 * AddBankCardActivity, reached through the owning DistrictPickClickListener. Picking the current
 * pair again is ignored. A new pair clears the chosen sub-bank, stores names and ids on bankCard
 * and calls refreshBankInfo.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import com.galrarel.qianbao.im.model.bank.City;
import com.galrarel.qianbao.im.model.bank.Province;
import com.galrarel.qianbao.im.views.picker.DistrictPicker;
import com.galrarel.qianbao.im.views.picker.DistrictPickerDialog;

/**
 * 省市选择结果
 */
final class DistrictSetListener implements DistrictPickerDialog.OnDistrictSetListener {

    /**
     * 省市选择点击监听
     */
    final DistrictPickClickListener owner;

    /**
     * 省市选择结果
     * @param owner 省市选择点击监听
     */
    DistrictSetListener(DistrictPickClickListener owner) {
        this.owner = owner;
    }

    /**
     * 省市选择结果
     * @param dp DistrictPicker
     * @param province Province
     * @param city City
     */
    @Override
    public final void onDistrictSet(DistrictPicker dp, Province province, City city) {
        // With no earlier selection, both id checks are skipped and the new pair is stored
        // directly.
        if (owner.owner.province != null && owner.owner.city != null) {
            // Ids are compared with equals, so picking the same pair returns without touching
            // bankCard. A different city under the same province still clears the sub-bank,
            // because the sub-bank list is opened by cityId.
            if (!province.getId().equals(owner.owner.province.getId())
                    || !city.getId().equals(owner.owner.city.getId())) { //切换地区
                owner.owner.bankCard.setSubBank(null);
                owner.owner.bankCard.setSubBankId(null);
            } else {
                return;
            }
        }
        owner.owner.province = province;
        owner.owner.city = city;
        owner.owner.bankCard.setProvince(province.getName());
        owner.owner.bankCard.setProvinceId(province.getId());
        owner.owner.bankCard.setCity(city.getName());
        owner.owner.bankCard.setCityId(city.getId());
        owner.owner.refreshBankInfo();
    }
}
