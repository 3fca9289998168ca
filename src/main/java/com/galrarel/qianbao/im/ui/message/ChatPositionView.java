/*
 * Shared base for location bubbles: finds the icon and address text views and, on bind, casts the
 * message to ChatPositionMsg and shows its address.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPositionMsg;

public abstract class ChatPositionView extends ChatView {

    protected ImageView positionIcon;
    protected TextView positionText;

    protected ChatPositionMsg positionMsg;

    public ChatPositionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatPositionView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context context, View layout) {
        super.initViews(context, layout);

        positionIcon = (ImageView) findViewById(R.id.chat_img_position);
        positionText = (TextView) findViewById(R.id.chat_tv_position);
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected final void bindMessage(int position, ChatMsg msg) {
        // Stored before super.bindMessage so positionMsg is set for the subclasses' click
        // handlers.
        positionMsg = (ChatPositionMsg) msg;

        super.bindMessage(position, msg);
        // An empty or null address is replaced by the placeholder string and written back into the
        // message, so later binds and the map opened on click get the placeholder too.
        if (TextUtils.isEmpty(positionMsg.address)) {
            positionMsg.address = getResources().getString(R.string.chat_position_null);
        }

        positionText.setText(positionMsg.address);
    }
}
