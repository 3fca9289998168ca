package com.galrarel.qianbao.sdk.utils;

import android.util.Log;

/**
 * Logger of the IM sdk: one instance writing to logcat.
 */
public class LogX {

	private static final LogX instance = new LogX();

	private LogX() {
	}

	public static LogX getInstance() {
		return instance;
	}

	public void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}
}
