/*
 * Searches on every edit of the search field. onTextChanged reads mSearchView's whole current text
 * and passes it to the activity's search(); the before and after hooks are empty.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.text.Editable;
import android.text.TextWatcher;

final class CommunitySearchTextWatcher implements TextWatcher {
    final CommunitySearchActivity activity;

    CommunitySearchTextWatcher(CommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs once per change, so each keystroke makes one search call, including an empty
        // keyword when the field is cleared.
        String keyWord = activity.mSearchView.getText().toString();
        activity.search(keyWord);
    }
}
