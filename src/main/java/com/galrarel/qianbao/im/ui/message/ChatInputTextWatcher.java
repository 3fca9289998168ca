/*
 * Swaps the add-media button and the send button as the input text becomes empty or non-empty.
 * After each change that leaves text in the field, it posts message 1007 to the activity's UI
 * handler.
 */
package com.galrarel.qianbao.im.ui.message;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ChatInputTextWatcher implements TextWatcher {
	final ChatActivity activity;
	ChatInputTextWatcher(final ChatActivity activity) {
		this.activity = activity;
	}

	@Override
    public final void onTextChanged(final CharSequence s, final int start,
            final int before, final int count) {
	}

	@Override
    public final void beforeTextChanged(final CharSequence s, final int start,
            final int coun, final int after) {
	}

	@Override
    public final void afterTextChanged(final Editable s) {
        if ("".equals(activity.inputEditText.getText().toString())) {
            // The visibility checks make each swap happen once per transition, not on every
            // keystroke.
            if (activity.sendButton.getVisibility() == View.VISIBLE) {
            	// 如果没有输入文本，显示加号，隐藏发送按钮
                activity.addMultimediaButton.setVisibility(View.VISIBLE);
                activity.sendButton.setVisibility(View.GONE);
            }
        } else {
            if (activity.sendButton.getVisibility() == View.GONE) {
                // 如果编辑框中有文本，显示发送按钮，隐藏多媒体按钮
                activity.addMultimediaButton.setVisibility(View.GONE);
                activity.sendButton.setVisibility(View.VISIBLE);
            }
            
            // Sent on every change while text is present, even when the buttons were already
            // swapped.
            activity.uiHandler.sendEmptyMessage(1007);
        }
    }
}
