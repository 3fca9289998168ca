/*
 * Handles the ChatView message menu. A button press is matched by its label text against localized
 * strings to copy, delete, resend or forward the message.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.views.MySelectedDialog;

final class ChatViewMenuClickListener implements MySelectedDialog.ClickListener {
    final ChatView view;
    ChatViewMenuClickListener(ChatView view) {
        this.view = view;
    }
    @Override
    public void itemClick(AdapterView<?> parent, View convertView,
                          int position, long id) {
    }
    @Override
    public void itemButtonClick(View v, int id, DialogItemContent content) {
        // item_content must be non-null. A label that matches none of the four strings does
        // nothing.
        Resources res = view.getContext().getResources();
        if (content.item_content.equals(res.getString(R.string.chat_copy))) {
            view.copyText();
        } else if (content.item_content.equals(res.getString(R.string.chat_delete))) {
            view.refreshItem();
        } else if (content.item_content.equals(res.getString(R.string.chat_resend))) {
            view.showResendDialog();
        } else if (content.item_content.equals(res.getString(R.string.chat_forward))) {
            view.openSession(view.msg);
        }
    }
    /**
     * The back key and radio buttons take no action in this menu.
     */
    @Override
    public void backKeyClick(DialogInterface dialog) {
    }
    @Override
    public void radioButtonClick(View v, int checkedId,
                                 DialogItemContent content) {
    }
}
