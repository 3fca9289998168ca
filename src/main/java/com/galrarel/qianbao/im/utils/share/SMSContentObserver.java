/*
 * Watches the SMS outbox for a message whose body contains observerContent and sets isGoing to
 * true once one is found. Each onChange re-queries the whole outbox under lock, and after a match
 * it returns at once, so later changes do nothing for this instance.
 */
package com.galrarel.qianbao.im.utils.share;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

public class SMSContentObserver extends ContentObserver {

	private Context mContext;
	/**
	 * Stored with all spaces removed, e.g. "12 34" becomes "1234".
	 */
	private String targetAddress = null;

	private String observerContent = null;

	private Handler mHandler;

	/**
	 * Set on the first matching outbox message and never cleared in this class.
	 */
	private boolean isGoing = false;

	/**
	 * Serializes onChange calls, so two notifications cannot scan the outbox and set isGoing at
	 * the same time.
	 */
	Object lock = new Object();

	public SMSContentObserver(Context context, Handler handler,
			String targetAddress, String observerContent) {
		super(handler);
		this.mContext = context;
		this.mHandler = handler;
		if (targetAddress != null) {
			this.targetAddress = targetAddress.replaceAll(" ", "");
		}
		this.observerContent = observerContent;
	}

	@Override
	public void onChange(boolean selfChange) {
		synchronized (lock) {
			if (isGoing) {
				return;
			} else {
				Cursor cursor = null;
				// Query errors, including a null cursor, are caught and printed, and the finally
				// block closes any cursor that was opened.
				try {
					cursor = mContext.getContentResolver().query(
							Uri.parse("content://sms/outbox"), null, null,
							null, null);

					// 在发件箱中查找包含指定内容的短信
					while (cursor.moveToNext()) {
						StringBuffer sb = new StringBuffer();

						String address = cursor.getString(cursor
								.getColumnIndex("address"));
						if (true || targetAddress.equals(address)) {
							int bodyIndex = cursor.getColumnIndex("body");
							String smsBody = cursor.getString(bodyIndex);
							if (smsBody != null) {
								// A substring test, so extra text around observerContent in the
								// body still counts as a match.
								if (smsBody.contains(observerContent)) {
									Log.e("===", "\u627e\u5230\u4e00\u4e2a\u6b63\u5728\u53d1\u9001\u7684\u77ed\u4fe1");
									isGoing = true;
									break;
								}
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (cursor != null) {
						cursor.close();
					}
				}
			}
		}
	}

}
