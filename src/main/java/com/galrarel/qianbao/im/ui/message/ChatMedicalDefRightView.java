/*
 * Sent-side variant of the ChatMedicalDefView card. It pairs the shared card layout with the send
 * template, and once the base initViews has found contentContainer2 it gives that container the
 * send bubble background.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.galrarel.qianbao.R;

public class ChatMedicalDefRightView extends ChatMedicalDefView {
    public ChatMedicalDefRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMedicalDefRightView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_medical_define;
    }

    @Override
    public void initViews(Context mContext, View container) {
        // contentContainer2 is only set inside super.initViews, so the background can be applied
        // only after this call.
        super.initViews(mContext, container);
        contentContainer2.setBackgroundResource(R.drawable.chat_send_board_bg);
    }

    @Override
    protected int getTemplateLayoutId() {
        return R.layout.chat_send_template;
    }
}
