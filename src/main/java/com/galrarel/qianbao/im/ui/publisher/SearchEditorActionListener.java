/*
 * Runs SearchPublisherActivity.search only when the keyboard reports the search action.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/** The keyboard's search key searches for the typed keyword. */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchPublisherActivity activity;

    SearchEditorActionListener(SearchPublisherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            SearchPublisherActivity.search(activity);
        }
        // Returns true for every action, so the event counts as handled even when it was not a
        // search.
        return true;
    }
}
