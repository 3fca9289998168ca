/*
 * Keeps activity.keyword in step with the keyword box, trimmed, on every change.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/** Emptying the keyword box goes back from the search results to the featured accounts. */
final class SearchTextWatcher implements TextWatcher {
    final SearchPublisherActivity activity;

    SearchTextWatcher(SearchPublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // Whitespace alone trims to empty, so a box holding only spaces counts as emptied.
        activity.keyword = s.toString().trim();
        // Only an emptied box changes the screen: the tips row is hidden, the list goes back to
        // selectedAdapter and the old results are cleared. Typing a keyword only updates the
        // field.
        if (TextUtils.isEmpty(activity.keyword)) {
            activity.searchTipsView.setVisibility(View.INVISIBLE);
            activity.listView.setAdapter(activity.selectedAdapter);
            activity.searchAdapter.clear();
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
