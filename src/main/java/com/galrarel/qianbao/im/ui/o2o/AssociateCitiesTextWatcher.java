package com.galrarel.qianbao.im.ui.o2o;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.galrarel.qianbao.im.logic.city.O2OLocalStore;
import com.galrarel.qianbao.im.model.o2o.O2OSupportCity;

import java.util.List;

/**
 * Each change searches the supported cities by name or pinyin and refills the list in place.
 */
final class AssociateCitiesTextWatcher implements TextWatcher {

    final O2OSearchAssociateCitiesActivity activity;

    AssociateCitiesTextWatcher(O2OSearchAssociateCitiesActivity activity) {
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
        String key = s.toString().trim();
        activity.cities.clear();
        if (TextUtils.isEmpty(key)) {
            activity.clearView.setVisibility(View.GONE);
        } else {
            activity.clearView.setVisibility(View.VISIBLE);
            List<O2OSupportCity> found = O2OLocalStore.getInstance().searchSupportCities(key);
            if (found != null) {
                activity.cities.addAll(found);
            }
        }
        activity.cityAdapter.notifyDataSetChanged();
    }
}
