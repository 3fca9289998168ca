/*
 * Handles taps in the emoji grid of SendGoodActivity. The last cell deletes one character, and any
 * other cell inserts its tag at the cursor of mGoodsDesc while the text stays within
 * inputLengthFilter's maximum.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.community.order.util.EmojiconHelper;
import com.galrarel.qianbao.im.utils.ShowUtils;

final class SendGoodTagItemClickListener implements AdapterView.OnItemClickListener {
    final SendGoodActivity activity;

    SendGoodTagItemClickListener(SendGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The last item acts as a delete key
        if (position == parent.getAdapter().getCount() - 1) {
            if (this.activity.mGoodsDesc.getText().toString().length() > 0) {
                // Action 0 is KeyEvent.ACTION_DOWN and key code 67 is KEYCODE_DEL, so the box
                // deletes as if backspace were pressed; nothing happens on empty text.
                KeyEvent event = new KeyEvent(0, 67);
                this.activity.mGoodsDesc.onKeyDown(67, event);
            }
            return;
        }
        int start = this.activity.mGoodsDesc.getSelectionStart();
        Editable editable = this.activity.mGoodsDesc.getText();
        String tag = (String) view.getTag();
        int len = this.activity.inputLengthFilter.getMaxLength();
        // The raw tag length is checked. For example, with a maximum of 100, 95 characters and a
        // 6-character tag give 101, so a toast is shown instead.
        if (editable.length() + tag.length() <= len) {
            editable.insert(start, EmojiconHelper.getInstance(this.activity).parseSlashEmojis(tag));
            this.activity.mGoodsDesc.setText(editable);
            // The cursor moves past the inserted tag, clamped through getSafePosition.
            this.activity.mGoodsDesc.setSelection(this.activity.getSafePosition(tag.length() + start));
            this.activity.mGoodsDesc.requestFocus();
            return;
        }
        ShowUtils.showToast(R.string.chat_content_exceed_max_length);
    }
}
