/*
 * Renders a one-line hint message in the chat list. initViews inflates the hint layout into this
 * view and fills the timeline fields declared in ChatView. bindMessage lets the base class bind
 * first, then shows the message text for a few content types and blanks it for all others. Names
 * are never shown, and clicks are only reported to the tracing agent.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;

public class ChatHintView extends ChatView {
    protected TextView denyText;

    public ChatHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatHintView(Context mContext, ChatMsgAdapter adapter) {
        super(mContext, adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_hint;
    }

    @Override
    public void initViews(Context mContext, View container) {
        // The cast assumes the view is always created with a ChatActivity context; any other
        // Context throws ClassCastException here.
        activity = (ChatActivity)mContext;
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout to this view and returns it, so the
        // lookups below search the inflated children.
        View content = inflater.inflate(getLayoutId(), this);
        timeLineLayout = content.findViewById(R.id.chat_time_line_layout);
        timeLineText =(TextView)content.findViewById(R.id.chat_tv_timeline);
        denyText = (TextView)content.findViewById(R.id.chat_tv_deny);
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
    }

    @Override
    protected int getTemplateLayoutId() {
        return 0;
    }

    @Override
    protected final void bindMessage(int groupType, ChatMsg msg) {
        // The cast runs before super.bindMessage, so a message that is not a ChatTextMsg fails
        // before any base binding happens.
        final ChatTextMsg txtMsg = (ChatTextMsg)msg;
        super.bindMessage(groupType, msg);
        // Types 6001, 6002 and 6 show txtMsg.content; any other type, for example 7, sets "" so a
        // view bound earlier to another message does not keep its old text.
        switch (txtMsg.contentType) {
            case 6001:
            {
                denyText.setText(txtMsg.content);
                break;
            }
            case 6002:
            {
                denyText.setText(txtMsg.content);
                break;
            }
            case 6:
            {
                denyText.setText(txtMsg.content);
                break;
            }
            default:
                denyText.setText("");
                break;
        }
    }

    @Override
    protected final boolean isShowingName() {
        return false;
    }
}
