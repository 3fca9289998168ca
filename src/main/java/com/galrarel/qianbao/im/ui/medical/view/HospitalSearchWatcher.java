/*
 * Filters the hospital list as the search box changes. Only afterTextChanged does any work; the
 * other two callbacks are empty.
 */
package com.galrarel.qianbao.im.ui.medical.view;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.galrarel.qianbao.im.model.medical.doctor.HospitalModel;

final class HospitalSearchWatcher implements TextWatcher {
    final ChooseHospitalActivity activity;
    
    HospitalSearchWatcher(ChooseHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Rebuilt from activity.hospitals on every change, so deleting characters widens the
        // result again.
        activity.filteredHospitals.clear();
        if (TextUtils.isEmpty(s.toString())) {
            activity.filteredHospitals.addAll(activity.hospitals);
        } else {
            for (HospitalModel hospitalModel : activity.hospitals) {
                // A case-sensitive substring test. With names "Union Hospital" and "City Clinic",
                // the text "Hosp" keeps one entry, while "hosp" matches none and produces a single
                // made-up "hosp" row.
                if (hospitalModel.getName().indexOf(s.toString()) != -1) {
                    activity.filteredHospitals.add(hospitalModel);
                }
            }
        }
        // 无匹配时以输入文字作为医院名
        if (activity.filteredHospitals.size() == 0) {
            HospitalModel hospitalModel = new HospitalModel();
            hospitalModel.setName(s.toString());
            hospitalModel.setLevel("");
            activity.filteredHospitals.add(hospitalModel);
        }
        activity.adapter.setHospitals(activity.filteredHospitals);
        activity.adapter.notifyDataSetChanged();
    }
}
