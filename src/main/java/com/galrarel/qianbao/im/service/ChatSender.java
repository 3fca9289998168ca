/*
 * Sends IM chat messages asynchronously and handles their send results. sendChatMessage hands each
 * message to a background HandlerThread, which stores it through the DAO chosen by message type,
 * registers it with the application as sending and passes it to the HTTP packet writer.
 * onChatResponse later updates the stored message, clears its sending entry, may add an error hint
 * message, and then forwards the result to every registered MessageListener. shutdown stops the
 * writer and the worker; the next send starts a fresh worker thread.
 */
package com.galrarel.qianbao.im.service;

import android.content.Intent;
import android.os.Handler;
import android.os.Handler.Callback;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.logic.chat.ChatMsgResponse;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.GreetingMsgDao;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.net.imhttp.HttpPacketWriter;
import com.galrarel.qianbao.sdk.logic.chat.MessageListener;
import com.galrarel.qianbao.sdk.logic.chat.Response;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * IM聊天消息的发送 异步派发IM协议消息
 *
 */
public final class ChatSender {
    /**用于异步发送消息的线程*/
    private SendChatThread sendThread = null;
    /**http协议包输出器*/
    private HttpPacketWriter packetWriter = null;
    private QianbaoApplication application = null;

    private ChatSender()
    {
        packetWriter = new HttpPacketWriter(this);
        application = QianbaoApplication.getInstance();
    }

    /**
     * Special types are stored through the GreetingMsgDao instance; every other type goes to the
     * shared ChatlistManager.
     */
    private static ChatlistManager selectHandler(int type)
    {
        if(ChatUtil.isSpecialType(type))
        {
            return GreetingMsgDao.ensureInstance();
        }
        return ChatlistManager.getInstance();
    }

    private static ChatSender instance = null;
    /**
     * Synchronized so that concurrent first calls create only one sender, and with it one packet
     * writer.
     */
    public static synchronized ChatSender getInstance()
    {
        if(instance == null)
        {
            instance = new ChatSender();
        }
        return instance;
    }

    /**
     * 发送IM消息<br>
     * 异步发送
     * @param chatMessage IM消息对象
     */
    public final void sendChatMessage(ChatMsg chatMessage)
    {
        // A missing or terminated worker is replaced before posting; getHandler then blocks in
        // getLooper until the new thread has prepared its looper, so the handler is not built on a
        // null looper.
        if(sendThread == null || sendThread.getState() == Thread.State.TERMINATED)
        {
            sendThread = new SendChatThread();
            sendThread.start();
        }
        Handler handle = sendThread.getHandler();
        Message msg = handle.obtainMessage();
        // handleMessage casts obj back to ChatMsg, so only ChatMsg instances may be posted with
        // this code.
        msg.what = SEND_CHAT_MESSAGE;
        msg.obj = chatMessage;
        handle.sendMessage(msg);
    }

    public final void shutdown()
    {
        if(packetWriter != null)
        {
            packetWriter.shutdown();
        }

        if(sendThread != null)
        {
            // Looper.quit discards queued messages, so sends not yet handled are dropped; nulling
            // the field makes the next send start a new worker.
            Looper loop = sendThread.getLooper();
            if(loop != null)
            {
                loop.quit();
            }
            sendThread = null;
        }
    }

    ///////////////////////////////////////发送消息线程////////////////////////////////////////////////////
    private static final int SEND_CHAT_MESSAGE = 10009998;
    private final class SendChatThread extends HandlerThread implements Callback
    {
        public SendChatThread()
        {
            // The priority is applied by HandlerThread on the worker itself when it starts running.
            super("send_chat_thread", Process.THREAD_PRIORITY_BACKGROUND);
        }

        /**
         * Bound to this thread's looper with this thread as callback, so every posted message runs
         * handleMessage on the worker.
         */
        private Handler handler = null;
        public final Handler getHandler()
        {
            if(handler == null)
            {
                handler = new Handler(getLooper(), this);
            }
            return handler;
        }

        @Override
        public final boolean handleMessage(Message msg)
        {
            switch(msg.what)
            {
                case SEND_CHAT_MESSAGE:
                {
                    ChatMsg chatMsg = (ChatMsg)msg.obj;
                    ChatlistManager chatMessageHandler = selectHandler(chatMsg.msgType);
                    // An id of 0 marks a message not yet stored, so it is inserted; any other id
                    // updates the existing row.
                    if(chatMsg.id == 0)
                    {
                        chatMessageHandler.insertMsg(chatMsg);
                    }else
                    {
                        chatMessageHandler.updateMsg(chatMsg);
                    }
                    // Registered as sending before the packet goes out, so the entry exists when
                    // onChatResponse removes it by its thread-id key.
                    application.addSendingMsg(chatMsg);
                    packetWriter.sendPacket(chatMsg);
                    break;
                }
            }
            return true;
        }
    }

    /////////////////////////////////////Listener/////////////////////////////////////
    protected final Collection<MessageListener> listeners = new CopyOnWriteArrayList<MessageListener>();
    /**
     * Null is refused with false; a listener already present is not added twice, yet true is still
     * returned.
     */
    public final boolean addListener(MessageListener listener)
    {
        boolean res = true;
        if(listener == null)
        {
            res = false;
        }else
        {
            if(!listeners.contains(listener))
            {
                listeners.add(listener);
            }
            res = true;
        }
        return res;
    }

    public final boolean removeListener(MessageListener listener)
    {
        boolean res = true;
        if(listener == null)
        {
            res = false;
        }else
        {
            if(listeners.contains(listener))
            {
                listeners.remove(listener);
            }
            res = true;
        }
        return res;
    }

    private void notifyListeners(int command, Response response, String errorMsg)
    {
        // The copy-on-write list iterates over a snapshot, so listeners may add or remove
        // themselves during notification without disturbing the loop.
        for(MessageListener listener:listeners)
        {
            listener.handleMessage(command, response, errorMsg);
        }
    }

    /**
     * 处理发消息的响应
     */
    public final void onChatResponse(int command, Response response, String errorMsg)
    {
        // The response must be a ChatMsgResponse; any other Response type fails this cast.
        ChatMsgResponse chatMsgResponse = (ChatMsgResponse)response;
        ChatMsg chatMessage = chatMsgResponse.getMessage();
        // Only channel 1 messages touch storage and the sending registry; every response still
        // reaches the listeners at the end.
        if(chatMessage != null && chatMessage.msgChannel == 1)
        {
            ChatlistManager chatMessageHandler = selectHandler(chatMessage.msgType);
            chatMessageHandler.updateMsg(chatMessage);
            // For thread "t9" and id 42 the key is "t9-42", the form removed from the sending
            // registry.
            String chatKey = chatMessage.thread + "-" + chatMessage.id;
            application.removeSendingMsg(chatKey);
            // Code 1004 only sends a local session_time_out broadcast; no hint message is stored
            // in that case.
            if(response.getCode() == 1004)
            {
                Intent intent = new Intent("session_time_out");
                LocalBroadcastManager.getInstance(application).sendBroadcast(intent);
            }else if(response.getCode() == 1005 
                    && (response.getErrorCode() == 400 
                    || response.getErrorCode() == 405) && !TextUtils.isEmpty(response.getErrorMsg()))
            {
                // 发送失败时插入一条错误提示消息
                String userId = chatMessage.userID;
                String thread = chatMessage.thread;
                int chatType = chatMessage.msgType;
                // Dated one unit after the failed message, e.g. 1000 becomes 1001, so it sorts
                // after it by date.
                long time = chatMessage.date + 1;
                String errorMessage = response.getErrorMsg();
                ChatTextMsg subErrorMsg = new ChatTextMsg();
                ChatMsgFactory.fillMsgWithType(subErrorMsg, userId, thread, chatType, 6001, 1, "", time);
                subErrorMsg.content = errorMessage;
                // Status 1 when the chat screen for this thread and subtype is on top, otherwise
                // 0.
                subErrorMsg.receivedMsgStatus = ChatUtil.isChatActivityOnTop(application, subErrorMsg.thread, subErrorMsg.subType) ? 1 : 0;
                selectHandler(subErrorMsg.msgType).insertMsg(subErrorMsg);
                // Attached to the failed message so listeners notified below can reach the hint
                // through it.
                chatMessage.subChatErrorMsg = subErrorMsg;
            }

        }
        notifyListeners(command, response, errorMsg);
    }
}
