/*
 * Runs a live search when the keyboard's search action is pressed, first hiding the soft keyboard.
 * It returns false even then, so the action is reported as not consumed and default handling still
 * applies.
 */
package com.galrarel.qianbao.im.ui.live;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.galrarel.qianbao.im.utils.ShowUtils;

final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final LiveSearchActivity activity;

    SearchEditorActionListener(LiveSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ShowUtils.hideSoftInput(activity);
            activity.search();
        }
        return false;
    }
}
