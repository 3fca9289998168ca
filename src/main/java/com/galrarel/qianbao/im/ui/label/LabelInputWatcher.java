/*
 * Watches the add-label input of GoodsLabelAddActivity. Invalid text is replaced by its stripped
 * form, and setting that text fires this watcher again with the valid text. Otherwise any pending
 * search is stopped, and non-blank input posts message 2 with the trimmed text to the activity's
 * handler to run 500 ms later.
 */
package com.galrarel.qianbao.im.ui.label;

import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** Strips characters labels may not contain, then searches 500 ms after the last change. */
final class LabelInputWatcher implements TextWatcher {
    final GoodsLabelAddActivity activity;

    LabelInputWatcher(GoodsLabelAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        // Returning right after setText leaves the search to the second call that the new text
        // triggers. The cursor is moved to the end of the cleaned text.
        if (text.length() > 0 && !GoodsLabelAddActivity.isValidLabelName(text)) {
            String clean = GoodsLabelAddActivity.stripInvalidChars(text);
            activity.labelInput.setText(clean);
            activity.labelInput.setSelection(clean.length());
            return;
        }
        GoodsLabelAddActivity.stopLabelSearch(activity);
        // Input that is blank or only whitespace hides the suggestion list and posts nothing.
        if (text.trim().length() == 0) {
            activity.labelList.setVisibility(View.GONE);
            return;
        }
        Message message = activity.handler.obtainMessage(2, text.trim());
        activity.handler.sendMessageDelayed(message, 500L);
    }
}
