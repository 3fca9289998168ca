/*
 * Handles taps in the emoji grid of the chat input. The last grid cell deletes one character
 * before the cursor, and every other cell inserts the face string carried in the tapped view's tag
 * at the cursor, but only while the result stays within the input's length filter.
 */
package com.galrarel.qianbao.im.ui.message;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.FaceUtil;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class ChatFaceItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ChatActivity activity;

    ChatFaceItemClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's final position is reserved for the delete key, so a grid of N cells holds
        // N-1 faces.
        if (position == parent.getAdapter().getCount() - 1) {
            // 删除
            String txt = activity.inputEditText.getText().toString();
            if (txt.length() > 0) {
                // Sending a synthetic DEL key lets the EditText apply its own backspace handling
                // instead of trimming the string here; an empty field is skipped.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                activity.inputEditText.onKeyDown(KeyEvent.KEYCODE_DEL, keyEvent);
            }
        } else {
            // 输入表情
            int index = activity.inputEditText.getSelectionStart();
            Editable editable = activity.inputEditText.getText();
            String face = (String) view.getTag();
            int maxLength = activity.bodyLengthFilter.getMaxLength();
            // The limit is checked against the raw tag text, before formatting: with a max of 500
            // and 495 characters present, a 6-character face gives 501, so the toast shows
            // instead.
            if (editable.length() + face.length() <= maxLength) {
                editable.insert(index, FaceUtil.getInstance()
                        .formatTextToFace(face, FaceUtil.FACE_TYPE.CHAT_EDITTEXT));
                activity.inputEditText.setText(editable);
                // The cursor advances by the raw face length, then passes through
                // getEditTextSelectionIndex before it is applied.
                int changeCursor = index + face.length();
                activity.inputEditText.setSelection(activity.getEditTextSelectionIndex
                        (changeCursor));
                activity.inputEditText.requestFocus();
            } else {
                ShowUtils.showToast(R.string.chat_content_exceed_max_length);
            }
        }
    }
}
