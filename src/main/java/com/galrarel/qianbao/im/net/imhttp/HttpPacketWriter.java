/*
 * Queues outgoing chat messages and posts them over HTTP on one daemon writer thread, reporting
 * each outcome to the ChatSender given to the constructor. sendPacket restarts the thread through
 * init if needed and puts the message on a bounded queue. The thread's loop in writePackets takes
 * messages through nextPacket, and dispatch sends picture and voice messages through uploadFile
 * before send posts them. uploadFile asks a pre-upload endpoint whether the file's SHA-1 is
 * already stored; if not, it uploads the file as a multipart request to the returned action and
 * builds the URL from the cloud domain and the returned key. The done flag, shared by callers and
 * the writer thread, ends the loop and makes sendPacket fail messages at once.
 */
package com.galrarel.qianbao.im.net.imhttp;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.android.volley.DeviceCheckError;
import com.android.volley.VolleyError;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.JsonPostRequest;
import com.android.volley.toolbox.MultipartRequest;
import com.android.volley.toolbox.BasicNetwork;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.logic.chat.ChatMsgResponse;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.object.ChatAudioMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatPositionMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatVcardMsg;
import com.galrarel.qianbao.im.logic.parser.ResponseJsonParser;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.SessionInvalidError;
import com.galrarel.qianbao.im.service.ChatSender;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.FileUtil;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.NetStatusUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpPacketWriter {
	/**
	 * Returns the next available message from the queue for writing. It is
	 * a blocking method.
	 *
	 * @return The next packet to write.
	 */
	private ChatMsg nextPacket() {
		// Blocks until a message arrives or done is set, and returns null only in the second case.
		// Poll and wait both run while holding the queue's monitor, and sendPacket needs that
		// monitor to call notifyAll, so a message put between a null poll and the wait still wakes
		// this thread. The loop polls again after every wake-up, because shutdown's notifyAll also
		// wakes it. Interrupts are swallowed and the wait simply resumes.
		ChatMsg packet = null;
		// Wait until there's a packet or we're done.
		while (!done && (packet == null)) {
			synchronized (queue) {
				packet = queue.poll();
				if (packet == null) {
					try {
						queue.wait();
					} catch (InterruptedException ie) {
						// Do nothing
					}
				}
			}
		}
		return packet;
	}

	/**
	 * Capacity 500 with fair ordering (see the constructor), so queue.put in sendPacket blocks its
	 * caller once 500 messages are waiting.
	 */
	private final BlockingQueue<ChatMsg> queue;
	/**
	 * Set true by shutdown and by the writer thread when writePackets returns, and reset to false
	 * only when init creates a new thread.
	 */
	boolean done;

	/**
	 * Receives every send result and progress event through onChatResponse in
	 * fireMessageListeners.
	 */
	private ChatSender chatManager;

	/**
	 * Thread responsible for sending packets to the server. A new thread is
	 * created and started in the {@link #init()} method when none exists or
	 * the previous one has terminated.
	 */
	private Thread writerThread;
	/**
	 * Performs every request synchronously on the calling thread, which for queued messages is the
	 * writer thread, so each upload and post finishes before the next message is taken.
	 */
	private BasicNetwork syncVolley;

	@SuppressLint("NewApi")
	public HttpPacketWriter(ChatSender chatManager) {
		this.chatManager = chatManager;
		this.queue = new ArrayBlockingQueue<>(500, true);
		String ua = RuntimeSettings.userAgentPrefix;
		syncVolley = new BasicNetwork(ua);
		// The writer thread is running as soon as the constructor returns.
		init();
	}

	public void init() {

		// A thread that is still alive is kept, even one that has seen done and is flushing the
		// queue, so done can still be true after this returns; sendPacket checks for that case.
		if (writerThread == null
				|| writerThread.getState() == Thread.State.TERMINATED) {
			done = false;
			writerThread = new Thread() {
				public void run() {
					// Passing the thread lets writePackets stop when writerThread no longer refers
					// to it.
					writePackets(this);
					done = true;
				}
			};
			writerThread.setName("im_http_send");
			// As a daemon, the writer does not keep the process alive on its own.
			writerThread.setDaemon(true);
			// Start the writer thread.
			startup();
		}

	}

	/**
	 * Sends the specified packet to the server.
	 *
	 * @param packet
	 *            the packet to send.
	 */
	public void sendPacket(ChatMsg packet) {
		// Starts a new writer thread if the last one died, so a message queued after shutdown
		// still gets sent. While the old thread is still stopping, the message is reported as
		// failed instead, so it can be resent.
		init();
		// Status 2 marks the message as failed, and code 1005 makes fireMessageListeners report
		// errorState -1.
		if (done) {
			packet.sendMsgStatus = 2;
			fireMessageListeners(1, 1005, 0, "", packet);
			return;
		}

		try {
			// Blocks while the queue is full; if interrupted, the message is dropped and no
			// listener event is fired.
			queue.put(packet);
		} catch (InterruptedException e) {
			e.printStackTrace();
			return;
		}
		synchronized (queue) {
			// Wakes nextPacket if the writer thread is waiting on the queue.
			queue.notifyAll();
		}
	}

	/**
	 * Starts the packet writer thread. The packet writer will continue
	 * writing packets until {@link #shutdown} or an error occurs.
	 */
	public void startup() {
		// Thread.start throws IllegalThreadStateException on a second call, so this must only run
		// on a freshly created thread, as init does.
		writerThread.start();
	}

	/**
	 * Shuts the packet writer down. This method simply sets the
	 * <tt>done</tt> value to <tt>true</tt> and notifies all threads waiting on
	 * the packet queue in case they're blocking.
	 */
	public void shutdown() {
		// The writer thread then leaves its loop in writePackets but still dispatches whatever is
		// left in the queue before it ends.
		done = true;
		synchronized (queue) {
			queue.notifyAll();
		}
	}

	/**
	 * Maintains the packet send queue by taking new packets from the queue
	 * and sending them until the writer is done.
	 */
	final void writePackets(Thread thisThread) {
		// The identity check ends an old thread once init has replaced writerThread with a new
		// one.
		while (!done && (writerThread == thisThread)) {
			ChatMsg packet = nextPacket();
			// nextPacket() returns null once the writer has been shut down
			if (packet == null) {
				// A null means done was set while waiting, and the loop condition then ends the
				// loop.
				continue;
			}
			// Runs synchronously, so messages are sent strictly one at a time in queue order.
			dispatch(packet);
		}
		// Flush out the rest of the queue.

		try {
			// Anything left in the queue after the loop ends is sent the same way, with image and
			// voice files uploaded first.
			while (!queue.isEmpty()) {
				// If any dispatch throws, the flush stops and the clear below discards the
				// remaining messages without firing events for them.
				dispatch(queue.remove());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		queue.clear();
	}

	/** Images and voice messages upload their file first; everything else is sent as it is. */
	private void dispatch(ChatMsg packet) {
		// contentType 3 is cast to ChatPicMsg and 4 to ChatAudioMsg by the senders, so those types
		// must carry those classes.
		if(packet.contentType == 3){
			sendImgMsg(packet);
		}else if(packet.contentType == 4){
			sendVoiceMsg(packet);
		}else{
			send(packet);
		}
	}


	/**
	 * Skips the upload when webUrl is already set, so the file is uploaded again only while no URL
	 * has been stored. On success the URL and a thumbnail URL are written onto the message before
	 * send posts it.
	 */
	private synchronized void sendImgMsg(ChatMsg packet) {
		if(packet == null){
			return;
		}
		try{
			ChatPicMsg picMsg = (ChatPicMsg)packet;
			if(!TextUtils.isEmpty(picMsg.webUrl)){
				send(packet);
				return;
			}
			// Factor is between 1.03 and 1.08, so reported progress tops out below 100: a finished
			// upload gives 1/1.03·100 = 97 or 1/1.08·100 = 92. Only a successful send sets 100.
			final float factor = 1.03f + 0.01f * new Random().nextInt(6);
			String picPath = picMsg.url;
			MultipartRequest.ProgressListener listener = new MultipartRequest.ProgressListener() {
				@Override
				public void transferred(long bytesSent, long totalSize) {
					if (totalSize == 0 || bytesSent < 0)
						return;
					int percent = (int) (((float)bytesSent / (totalSize * factor)) * 100);
					picMsg.displayFlag = percent;
					fireMessageListeners(5, packet);
					try {
						// Runs inside the upload's progress callback, so each callback delays the
						// upload by 5 ms.
						Thread.sleep(5);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
				}

			};
			// fileType 1 makes uploadFile resize the image before uploading it.
			String msgImgWebUrl = uploadFile(syncVolley, picPath, 1, listener);
			picMsg.webUrl = msgImgWebUrl;
			picMsg.webThumbnailUrl = ChatUtil.addAvatarSize200(msgImgWebUrl);
			send(packet);
		}catch(VolleyError e){
			packet.sendMsgStatus = 2;
			fireMessageListeners(1, 1005, 0, "", packet);
		}

	}
	private synchronized void sendVoiceMsg(ChatMsg packet) {
		if(packet == null){
			return;
		}
		try{
			ChatAudioMsg audioMsg = (ChatAudioMsg) packet;
			String packetUrl = audioMsg.url;
			String msgOggWebUrl = uploadFile(syncVolley, packetUrl, 2,null);
			// Adds the duration when the URL has no "t=" anywhere; for example URL "U" with
			// duration 5 becomes "U?t=5".
			if(msgOggWebUrl.indexOf("t=") < 0){
				msgOggWebUrl = msgOggWebUrl + "?t=" + audioMsg.duration;
			}
			audioMsg.webUrl = msgOggWebUrl;
			send(packet);
		}catch(VolleyError e){
			packet.sendMsgStatus = 2;
			fireMessageListeners(1, 1005, 0, "", packet);
		}

	}

	/**
	 * Returns a URL for the file, either one the server already knows for the file's SHA-1 or a
	 * new one built after uploading. Failures are thrown as VolleyError or its subtypes, and the
	 * method never returns null by design of the checks below.
	 */
	public static String uploadFile(BasicNetwork volley, String filePath, int fileType, MultipartRequest.ProgressListener listener) throws VolleyError{
		// Fails before any network call when the path is empty or the file is missing.
		if(TextUtils.isEmpty(filePath) || !new File(filePath).exists()){
			throw new VolleyError();
		}
		String fileKeys = ServerUrl.URL_PRE_UPLOAD_FILE;
		JsonPostRequest preUploadRequest = new JsonPostRequest(fileKeys, null);
		String key = null;
		try {
			// The hash is taken from the original file even for images whose resized copy is
			// uploaded, so the same source photo maps to the same key.
			key = FileUtil.getFileSha1(filePath);
		} catch (OutOfMemoryError e2) {
			throw new VolleyError();
		} catch (IOException e2) {
			throw new VolleyError();
		}
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("keys", key);
		preUploadRequest.setParams(params);
		NetworkResponse response = volley.performRequest(preUploadRequest);
		String uploadUrl = null;
		byte[] byteRsp = response.data;
		if (byteRsp == null || byteRsp.length == 0) {
			throw new VolleyError();
		}
		try {
			JSONObject jsonObj = NBSJSONObjectInstrumentation.init(new String(byteRsp));
			int responseCode = jsonObj.optInt("responseCode");
			String errorMsg = jsonObj.optString("errorMsg");
			JSONObject dataObj = jsonObj
					.optJSONObject("data");
			// responseCode 1000 means success; when items holds an entry for this hash, its value
			// is used as the URL and nothing is uploaded.
			if (responseCode == 1000 && dataObj != null) {
				JSONObject itemsObj = dataObj
						.optJSONObject("items");
				if (itemsObj != null && key != null) {
					Iterator<String> iter = itemsObj.keys();
					while (iter.hasNext()) {
						String id = iter.next();
						if (key.equals(id)) {
							uploadUrl = itemsObj.optString(id);
							break;
						}
					}
				}
				if (TextUtils.isEmpty(uploadUrl)) {
					String cloudDomain = dataObj
							.optString("clouddomain");
					String cloudName = dataObj.optString("cloudname");
					String action = dataObj.optString("action");
					String fileKey = dataObj.optString("filekey");
					JSONObject paramsObj = dataObj
							.optJSONObject("params");
					HashMap<String, String> paramsMap = null;
					if (paramsObj != null) {
						paramsMap = new HashMap<String, String>();
						Iterator<String> it = paramsObj.keys();

						while (it.hasNext()) {
							String id = it.next();
							paramsMap.put(id, paramsObj.optString(id));
						}
					}
					// Without a domain and action there is nowhere to upload to, and no URL could
					// be built.
					if (TextUtils.isEmpty(cloudDomain) || TextUtils.isEmpty(action)) {
						throw new VolleyError();
					}
					String uploadFilePath = filePath;
					// Images are scaled to fit the configured maximum size in both dimensions, and
					// the original is uploaded if the scaled copy could not be made.
					if (fileType == 1) {
						int uploadImgMaxSize = QianbaoApplication.getInstance().getResources().getInteger(R.integer.upload_picture_max_width);
						uploadFilePath = BitmapUtil.createUploadBitmap(
								filePath, uploadImgMaxSize, uploadImgMaxSize);

						if (TextUtils.isEmpty(uploadFilePath)
								|| !new File(uploadFilePath).exists()) {
							uploadFilePath = filePath;
						}
					}
					// Start time for the consumetime value in the report below.
					long ctime = System.currentTimeMillis();
					try {
					File srcFile = new File(uploadFilePath);
					ChatMultiPartRequest f =new ChatMultiPartRequest(action);
					f.setProgressListener(listener);
					f.setFileKey(fileKey);
					f.addFile(srcFile.getName(), uploadFilePath);
					f.setQBaoHeader(false);
					if(paramsMap != null){
						Set<Map.Entry<String, String>> entrySet = paramsMap.entrySet();
						for(Map.Entry<String, String> entry : entrySet){
							f.addMultipartParam(entry.getKey(), "text/plain;charset=utf-8", entry.getValue());
						}
					}
					// The multipart request posts to the action URL with the file and every extra
					// field from params sent as a UTF-8 text part.
					response = volley.performRequest(f);
					byteRsp = response.data;
					if (byteRsp == null || byteRsp.length == 0) {
						throw new VolleyError();
					}
					try {
						jsonObj = NBSJSONObjectInstrumentation.init(new String(byteRsp));
						jsonObj.optString("hash");
						String keyUrl = jsonObj.optString("key");
						if (TextUtils.isEmpty(keyUrl)) {
							throw new VolleyError();
						}
						// For example domain "D" and key "K" give "D/K".
						uploadUrl = cloudDomain + "/" + keyUrl;
					}catch (JSONException e) {
						throw new VolleyError();
					}
					// Reports status code, hash, type, URL, duration, size and network type. Any
					// failure here is ignored, so the URL is still returned.
					try {
						JSONObject itemObj = new JSONObject();
						JSONArray itemsArray = new JSONArray();
						JSONObject uploadObj = new JSONObject();
						uploadObj.put("code", response.statusCode);
						uploadObj.put("key", key);
						uploadObj.put("filetype", fileType);
						uploadObj.put("cloudname", cloudName);
						uploadObj.put("fileurl", uploadUrl);
						uploadObj.put("consumetime", System.currentTimeMillis() - ctime);
						uploadObj.put("filesize", srcFile.length());
						uploadObj.put("nettype", NetStatusUtil.getNetWorkTypeName(QianbaoApplication.getInstance()));
						itemsArray.put(uploadObj);
						itemObj.put("items", itemsArray);
						String client_log_URL = ServerUrl.URL_UPLOAD_FINAL;
						JsonPostRequest request = new JsonPostRequest(client_log_URL,itemObj);
						volley.performRequest(request);
					}catch(Exception e){
					}
					} finally {
					// Deletes only the temporary scaled image, never the original, and does so
					// whether the upload succeeded or threw.
					if(fileType == 1){
						if(!filePath.equals(uploadFilePath)){
							File destFile = new File(uploadFilePath);
							if(destFile.delete()){
								LogX.getInstance().i("HttpPacketWriter", "uploadFilePath: " + uploadFilePath);
							}
						}
					}
					}
				}
			} else {
				// 1004 and 1001 become distinct error types so callers can tell an invalid session
				// or device check apart from other failures.
				if (responseCode == 1004) {
					throw new SessionInvalidError(errorMsg);
				} else if (responseCode == 1001) {
					throw new DeviceCheckError(errorMsg);
				} else {
					throw new VolleyError();
				}
			}
		} catch (JSONException e) {
			throw new VolleyError();
		}
		return uploadUrl;
	}




	/**
	 * Uses the same pre-upload lookup and multipart upload as uploadFile, but hashes filePath
	 * while uploading the caller's own uploadFilePath. It adds no existence check, scaling, report
	 * or cleanup, also sends the hash as a "key" part, and turns every non-1000 code into a plain
	 * VolleyError.
	 */
	public static String uploadGoodsPic(BasicNetwork volley, String filePath, String uploadFilePath,int fileType, MultipartRequest.ProgressListener listener) throws VolleyError{
		String fileKeys = ServerUrl.URL_PRE_UPLOAD_FILE;
		JsonPostRequest preUploadRequest = new JsonPostRequest(fileKeys, null);
		String key = null;
		try {
			key = FileUtil.getFileSha1(filePath);
		} catch (OutOfMemoryError e2) {
			throw new VolleyError();
		} catch (IOException e2) {
			throw new VolleyError();
		}
		HashMap<String,String> params = new HashMap<String, String>();
		params.put("keys", key);
		preUploadRequest.setParams(params);
		NetworkResponse response = volley.performRequest(preUploadRequest);
		String uploadUrl = null;
		byte[] byteRsp = response.data;
		if (byteRsp == null || byteRsp.length == 0) {
			throw new VolleyError();
		}
		try {
			JSONObject jsonObj = NBSJSONObjectInstrumentation.init(new String(byteRsp));
			int responseCode = jsonObj.optInt("responseCode");

			JSONObject dataObj = jsonObj
					.getJSONObject("data");
			if (responseCode == 1000 && dataObj != null) {
				JSONObject itemsObj = dataObj
						.optJSONObject("items");
				if (itemsObj != null && key != null) {
					Iterator<String> iter = itemsObj.keys();
					while (iter.hasNext()) {
						String id = iter.next();
						if (key.equals(id)) {
							uploadUrl = itemsObj.optString(id);
							break;
						}
					}
				}
				if (TextUtils.isEmpty(uploadUrl)) {
					String cloudDomain = dataObj
							.optString("clouddomain");
					dataObj.optString("cloudname");
					String action = dataObj.optString("action");
					String fileKey = dataObj.optString("filekey");
					JSONObject paramsObj = dataObj
							.optJSONObject("params");
					HashMap<String, String> paramsMap = null;
					if (paramsObj != null) {
						paramsMap = new HashMap<String, String>();
						Iterator<String> it = paramsObj.keys();

						while (it.hasNext()) {
							String id = it.next();
							paramsMap.put(id, paramsObj.optString(id));
						}
					}
					if (TextUtils.isEmpty(cloudDomain) || TextUtils.isEmpty(action)) {
						throw new VolleyError();
					}
					System.currentTimeMillis();
					File srcFile = new File(uploadFilePath);
					ChatMultiPartRequest f =new ChatMultiPartRequest(action);
					f.setProgressListener(listener);
					f.setFileKey(fileKey);
					f.addFile(srcFile.getName(), uploadFilePath);
					f.setQBaoHeader(false);
					f.addMultipartParam("key", "text/plain;charset=utf-8", key);
					if(paramsMap != null){
						Set<Map.Entry<String, String>> entrySet = paramsMap.entrySet();
						for(Map.Entry<String, String> entry : entrySet){
							f.addMultipartParam(entry.getKey(), "text/plain;charset=utf-8", entry.getValue());
						}
					}
					response = volley.performRequest(f);
					byteRsp = response.data;
					if (byteRsp == null || byteRsp.length == 0) {
						throw new VolleyError();
					}
					try {
						jsonObj = NBSJSONObjectInstrumentation.init(new String(byteRsp));
						jsonObj.optString("hash");
						String keyUrl = jsonObj.optString("key");
						if (TextUtils.isEmpty(keyUrl)) {
							throw new VolleyError();
						}
						uploadUrl = cloudDomain + "/" + keyUrl;
					}catch (JSONException e) {
						throw new VolleyError();
					}
				}
			} else {
				throw new VolleyError();
			}
		} catch (JSONException e) {
			throw new VolleyError();
		}
		return uploadUrl;
	}

	/**
	 * Builds the request for the message's kind, posts it synchronously, and sets sendMsgStatus to
	 * 1 on success or 2 on failure. The finally block fires exactly one event 1 for the message.
	 */
	private synchronized void send(ChatMsg packet) {
		if(packet == null){
			return;
		}
		// Defaults reported when no parsed response arrives, so any failure before parsing is
		// reported with code 1005.
		int code = 1005;
		int errorCode = 0;
		String errorMessage = "";
		try{
			IMSendMsgResponse rsp;
			JsonPostRequest request = null;
			// Business cards go to the card URL for the thread with only the card id and
			// timestamp.
			if(packet.contentType == 6 && packet.subType == 401){
				ChatVcardMsg vcardMsg = (ChatVcardMsg)packet;
				String sendMsgUrl = String.format(ServerUrl.URL_SEND_MESSAGE_VCARD, packet.thread);
				Map<String,String> params = new HashMap<String,String>();
				params.put("cardid", vcardMsg.userId);
				params.put("timestamp", Long.toString(packet.date));
				request = new JsonPostRequest(sendMsgUrl, null);
				request.setParams(params);
			}
			if(request == null){
				String sendMsgUrl;
				Map<String,String> params;
				// msgType -100001 posts ordinary content to a chat key built from userID instead
				// of the thread. -100002 and -100003 post the message's own JSON with id and
				// msgSource (1 and 0 respectively) and force contenttype 6.
				if(packet.msgType != -100003 && packet.msgType != -100002){
					if(packet.msgType == -100001){
						String content = createMessageContent(packet);
						String chatKey = ChatUtil.buildChatKey(packet.userID, 4, 0);
						sendMsgUrl = String.format(ServerUrl.URL_SEND_MESSAGE, chatKey);
						params = createSendMsgParams(packet,content);
					}else{
						String content = createMessageContent(packet);
						sendMsgUrl = String.format(ServerUrl.URL_SEND_MESSAGE, packet.thread);
						params = createSendMsgParams(packet,content);
					}
				}else{
					JSONObject jsonObject = (JSONObject) packet.toJson(true);
					try {
						jsonObject.put("id", packet.thread);
						if(packet.msgType == -100002){
							jsonObject.put("msgSource", 1);
						}else{
							jsonObject.put("msgSource", 0);
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					String json = !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString((JSONObject)jsonObject);
					String chatKey = ChatUtil.buildChatKey(packet.userID, 4, 0);
					sendMsgUrl = String.format(ServerUrl.URL_SEND_MESSAGE, chatKey);
					params = new HashMap<String,String>();
					params.put("contenttype", Integer.toString(6));
					params.put("message", json);
					params.put("timestamp", Long.toString(packet.date));
					params.put("subtype", Integer.toString(packet.subType));
				}
				request = new JsonPostRequest(sendMsgUrl, null);
				request.setParams(params);
			}
			NetworkResponse response = syncVolley.performRequest(request);
			// A null parse result is turned into VolleyError, so the message is marked failed
			// while code stays 1005.
			rsp = ResponseJsonParser.parseSendMsgResponse(response.data);
			if(rsp == null){
				throw new VolleyError();
			}
			code = rsp.getResponseCode();
			errorCode = rsp.getErrorCode();
			errorMessage = rsp.getMessage();
			if (rsp.isSuccess()) {
				if(packet instanceof ChatPicMsg){
					((ChatPicMsg) packet).displayFlag = 100;
					fireMessageListeners(5, packet);
				}
				packet.sendMsgStatus = 1;
				// A first send adopts the server time ct and id u, then adjusts the date with
				// fixMsgDate. A resend keeps its local date, takes the new id and clears reSend.
				if(!packet.reSend){
					packet.date = rsp.ct;
					packet.msgPacketId = rsp.u;
					ChatUtil.fixMsgDate(packet, null);
				}else{
					packet.reSend = false;
					packet.msgPacketId = rsp.u;
				}
			} else {
				if(rsp != null){
					// Any response that does not report success marks the message failed, and the
					// server's code and error are passed on below.
					packet.sendMsgStatus = 2;
				}
			}
		}catch(VolleyError e){
			packet.sendMsgStatus = 2;
		}finally{
			// Reports even when an exception escapes, with whatever code and error were set before
			// it.
			fireMessageListeners(1, code, errorCode, errorMessage,packet);
		}
	}

	final void fireMessageListeners(int rspEvent,ChatMsg message) {
		// Progress events use code 1000 so they are reported with errorState 0.
		fireMessageListeners(rspEvent, 1000, 0, "",message);
	}

	private void fireMessageListeners(int rspEvent,int code,int errorCode,String errorMsg,ChatMsg message) {
		ChatMsgResponse rsp = new ChatMsgResponse();
		rsp.setRspEvent(rspEvent);
		rsp.setCode(code);
		rsp.setErrorCode(errorCode);
		rsp.setErrorMsg(errorMsg);
		rsp.setMessage(message);
		int errorState = 0;
		// Any code other than 1000, including the 1005 default, yields errorState -1.
		if(code != 1000){
			errorState = -1;
		}
		chatManager.onChatResponse(errorState, rsp,message.thread);
	}

	/**
	 * For example a picture with webUrl "U" becomes "[img]U[/img]" and a smiley "S" becomes
	 * "[smiley]S[/smiley]". Type 6 gets JSON only for the listed subtypes, and any other type-6
	 * subtype or unlisted type sends an empty string.
	 */
	private String createMessageContent(ChatMsg   packet) {
		String content = "";
		if(packet.contentType == 3){
			content = "[img]" + ((ChatPicMsg)packet).webUrl + "[/img]";
		}else if(packet.contentType == 4){
			content = "[voice]" + ((ChatAudioMsg)packet).webUrl +"[/voice]";
		}else if(packet.contentType == 7){
			content = ((ChatPositionMsg)packet).toJson(true).toString();
		}else if(packet.contentType == 5){
			content = "[smiley]" + ((ChatTextMsg)packet).content + "[/smiley]";
		}else if(packet.contentType == 1){
			content = ((ChatTextMsg)packet).content;
		}else if(packet.contentType == 6){
			if(packet.subType == 701 ||
					packet.subType == 702 ||
					packet.subType == 703 ||
					packet.subType == 704
					||packet.subType == 901
					||packet.subType == 902
					||packet.subType == 1001
					||packet.subType == 1101){
				content = packet.toJson(true).toString();
			}
		}
		return content;
	}

	/**
	 * Every value is sent as a string, with date as a millisecond number.
	 */
	private Map<String, String> createSendMsgParams(ChatMsg packet,String content){
		Map<String,String> params = new HashMap<String,String>();
		params.put("contenttype", Integer.toString(packet.contentType));
		params.put("message", content);
		params.put("timestamp", Long.toString(packet.date));
		params.put("subtype", Integer.toString(packet.subType));
		return params;
	}

}
