/*
 * Keeps the comment screen's send menu item and length counter in step with the text box after
 * every edit; the other two TextWatcher callbacks do nothing.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.text.Editable;
import android.text.TextWatcher;

import com.galrarel.qianbao.R;

final class CommentTextWatcher implements TextWatcher {
    final SnsCommentActivity activity;

    CommentTextWatcher(SnsCommentActivity snsCommentActivity) {
        this.activity = snsCommentActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        String text = this.activity.editText.getText().toString();
        // XOR with true negates, so send is enabled only for non-empty text; a single space still
        // counts as content.
        boolean bool = ("".equals(text)) ^ true;
        // The menu item may not exist yet; a null skips the toggle while the counter still
        // updates.
        if (this.activity.sendMenuItem != null) {
            this.activity.sendMenuItem.setEnabled(bool);
        }
        int i = text.length();
        // For example, 12 characters with a maximum of 140 are formatted into sns_input_length as
        // 12 and 140.
        this.activity.lengthText.setText(this.activity.getString(R.string.sns_input_length, new Object[]{Integer.valueOf(i), Integer.valueOf(this.activity.maxInputLength)}));
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }
}
