/*
 * Starts a search from the keyboard action of SearchActivity's input box. It copies the current
 * text into the activity's keyword field, then opens the results, and returns true only when it
 * handled the action.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final SearchActivity activity;

    SearchEditorActionListener(SearchActivity searchActivity) {
        this.activity = searchActivity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        Editable editableText = textView.getEditableText();
        // Action id 0 (unspecified) or 3 (search) starts the search
        if (!(editableText == null || (actionId != 0 && actionId != 3))) {
            // The keyword is stored first so that it is already set when openSearchResult runs.
            this.activity.keyword = editableText.toString();
            this.activity.openSearchResult();
            handled = true;
        }
        return handled;
    }
}
