/*
 * Filters the activity's mCities into mSearchResults each time the search text changes, and shows
 * or hides mSearchListView to match. The constructor also makes a tap on a result call selectCity.
 * Results are rebuilt from scratch on every edit.
 */
package com.galrarel.qianbao.im.ui.baoyue;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.baoyue.BaoyueCity;

/**
 * Shows the cities whose name or pinyin contains the typed text in the search list, over the
 * full list; an empty text hides the search list again. Tapping a result selects that city.
 */
final class SearchTextWatcher implements TextWatcher {
    final BaoyueCiySelectActivity activity;

    SearchTextWatcher(BaoyueCiySelectActivity activity) {
        this.activity = activity;
        activity.mSearchListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions outside the current results are ignored.
                if (position >= 0 && position < SearchTextWatcher.this.activity.mSearchResults.size()) {
                    SearchTextWatcher.this.activity.selectCity(SearchTextWatcher.this.activity.mSearchResults.get(position));
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Trimmed and lowercased, so typing " Bei " becomes "bei".
        String key = s.toString().trim().toLowerCase();
        activity.mSearchResults.clear();
        // For empty text the results stay cleared and the search list is hidden, which shows the
        // full list again.
        if (key.length() == 0) {
            activity.mSearchListView.setVisibility(View.GONE);
        } else {
            for (BaoyueCity city : activity.mCities) {
                String name = city.getCity() == null ? "" : city.getCity();
                String pinyin = city.getCityChar() == null ? "" : city.getCityChar().toLowerCase();
                // The name is tested with contains and the lowercased pinyin with startsWith; with
                // key "bei", pinyin "BEIJING" matches and "HEBEI" does not.
                if (name.contains(key) || pinyin.startsWith(key)) {
                    activity.mSearchResults.add(city);
                }
            }
            activity.mSearchListView.setVisibility(View.VISIBLE);
        }
        // Notified in both branches, because the results were cleared either way.
        activity.mSearchAdapter.notifyDataSetChanged();
    }
}
