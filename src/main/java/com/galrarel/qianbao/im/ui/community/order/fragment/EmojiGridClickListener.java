/*
 * Handles taps in the emoji grid for the input fragment's edit text. The last cell acts as delete
 * and the others insert their emoji. An emoji is inserted at the cursor only if the tag text fits
 * within the length limit; otherwise a "too long" toast is shown.
 */
package com.galrarel.qianbao.im.ui.community.order.fragment;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.order.util.EmojiconHelper;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class EmojiGridClickListener implements AdapterView.OnItemClickListener {
    final EmojiInputFragment fragment;

    EmojiGridClickListener(EmojiInputFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Adapter adapter = parent.getAdapter();
        int count = adapter.getCount();

        // 点击了删除按钮
        if (position == count - 1) {
            String text = fragment.editText.getText()
                    .toString();
            if (text.length() > 0) {
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                fragment.editText.onKeyDown(KeyEvent.KEYCODE_DEL, event);
            }
        } else {
            int start = fragment.editText.getSelectionStart();
            Editable editable = fragment.editText.getText();

            // The view's tag holds the emoji's text code, and the length check counts that raw
            // code rather than its parsed form. Example: text of 95 chars, a 6-char code and a
            // limit of 100 give 101 > 100, so a toast is shown and nothing is inserted.
            String slash = (String)view.getTag();
            final int maxLength = fragment.lengthLimit.getMaxLength();
            if ((editable.length() + slash.length()) <= maxLength) {
                CharSequence translateStr =
                        EmojiconHelper.getInstance(fragment.getActivity())
                                .parseSlashEmojis(slash);

                // The parsed form is inserted at the cursor, and setText pushes the edited content
                // back into the view.
                editable.insert(start, translateStr);
                fragment.editText.setText(editable);

                // The cursor moves past the inserted code's length and is passed through the
                // fragment's adjustSelection before it is applied.
                int newStart = start + slash.length();
                newStart = fragment.adjustSelection(newStart);
                fragment.editText.setSelection(newStart);
                fragment.editText.requestFocus();
            } else {
                ShowUtils.showToast(R.string.chat_content_exceed_max_length);
            }
        }
    }
}
