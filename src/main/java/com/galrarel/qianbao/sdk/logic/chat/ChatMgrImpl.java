/*
 * Sends and receives chat packets through the shared connection, using one lazily started
 * background handler thread that is recreated after it ends. Outgoing packets are queued there as
 * SEND messages, and that thread connects first if needed before writing them. Incoming heartbeat
 * requests are echoed back and re-arm a watchdog that reports a connection error if no further
 * heartbeat arrives. Other packets go to the registered listeners, and content lists are
 * acknowledged first.
 */
package com.galrarel.qianbao.sdk.logic.chat;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.galrarel.qianbao.sdk.connection.ConnectionManager;
import com.galrarel.qianbao.sdk.connection.PacketListener;
import com.galrarel.qianbao.sdk.utils.LogX;

import java.io.IOException;

import org.json.JSONObject;


public class ChatMgrImpl extends IMMgr implements PacketListener {
	private static ChatMgrImpl instance;
	private ChatThread mChatThread = null;

	public static final int BASE = 1;
	public static final int SEND = 2;
	public static final int CHECK_HEART_BEAT = 128;
	public static final int REQ_GROUP_DETAIL = 64;
	public static final int REQ_CODE_GET_PERSONALINFO = 8;
	public static final int REQ_CODE_GET_PERSONALINFO_AGREE = 16;
	public static final int REQ_CODE_GET_MULTIPLE_PERSONALINFO = 32;

	public ChatMgrImpl(Context context) {
		super(context);
	}

	public static synchronized ChatMgrImpl getInstance(Context context) {
		if (instance == null) {
			instance = new ChatMgrImpl(context);
		}
		return instance;
	}

	/**
	 * Returns at once; delivery happens later on the chat thread, and the packet is dropped if the
	 * connection cannot be made.
	 */
	public void send(Packet obj) {
		ensureChatThread();
		Handler mHandler = mChatThread.getChatHandler();
		Message msg = mHandler.obtainMessage();
		msg.what = SEND;
		msg.obj = obj;
		mHandler.sendMessage(msg);
	}

	/**
	 * An ended thread cannot be restarted, so a new one is built; after destroyHandlerThread nulls
	 * the field, the next send or heartbeat starts a fresh thread.
	 */
	private void ensureChatThread() {
		if (mChatThread == null
				|| mChatThread.getState() == Thread.State.TERMINATED) {
			mChatThread = new ChatThread();
			mChatThread.start();
		}
	}

	public void shutdown() {
		destroyHandlerThread();
	}

	public boolean isConnected() {
		return ConnectionManager.getInstance(mContext).isConnected();
	}

	@Override
	public void processPacket(Packet packet) {
		if (packet == null || JSONObject.NULL.equals(packet.getData())) {
			return;
		}
		LogX.getInstance().d(ChatMgrImpl.class.getSimpleName(),
				"processPacket");
		// Heartbeats are answered here and never reach the listeners.
		if (packet.getMessageType() == Packet.HEARBEAT_REQ) {
			sendHeartBeatResponse(packet);
			checkHeartBeat();
		} else {
			// Type 0x02 is CONTENT_MESSAGE_LIST; its acknowledgement is queued before the
			// listeners run.
			if (packet.getMessageType() == 0x02) {
				sendResponse(packet);
			}
			for (PacketListener pl : getPacketListeners()) {
				pl.processPacket(packet);
			}
		}
	}

	private void sendResponse(Packet packet) {
		LogX.getInstance().d(ChatMgrImpl.class.getSimpleName(), "sendResponse");
		send(new ResponsePacket(packet));
	}

	private void sendHeartBeatResponse(Packet packet) {
		LogX.getInstance().d(ChatMgrImpl.class.getSimpleName(),
				"sendHeartBeatResponse");
		// The received packet itself is reused with only its type changed, so the reply carries
		// the same body, including its I.
		packet.setMessageType(Packet.HEARBEAT_RESP);
		send(packet);
	}

	private void checkHeartBeat() {
		ensureChatThread();
		Handler mHandler = mChatThread.getChatHandler();
		// Removing the pending check first keeps at most one watchdog queued, so each heartbeat
		// moves the deadline to 300000 ms (five minutes) after itself.
		mHandler.removeMessages(CHECK_HEART_BEAT);
		Message msg = mHandler.obtainMessage();
		msg.what = CHECK_HEART_BEAT;
		mHandler.sendMessageDelayed(msg, 5 * 60 * 1000);
	}

	private class ChatThread extends HandlerThread implements Handler.Callback {
		private Handler mChatHandler;

		public ChatThread() {
			super("chat_thread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
		}

		public Handler getChatHandler() {
			// getLooper blocks until the thread has prepared its looper, so the handler is always
			// bound to this thread's queue.
			ensureHandler();
			return mChatHandler;
		}

		private void ensureHandler() {
			if (mChatHandler == null) {
				mChatHandler = new Handler(getLooper(), this);
			}
		}

		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
			case SEND: {
				Packet packet = (Packet) msg.obj;
				ConnectionManager connectionManager = ConnectionManager
						.getInstance(mContext);
				if (connectionManager.isConnected()) {
					connectionManager.sendPacket(packet);
				} else {
					try {
						// If connecting returns false the packet is discarded; an IOException is
						// only printed.
						if (connectionManager.connectToServer()) {
							connectionManager.sendPacket(packet);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				break;
			}
			case CHECK_HEART_BEAT:
				LogX.getInstance().d(ChatMgrImpl.class.getSimpleName(),
						"检查心跳，异常关闭连接");
				ConnectionManager.getInstance(mContext)
						.notifyConnectionError(
								new Exception("检查心跳，异常关闭连接"));
				break;
			}
			return true;
		}
	}

	public void destroyHandlerThread() {
		if (mChatThread != null) {
			// Quitting the looper discards queued messages, including unsent packets and the
			// pending heartbeat check.
			Looper looper = mChatThread.getLooper();
			if (looper != null)
				looper.quit();
			mChatThread = null;
		}
	}

}
