/*
 * Response subtype that carries one ChatMsg and a free tag string; toString shows the message when
 * one is set and otherwise falls back to the parent's text.
 */
package com.galrarel.qianbao.im.logic.chat;

import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.sdk.logic.chat.Response;

/** 
 * 聊天请求回来的实体类
 */
public final class ChatMsgResponse extends Response
{
    public String tag = null;

    private ChatMsg message;
    
    public final void setMessage(ChatMsg msg)
    {
        this.message = msg;
    }

    public final ChatMsg getMessage()
    {
        return message;
    }

    @Override
    public final String toString()
    {
        if (message != null)
        {
            return message.toString();
        }
        else
        {
            return super.toString();
        }
    }
}
