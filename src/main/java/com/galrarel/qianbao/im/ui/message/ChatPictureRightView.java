/*
 * Outgoing picture bubble: uses the send template and the right-hand layout and, on top of the
 * shared picture binding, shows upload progress as a percentage while the message is still being
 * sent.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.utils.LogX;

/**
 * 我的图片展示页
 */
public class ChatPictureRightView extends ChatPictureView {
    public ChatPictureRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPictureRightView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.chat_send_template;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_image_right;
    }

    @Override
    protected final void bindMessage(int position, ChatMsg msg) {
        super.bindMessage(position, msg);

        // displayFlag is read as the percent figure, e.g. 45 shows "45%"; sendMsgStatus 0 keeps
        // the text visible, any other status hides it.
        int progress = picMsg.displayFlag;
        if (picMsg.sendMsgStatus == 0) {
            LogX.getInstance().i("ChatPictureRightView", "upload progress: " + progress);
            if (progressText.getVisibility() == View.GONE) {
                progressText.setVisibility(View.VISIBLE);
            }
            progressText.setText(progress + "%");
        } else {
            progressText.setVisibility(View.GONE);
        }
    }
}
