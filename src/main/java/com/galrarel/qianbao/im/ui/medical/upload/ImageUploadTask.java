package com.galrarel.qianbao.im.ui.medical.upload;

import android.app.Activity;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.logic.friendscircle.SharePicEntry;
import com.galrarel.qianbao.im.utils.FileUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a picked picture (file or content uri), makes it a local file, lets the media scanner index
 * it, shows it in the target view and hands it to the callback as a SharePicEntry to upload.
 */
public class ImageUploadTask extends AsyncTask<Uri, String[], Void> {

	private final Activity activity;
	private final ImageFetcher imageFetcher;
	private final ImageView imageView;
	private PhotoPickCallback callback;

	public ImageUploadTask(Activity activity, ImageFetcher imageFetcher, ImageView imageView) {
		this.activity = activity;
		this.imageFetcher = imageFetcher;
		this.imageView = imageView;
	}

	public void setCallback(PhotoPickCallback callback) {
		this.callback = callback;
	}

	public void setResultListener(PhotoPickCallback callback) {
		this.callback = callback;
	}

	@Override
	protected Void doInBackground(Uri... uris) {
		if (uris == null) {
			return null;
		}
		for (Uri uri : uris) {
			String path = toLocalPath(uri);
			if (path != null) {
				MediaScannerConnection.scanFile(activity, new String[] { path }, null,
						new ScanCompletedListener(this, path));
			}
		}
		return null;
	}

	/** Called by ScanCompletedListener with {requested path, scanned path}. */
	void publishProgress(String[] paths) {
		super.publishProgress(new String[][] { paths });
	}

	@Override
	protected void onProgressUpdate(String[]... values) {
		String path = values[0][0];
		if (imageView != null && imageFetcher != null) {
			imageFetcher.loadImage(path, imageView, R.drawable.medical_take_photo_icon);
		}
		if (callback != null) {
			List<SharePicEntry> entries = new ArrayList<SharePicEntry>();
			entries.add(new SharePicEntry(path, null, new File(path).getName()));
			callback.onPicsPicked(entries);
		}
	}

	private String toLocalPath(Uri uri) {
		if (uri == null) {
			return null;
		}
		if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
			return uri.getPath();
		}
		Cursor cursor = null;
		try {
			cursor = activity.getContentResolver().query(uri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
			if (cursor != null && cursor.moveToFirst()) {
				String data = cursor.getString(0);
				if (data != null && new File(data).exists()) {
					return data;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		// No file behind the uri: copy its content into the app's picture folder.
		FileUtil.ensureAppPath(AppConfig.iconDir);
		String path = AppConfig.iconDir + "/" + FileUtil.getUniqueName(".jpg", "medical");
		try (InputStream in = activity.getContentResolver().openInputStream(uri);
				OutputStream out = new FileOutputStream(path)) {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			return path;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Receives the picked pictures; implementers override the form they use.
	 */
	public interface PhotoPickCallback {
		default void onPicsPicked(List<SharePicEntry> entries) {
			onPhotosPicked(entries);
		}

		default void onPhotosPicked(List<SharePicEntry> entries) {
		}
	}
}
