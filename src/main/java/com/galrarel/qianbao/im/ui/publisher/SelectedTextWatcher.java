/*
 * Keeps activity.keyword in step with the search box. When the box becomes empty, it puts the
 * publisher adapter back on the list, hides the search tips, clears the search results and turns
 * the tip off. Non-empty text only updates the keyword; a search waits for the keyboard's search
 * action or the retry button.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.View;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

final class SelectedTextWatcher implements TextWatcher {

    final SelectedPublisherActivity activity;

    SelectedTextWatcher(SelectedPublisherActivity selectedPublisherActivity) {
        this.activity = selectedPublisherActivity;
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.keyword = s.toString();
        if (TextUtils.isEmpty(activity.keyword)) {
            activity.searchTips.setVisibility(View.INVISIBLE);
            activity.listView.setAdapter(activity.publisherAdapter);
            activity.searchAdapter.clear();
            SelectedPublisherActivity.setTipVisible(activity, false);
        }
    }

    public final void afterTextChanged(Editable s) {
    }
}
