/*
 * Loads an image for the URL handed to doLoadTask, first from disk and then from the network, and
 * shows it only if the view still wants that URL. An http or https URL starts an SDloadTask on the
 * shared pool, which reads the disk cache keyed by URL and picture type and copies any hit into
 * the application's memory cache. On a miss, its onPostExecute starts a DownloadTask on
 * QBAsyncTask.FOUR_THREAD_EXECUTOR, which fetches, decodes and saves the bitmap. Any other string
 * is treated as a local file path and decoded by SendImgSDloadTask. Each task checks the inherited
 * mUrl, mPosition and mAbsListView on the UI thread before touching the view.
 */
package com.galrarel.qianbao.im.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.cache.ImageCache;
import com.galrarel.qianbao.im.exception.NetworkException;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.HttpClientFactory;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 具备缓存和载入处理机制的图片显示控件
 */
public class CacheImageView extends LoadImageView {

	private static final String TAG = "===CacheImageView===";

	/**
	 * Holds only the network task started by SDloadTask, so cancelLoadTask can stop it; the disk
	 * and file tasks are never tracked or cancelled.
	 */
	private DownloadTask mDownloadTask = null;
	
	/**
	 * Static, so every CacheImageView shares these 10 threads for disk and file loads; downloads
	 * run on a different executor.
	 */
	private static ExecutorService mThreadPool = Executors.newFixedThreadPool(10);
	/**
	 * Static lock: across all views, at most one download decode from this class runs at a time.
	 */
	private static final Object sDecodeLock = new Object();
	
	public CacheImageView(Context context) {
		super(context);
	}

	public CacheImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CacheImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void init() {
		super.init();
	}

	/**
	 *  首先从本地缓存、SD卡中获取图片，如果没有再到网络上加载
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void doLoadTask(String url) {
		boolean netUrl = url.startsWith("http://") || url.startsWith("https://");
		try {
			if (netUrl) {
				// The picture type travels as a String because the task takes String parameters;
				// doInBackground parses it back with Integer.valueOf.
				new SDloadTask().executeOnExecutor(mThreadPool, url, Integer.toString(mPictureType));
			} else {
				new SendImgSDloadTask().executeOnExecutor(mThreadPool, url);
			}
		}catch(RejectedExecutionException rej){
		}
	}

	/**
	 * 取消下载任务
	 */
	@Override
	protected void cancelLoadTask() {
		// 停止未完成的下载进程并且重置
		if (mDownloadTask != null && !mDownloadTask.isCancelled()) {
			// If cancel succeeds, AsyncTask skips onPostExecute, so a stale download never sets
			// the image; doInBackground itself checks isCancelled only on entry.
			mDownloadTask.cancel(true);
			mDownloadTask = null;
		}
	}

	/**
	 * 从网络上下载图片
	 */
	class DownloadTask extends AsyncTask<String, Void, String> {
		private Bitmap mBmp = null;
		private String mTaskUrl;
		private int mTaskPictureType;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public String doInBackground(String... downLoadUrl) {
			if (isCancelled()) {
				return mTaskUrl;
			}

			mTaskUrl = downLoadUrl[0];
			// With a single argument mTaskPictureType stays 0.
			if(downLoadUrl.length == 2){
				mTaskPictureType = Integer.valueOf(downLoadUrl[1]);
			}
			
			// With no network mBmp stays null, so onPostExecute goes to the failure callback.
			if (!Utils.isNetValid(getContext())) {
				return mTaskUrl;
			}

			InputStream in = null;
			try {
				DefaultHttpClient httpClient = HttpClientFactory.getRedirectHttpClient();
				HttpGet request = new HttpGet(mTaskUrl);
				String userId = HomeUserInfo.getInstance().getUserId();
				if (!TextUtils.isEmpty(userId)) {
					request.setHeader("userId", userId);
				}
				request.setHeader("devType", "android");
				request.setHeader("sourceType", "client");
				HttpResponse response = NBSInstrumentation.execute(httpClient, request);
				// Any status other than 200 returns with in still null, so the finally block has
				// nothing to close.
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					in = response.getEntity().getContent();
				} else {
					return mTaskUrl;
				}

				byte[] read = InputStreamToByte(in);
				Bitmap bmp = null;
				synchronized (sDecodeLock) {
					bmp = BitmapUtil.parseBitmap(read, 0, 0);
				}
				
				try {
					if (bmp != null) {
						// mBmp is set before saveBitmap, so a failed save still lets onPostExecute
						// show the decoded image.
						mBmp = bmp;
						saveBitmap(mTaskUrl, bmp, mTaskPictureType);
					} else {
						LogX.getInstance().e(TAG, "Failed to cache " + mTaskUrl);
					}
				} catch (NullPointerException e) {
					LogX.getInstance().e(TAG, "Failed to cache " + mTaskUrl);
				}
			} catch (IOException e) {
				LogX.getInstance().e(TAG, "Failed to cache " + mTaskUrl);
			} catch (OutOfMemoryError e) {
				// The error is swallowed after a GC request; mBmp stays null and the failure
				// callback runs.
				Runtime.getRuntime().gc();
			} catch (Exception e) {
				LogX.getInstance().e(TAG, "Failed to cache " + mTaskUrl);
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException ignored) {
					}
				}
			}
			return mTaskUrl;
		}

		@Override
		public void onPostExecute(String currentlyGrabbedUrl) {
			super.onPostExecute(currentlyGrabbedUrl);

			LogX.getInstance().i(TAG, "bitmap load ok: " + mBmp);
			// A view recycled for another URL ignores this result.
			if (mTaskUrl.equals(mUrl)) {
				// Results are dropped for rows more than two positions outside the visible range;
				// with first 10 and last 15 visible, positions 8 to 17 are accepted and 20 is not.
				if (mAbsListView != null
						&& !(mPosition >= mAbsListView.getFirstVisiblePosition() - 2 && mPosition <= mAbsListView
								.getLastVisiblePosition() + 2)) {
					return;
				}
				if (mBmp != null) {
					setImageBitmap(mBmp, false, false);
					mCurrentlyGrabbedUrl = currentlyGrabbedUrl;
				} else if(mCallbackWhenFailed != null){
					mCallbackWhenFailed.onCallBackWhenFailed(CacheImageView.this, currentlyGrabbedUrl);
				}
			}
		}
	}

	/**
	 * 从扩展卡中加载图片
	 */
	class SDloadTask extends AsyncTask<String, Void, String> {
		private Bitmap mBmp = null;
		private String mTaskUrl;
		private int mTaskPictureType;
		private Bitmap mDefaultImage = null;

		@Override
		public void onPreExecute() {
			// loadDefaultImage runs on the UI thread before the disk read starts.
			loadDefaultImage();
			super.onPreExecute();
		}

		@Override
		public String doInBackground(String... sdLoadUrl) {
			
			mTaskUrl = sdLoadUrl[0];
			
			if(sdLoadUrl.length == 2){
				mTaskPictureType = Integer.valueOf(sdLoadUrl[1]);
			}

			ImageCache imageCache = QianbaoApplication.getInstance().getImageCache();
			Bitmap bmp = null;

			// SD卡缓存
			Bitmap sdBmp = ImageCache.loadFromDisk(mTaskUrl, mTaskPictureType);
			if (sdBmp != null) {
				imageCache.put(mTaskUrl, sdBmp);
				bmp = sdBmp;
			}

			if (bmp != null) {
				// With mUseCacheAsDefault set and canUpdate true, the disk copy only becomes a
				// placeholder, mBmp stays null and a network refresh follows.
				if (mUseCacheAsDefault && canUpdate(mTaskUrl)) {
					LogX.getInstance().i(TAG, "sd cache bitmap update ");
					mDefaultImage = bmp;
				} else {
					LogX.getInstance().i(TAG, "sd cache bitmap load ok");
					mBmp = bmp;
					return mTaskUrl;
				}
			} 
			return mTaskUrl;
		}

		@Override
		public void onPostExecute(String currentlyGrabbedUrl) {
			super.onPostExecute(currentlyGrabbedUrl);

			if (mTaskUrl.equals(mUrl)) {
				if (mAbsListView != null
						&& !(mPosition >= mAbsListView.getFirstVisiblePosition() - 2 && mPosition <= mAbsListView
								.getLastVisiblePosition() + 2)) {
					return;
				}
				if (mBmp != null) {
					// Disk hits are shown with mFadeInBitmap cleared.
					mFadeInBitmap = false;
					setImageBitmap(mBmp, false, false);
					mCurrentlyGrabbedUrl = currentlyGrabbedUrl;
				} else {
					if (mDefaultImage != null)
						setImageBitmap(mDefaultImage, false, true);
					// 图片在SD卡与本地缓存中都没有的情况下从网络上进行下载
					mDownloadTask = new DownloadTask();
					// currentlyGrabbedUrl is the mTaskUrl returned by doInBackground, so the
					// download fetches the same URL with the same picture type.
					mDownloadTask.executeOnExecutor(QBAsyncTask.FOUR_THREAD_EXECUTOR, currentlyGrabbedUrl,Integer.toString(mTaskPictureType));
				}
			}
		}

	}

	/**
	 * 从扩展卡中加载图片
	 */
	class SendImgSDloadTask extends AsyncTask<String, Void, String> {
		private Bitmap mBmp = null;
		private String mTaskUrl;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public String doInBackground(String... sdLoadUrl) {
			mTaskUrl = sdLoadUrl[0];

			Bitmap bmp = null;

			// SD卡缓存
			Bitmap sdBmp = NBSBitmapFactoryInstrumentation.decodeFile(mTaskUrl);
			if (sdBmp != null) {
				LogX.getInstance().i(TAG, "sd cache bitmap load ok");
				QianbaoApplication.getInstance().getImageCache().put(mTaskUrl, sdBmp);
				bmp = sdBmp;
			} 

			if (bmp != null) {
				mBmp = bmp;
			} 
			return mTaskUrl;
		}

		@Override
		public void onPostExecute(String currentlyGrabbedUrl) {
			super.onPostExecute(currentlyGrabbedUrl);

			if (mTaskUrl.equals(mUrl)) {
				if (mAbsListView != null
						&& !(mPosition >= mAbsListView.getFirstVisiblePosition() - 2 && mPosition <= mAbsListView
								.getLastVisiblePosition() + 2)) {
					return;
				}
				if (mBmp != null) {
					mFadeInBitmap = false;
					setImageBitmap(mBmp, false, false);
					mCurrentlyGrabbedUrl = currentlyGrabbedUrl;
				} else {
						// A failed local decode clears the image; unlike DownloadTask, it does not
						// call mCallbackWhenFailed.
						setImageBitmap(null, false, false);

				}
			}
		}

	}
   
}
