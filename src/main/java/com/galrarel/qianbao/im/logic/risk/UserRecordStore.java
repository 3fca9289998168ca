/*
 * Stores user action records in table_user_record, one row per record with its JSON text, the uid
 * in the user_name column and its request time. addRecord keeps the number of rows per uid bounded
 * by deleting the oldest row before inserting once the cap is reached. Queries return rows in
 * ascending request_time order, so index 0 is always the oldest. Delete and insert calls hold a
 * private lock, while reads do not.
 */
package com.galrarel.qianbao.im.logic.risk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.galrarel.qianbao.im.db.DatabaseHelper;
import com.galrarel.qianbao.im.model.risk.UserRecord;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public final class UserRecordStore {
	private DatabaseHelper dbHelper;
	private Context context;
	/**
	 * Guards the write calls only; queries open the readable database without it.
	 */
	private final Object lock;
	public int maxRecords;
	
	/**
	 * The stored cap is the argument; the earlier assignment of 5 is overwritten.
	 */
	public UserRecordStore(Context aContext, int maxRecordSize) {
		lock = new Object();
		maxRecords = 5;
		context = aContext;
		dbHelper = DatabaseHelper.getInstance(context);
		maxRecords = maxRecordSize;
	}

	final String[] contentColumns = { "op_content", "request_time" };
	final String[] idColumns = { "_id" };
	
	/**
	 * With maxRecords 5, three stored rows become four after a plain insert, while five rows lose
	 * ids.get(0), the earliest request_time, before the insert, so the count stays at five.
	 */
	public final void addRecord(UserRecord record) {
		// records are stored under the user id in the user_name column
		List<Integer> ids = queryIds(record.uid);
		if (ids.size() < maxRecords)
			insertRecord(record);
		else {
			// drop the oldest record before inserting the new one
			int id = ((Integer) ids.get(0)).intValue();
			synchronized (lock) {
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				String[] whereArgs = new String[]{String.valueOf(id)};
				if (!(db instanceof SQLiteDatabase)) {
					db.delete("table_user_record", "_id=?", whereArgs);
				} else {
					NBSSQLiteInstrumentation.delete((SQLiteDatabase) db, "table_user_record", "_id=?", whereArgs);
				}
			}
			insertRecord(record);
		}
	}

	/**
	 * Callers pass a uid as uname; it is bound as a "?" argument, and ascending request_time makes
	 * the first id the oldest row.
	 */
	private List<Integer> queryIds(String uname) {
		List<Integer> ids = new ArrayList<Integer>();
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			StringBuilder selection = new StringBuilder();
			selection.append("user_name").append("='").append(uname).append("'");

			String[] selectionArgs = new String[]{uname};
			if (!(db instanceof SQLiteDatabase)) {
				mCursor = db.query("table_user_record", idColumns, "user_name=?", selectionArgs, null, null,
						"request_time ASC");
			} else {
				mCursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) db, "table_user_record", idColumns,
						"user_name=?", selectionArgs, null, null, "request_time ASC");
			}
			if (mCursor != null) {
				while (mCursor.moveToNext()) {
					int id = mCursor.getInt(mCursor.getColumnIndex("_id"));
					ids.add(Integer.valueOf(id));
				}
			}
		} finally {
			if (mCursor != null)
				mCursor.close();
		}
		return ids;
	}
	
	/**
	 * Rows with empty op_content are skipped, so the list can be shorter than the number of stored
	 * rows; each remaining row is rebuilt by UserRecord.buildUserRecord.
	 */
	public final List<UserRecord> queryRecords(String uname) {
		List<UserRecord> records = new ArrayList<UserRecord>();
		Cursor mCursor = null;
		try {
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			StringBuilder selection = new StringBuilder();
			selection.append("user_name").append("='").append(uname).append("'");

			String[] selectionArgs = new String[]{uname};
			if (!(db instanceof SQLiteDatabase)) {
				mCursor = db.query("table_user_record", contentColumns, "user_name=?", selectionArgs, null, null,
						"request_time ASC");
			} else {
				mCursor = NBSSQLiteInstrumentation.query((SQLiteDatabase) db, "table_user_record", contentColumns,
						"user_name=?", selectionArgs, null, null, "request_time ASC");
			}
			if (mCursor != null) {
				while (mCursor.moveToNext()) {
					String content = mCursor.getString(mCursor.getColumnIndex("op_content"));
					if (!TextUtils.isEmpty(content)) {
						UserRecord record = (new UserRecord()).buildUserRecord(content);
						records.add(record);
					}
				}
			}
		} finally {
			if (mCursor != null)
				mCursor.close();
		}
		return records;
	}

	/**
	 * request_time comes from reqTime, which drives the ordering used by both queries and so
	 * decides which row addRecord deletes.
	 */
	private void insertRecord(UserRecord record) {
		ContentValues values = new ContentValues();
		JSONObject json = record.toJson();
		String content = (!(json instanceof JSONObject) ? json.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) json));
		values.put("op_content", content);
		values.put("user_name", record.uid);
		values.put("request_time", record.reqTime);
		synchronized (lock) {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			if (!(db instanceof SQLiteDatabase)) {
				db.insert("table_user_record", "user_name", values);
			} else {
				NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, "table_user_record", "user_name", values);
			}
		}
	}
}
