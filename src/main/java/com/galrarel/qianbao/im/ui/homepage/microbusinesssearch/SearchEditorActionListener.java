/*
 * Runs a search from the search box when the keyboard's search action or an Enter key fires,
 * passing the typed text unchanged, even when empty, to MicroBusinessSearchActivity.search.
 */
package com.galrarel.qianbao.im.ui.homepage.microbusinesssearch;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * TextView.OnEditorActionListener implementation that processes the search request.
 *
 */
final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final MicroBusinessSearchActivity activity;

    SearchEditorActionListener(MicroBusinessSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Editable editable = v.getEditableText();
        boolean isHandled = false;
        // IME_NULL covers a hardware Enter key. Any other action returns false, so the editor
        // handles it itself.
        if (editable != null && (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH)) {
            String keyword = editable.toString();
            // A hardware key delivers a down event and an up event. Searching only on down, or
            // when no event comes, as with the IME search button, runs the search once, while both
            // events are still reported as handled.
            if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                activity.search(keyword);
            }
            isHandled = true;
        }
        return isHandled;
    }

}
