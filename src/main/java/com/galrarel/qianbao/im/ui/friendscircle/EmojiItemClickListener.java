/*
 * Handles taps on the emoji grid of SnsCommentActivity. The last cell deletes one character by
 * sending a delete key press to the text box. Any other cell inserts, at the cursor, the face tag
 * stored on that cell's view, as long as the text stays within the activity's maxInputLength.
 * Otherwise it shows a too-long toast.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.FaceUtil;

final class EmojiItemClickListener implements AdapterView.OnItemClickListener {
    final SnsCommentActivity activity;

    EmojiItemClickListener(SnsCommentActivity snsCommentActivity) {
        this.activity = snsCommentActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        // The last grid item works as a backspace key.
        if (position == parent.getAdapter().getCount() - 1) {
            // The key event uses action 0 and code 67, the Android down action and delete key, and
            // is fired only when there is text to remove.
            if (this.activity.editText.getText().toString().length() > 0) {
                KeyEvent event = new KeyEvent(0, 67);
                this.activity.editText.onKeyDown(67, event);
            }
            return;
        }
        int selectionStart = this.activity.editText.getSelectionStart();
        Editable text = this.activity.editText.getText();
        String faceTag = (String) itemView.getTag();
        int i = this.activity.maxInputLength;
        // The limit counts the raw tag length: for example, 138 characters plus a 4-character tag
        // against a limit of 140 is refused.
        if (text.length() + faceTag.length() <= i) {
            text.insert(selectionStart, FaceUtil.getInstance().formatTextToFace(faceTag, FaceUtil.FACE_TYPE.CHAT_EDITTEXT));
            this.activity.editText.setText(text);
            // For example, cursor 5 plus a 4-character tag gives 9, which goes through
            // clampSelection before setSelection.
            int cursor = faceTag.length() + selectionStart;
            this.activity.editText.setSelection(SnsCommentActivity.clampSelection(this.activity, cursor));
            this.activity.editText.requestFocus();
            return;
        }
        Toast.makeText(this.activity.mContext, R.string.chat_content_exceed_max_length, Toast.LENGTH_SHORT).show();
    }
}
