/*
 * Runs a community search when the keyboard's search action fires. It reads the current text of
 * the activity's mSearchView and passes it to search(); any other action does nothing.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

final class CommunitySearchEditorActionListener implements TextView.OnEditorActionListener {
    final CommunitySearchActivity activity;

    CommunitySearchEditorActionListener(CommunitySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String keyWord= activity.mSearchView.getText().toString();
            activity.search(keyWord);
        }
        // Returning false leaves the action unconsumed, so the framework's default handling for it
        // still runs.
        return false;
    }
}
