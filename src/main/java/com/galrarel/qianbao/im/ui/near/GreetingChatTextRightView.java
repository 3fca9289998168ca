/*
 * A sent-side greeting text bubble. It uses the send template, the right-hand layout and the send
 * bubble background on top of the shared setup in GreetingChatTextView.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.message.ChatMsgAdapter;

public class GreetingChatTextRightView extends GreetingChatTextView {

    public GreetingChatTextRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GreetingChatTextRightView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context context, View contentView) {
        super.initViews(context, contentView);
        // Applied after super.initViews, so the shared greeting styling runs first and this
        // background is set last.
        textView.setBackgroundResource(R.drawable.greeting_chat_send_bg);
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.chat_send_template;
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_text_right;
    }


}
