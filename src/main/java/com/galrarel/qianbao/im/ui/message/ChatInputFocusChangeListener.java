/*
 * Ties the cancel control's enabled state to whether the chat input has focus, and hides the soft
 * keyboard through the edit text's window token once focus leaves.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ChatInputFocusChangeListener implements View.OnFocusChangeListener {
    final ChatSessionActivity activity;

    ChatInputFocusChangeListener(ChatSessionActivity chatSessionActivity) {
        activity = chatSessionActivity;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        activity.cancelView.setEnabled(hasFocus);
        // Only losing focus hides the keyboard; gaining focus does not show it here.
        if (!hasFocus) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager
                    .hideSoftInputFromWindow(activity.editText.getWindowToken(), 0);
        }
    }
}
