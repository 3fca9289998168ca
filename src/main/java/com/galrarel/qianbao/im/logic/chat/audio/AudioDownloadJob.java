package com.galrarel.qianbao.im.logic.chat.audio;

import android.media.MediaPlayer;
import android.text.TextUtils;

import com.android.volley.Request;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.cache.store.Cacheable;
import com.galrarel.qianbao.im.logic.chat.ChatlistManager;
import com.galrarel.qianbao.im.logic.chat.object.ChatAudioMsg;
import com.galrarel.qianbao.im.net.imhttp.DownloadChatAudioFileRequest;
import com.galrarel.qianbao.im.utils.LogX;

/**
 * Downloads the audio file of one message. The message holds this job in msg.job, and changes are
 * reported through the manager's listeners.
 */
public class AudioDownloadJob implements Cacheable {

	static final String TAG = AudioDownloadJob.class.getSimpleName();
	
	private AudioDownloadManager manager;
	
	// 1: 初始, 3: 下载成功, 4: 下载失败
	private int state = 1;
	
	private ChatAudioMsg msg;
	
	private DownloadChatAudioFileRequest request;
	
	public AudioDownloadJob(ChatAudioMsg msg, AudioDownloadManager manager) {
		super();
		this.manager = manager;
		this.msg = msg;
		msg.progress = 0;
		this.state = 1;
	}
	
	public final ChatAudioMsg getMsg() {
		return this.msg;
	}

	/**
	 * Starts when the last request was cancelled, or when no request exists and the message is not
	 * already marked downloading (3). Otherwise it returns the current request, which may be null.
	 */
	public final Request<?> startDownload() {
		// if the request was cancelled, or no request exists and the message is not downloading,
		// then start to download (attachmentStatus 3: 下载中)
		if ((this.request != null && this.request.isCanceled())
				|| (this.request == null && msg.attachmentStatus != 3)) {
			LogX.getInstance().i(TAG, "start download...");
			msg.progress = 0;
			// Set before notifying, so listeners see the downloading state.
			msg.attachmentStatus = 3;
			this.manager.notifyListeners(this);
			this.request = new DownloadChatAudioFileRequest(
					msg.webUrl,
					new JobResponseListener(this),
					new JobErrorListener(this)
					);
			this.request.setChatAudioDownloadJob(this);
			this.request.setTag(DownloadChatAudioFileRequest.REQUEST_TAG);
			QianbaoApplication.getInstance().getRequestQueue().add(this.request);
		}
		return this.request;
	}
	
	public static void reset() {
		;
	}

	/** Download progress; the job reports only start, success and failure, not each chunk. */
	public static void onTransferred() {
	}
	
	public final void onDownloadSuccess(String pathname) {
		// A cancelled or cleared request makes the result stale, so the message is left unchanged.
		// The cache entry is still dropped below.
		if (request != null && !request.isCanceled()) {
			this.state = 3;
			msg.progress = 100;
			// attachmentStatus 1: 已下载
			msg.attachmentStatus = 1;
			msg.url = pathname;
			// 获取音频时长
			if (!TextUtils.isEmpty(msg.url)) {
				MediaPlayer mp = new MediaPlayer();
				try {
					mp.setDataSource(msg.url);
					mp.prepare();
					// Milliseconds become whole seconds, clamped to 0..60; e.g. 75400 ms gives 75,
					// stored as "60".
					int time = mp.getDuration() / 1000; 
					if (time < 0) {
						time = 0;
					} else if (time > 60) {
						time = 60;
					}
					msg.duration = Integer.toString(time);
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					mp.release();
					// Runs even when reading the duration fails, so the new path and status are
					// still saved.
					ChatlistManager.getInstance().updateMsg(msg);
				}
			}
			this.manager.notifyListeners(this);
			// Cleared so that a repeated callback for this request only removes the cache entry.
			this.request = null;
			LogX.getInstance().i(TAG, "download success");
		}
		// Always removed, so the manager's download can queue this message again.
		this.manager.getCache().removeMsg(msg);
	}

	public final void onDownloadFailed() {
		// Same staleness rule as onDownloadSuccess.
		if (request != null && !request.isCanceled()) {
			this.state = 4;
			msg.progress = 0;
			// attachmentStatus 2: 下载失败
			msg.attachmentStatus = 2;
			this.manager.notifyListeners(this);
			this.request = null;
			ChatlistManager.getInstance().updateMsg(msg);
			LogX.getInstance().i(TAG, "download failed");
		}
		this.manager.getCache().removeMsg(msg);
	}

	public final int getState() {
		return this.state;
	}
}
