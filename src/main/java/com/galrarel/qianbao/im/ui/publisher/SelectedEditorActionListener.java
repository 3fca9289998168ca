/*
 * Starts a keyword search when the keyboard's search action fires. It returns true for every
 * action, so the event counts as consumed even when it is not a search.
 */
package com.galrarel.qianbao.im.ui.publisher;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class SelectedEditorActionListener implements TextView.OnEditorActionListener {

    final SelectedPublisherActivity activity;

    SelectedEditorActionListener(SelectedPublisherActivity selectedPublisherActivity) {
        this.activity = selectedPublisherActivity;
    }

    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            default:
                break;

            case EditorInfo.IME_ACTION_SEARCH:
                SelectedPublisherActivity.searchKeyword(activity);
        }

        return true;
    }
}
