/*
 * Exposes the app's SQLite tables through a content provider keyed by URI match codes: codes 0 to
 * 25 address whole tables listed in TABLE_NAMES, 28 to 53 address one row of the same table, and
 * 100 to 102 are special routes. Each data entry point (query, insert, bulkInsert, update, delete)
 * first stores the shared open helper in a per-thread slot, then matches the URI and maps the code
 * back to a table with k % 28. Queries on several tables are redirected to views, while writes go
 * to the base tables. Codes 100 and 101 look up a chat-list row by jid inside a transaction,
 * creating one when none is found. Writes notify observers of the changed URI, and some inserts
 * also notify list URIs.
 */
package com.galrarel.qianbao.im.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;
import com.galrarel.qianbao.im.utils.LogX;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The system calls onCreate before the data methods, and those methods can arrive on several
 * threads, each of which fills its own helper slot.
 */
public class QianBaoContentProvider extends ContentProvider {

	/**
	 * TABLE_NAMES
	 */
	private static final String[] TABLE_NAMES = {
			"table_vcard",
			"table_chatlist",
			"table_message",
			"table_friend",
			"table_attachment",
			"table_dividergroup",
			"table_album",
			"table_groupchat",
			"table_group_message",
			"table_group_member_relationship",
			"table_new_friend",
			"table_contact_lookup",
			"table_friends_circle",
			"table_friends_circle_comment",
			"table_chatsetting",
			"table_publisher",
			"view_vcard",
			"table_label",
			"table_address",
			"table_province",
			"table_city",
			"table_county",
			"table_target_avatar",
			"table_greeting_chatlist",
			"table_greeting_message",
			"table_doctorcard", };
	/**
	 * Query cursors watch this root URI, and a cursor's notification URI also observes
	 * descendants, so a notifyChange on any table or row URI under it reaches them.
	 */
	public static final Uri CONTENT_URI = Uri
			.parse("content://com.galrarel.qianbao.im");
	/**
	 * -1 is the code match() returns for a URI with no registered pattern; every method tests k ==
	 * -1 first.
	 */
	public static final UriMatcher URI_MATCHER = new UriMatcher(-1);
	// Each table is matched by its index; a single row ("/#") by its index + 28
	static {
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[0], 0);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[0] + "/#", 28);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[1], 1);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[1] + "/#", 29);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[2], 2);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[2] + "/#", 30);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[3], 3);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[3] + "/#", 31);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[4], 4);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[4] + "/#", 32);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[5], 5);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[5] + "/#", 33);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[6], 6);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[6] + "/#", 34);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[7], 7);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[7] + "/#", 35);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[8], 8);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[8] + "/#", 36);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[9], 9);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[9] + "/#", 37);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[10], 10);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[10] + "/#", 38);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[11], 11);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[11] + "/#", 39);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[12], 12);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[12] + "/#", 40);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[13], 13);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[13] + "/#", 41);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[14], 14);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[14] + "/#", 42);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[15], 15);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[15] + "/#", 43);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[16], 16);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[16] + "/#", 44);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[17], 17);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[17] + "/#", 45);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[18], 18);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[18] + "/#", 46);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[19], 19);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[19] + "/#", 47);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[20], 20);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[20] + "/#", 48);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[21], 21);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[21] + "/#", 49);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[22], 22);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[22] + "/#", 50);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[23], 23);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[23] + "/#", 51);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[24], 24);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[24] + "/#", 52);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[25], 25);
		URI_MATCHER.addURI("com.galrarel.qianbao.im", TABLE_NAMES[25] + "/#", 53);

		// Codes 100 and 101 are given meaning only in query, where they resolve a chat-list row id
		// from URI parameters.
		URI_MATCHER.addURI("com.galrarel.qianbao.im", "chatlist-sessionId",
				100);
		URI_MATCHER.addURI("com.galrarel.qianbao.im",
				"chatlist-stranger-sessionId",
				101);
		// Code 102 names a table that is not in TABLE_NAMES, so each method handles it before k %
		// 28 is applied.
		URI_MATCHER.addURI("com.galrarel.qianbao.im",
							"community_search_history",
							102);
	}

	// DBHelper
	private final ThreadLocal<QianBaoDbOpenHelper> dbHelper = new ThreadLocal<QianBaoDbOpenHelper>();
	/**
	 * Assigned in onCreate to the instance the system creates.
	 */
	private static QianBaoContentProvider sInstance = null;

	/**
	 * No database work happens here; the helper is obtained on the first data call by
	 * initDbHelper.
	 */
	@Override
	public boolean onCreate() {
		QianBaoContentProvider.sInstance = this;
		return true;
	}

	/**
	 * Unknown URIs give a null cursor. Code 102 reads community_search_history directly, 100 and
	 * 101 resolve a chat-list row id, and every other code reads a table or the view that replaces
	 * it.
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		initDbHelper();
		Cursor res = null;
		int k = URI_MATCHER.match(uri);
		if (k == -1)
			return res;
		SQLiteDatabase sql_db = dbHelper.get().getReadableDatabase();
		if (k == 102) {
			if (sql_db instanceof SQLiteDatabase) {
				res = NBSSQLiteInstrumentation.query((SQLiteDatabase) sql_db, "community_search_history", projection, selection, selectionArgs,
						null, null, sortOrder);
			} else {
				res = sql_db.query("community_search_history",
						projection, selection, selectionArgs, null, null,
						sortOrder);
			}
		} else if (k == 100) {
			// getQueryParameters returns every value of a repeated parameter in order, e.g.
			// ?recipient=a&recipient=b gives [a, b].
			res = queryChatListByJids(uri.getQueryParameters("recipient"));
		} else if (k == 101) {
			List<String> recepts = uri
					.getQueryParameters("recipient");
			// The parameter is read as stangerJid; when it is absent the value is null, which
			// queryChatListForStranger turns into a null cursor.
			String stangerJid = uri
					.getQueryParameter("stangerJid");
			LogX.getInstance().d("QianBaoContentProvider", "strangerJid="+stangerJid);
			res = queryChatListForStranger(recepts, stangerJid);
		} else {
			// The modulo by 28 (the single-row offset) picks the table name from the match code,
			// so the single-row codes reach this branch as well.
			String table = TABLE_NAMES[k % 28];
			// Whole-table codes are below 26 and single-row codes start at 28, so only row URIs
			// pass; path segment 1 is the id after the table name. Example: table_message/12
			// matches 30, 30 % 28 = 2 selects table_message, and the selection becomes "_id=12".
			if (k >= TABLE_NAMES.length) {
				String cond = "_id=" + uri.getPathSegments().get(1);
				if (!TextUtils.isEmpty(selection))
					cond = selection + " AND " + cond;
				selection = cond;
			}
			// Reads of these tables go to the named views instead; continuing the example,
			// table_message/12 queries view_message with "_id=12". Insert, update and delete still
			// use the base table names.
			if ("table_message".equals(table)) {
				table = "view_message";
			} else if ("table_group_message".equals(table)) {
				table = "view_group_message";
			} else if ("table_chatlist".equals(table)) {
				table = "view_chat_list";
			} else if ("table_friends_circle".equals(table)) {
				table = "view_friends_circle";
			} else if ("table_friend".equals(table)) {
				table = "view_friend";
			}else if ("table_groupchat".equals(table)) {
				table = "view_group_chat";
			}else if ("table_group_member_relationship".equals(table)) {
				table = "view_group_chat_member";
			}
			 else if ("table_greeting_chatlist"
					.equals(table)) {
				table = "view_greeting_chat_list";
			} else if ("table_greeting_message"
					.equals(table)) {
				table = "view_greeting_message";
			} 
			if (sql_db instanceof SQLiteDatabase)
				res = NBSSQLiteInstrumentation.query((SQLiteDatabase) sql_db, table, projection, selection,
						selectionArgs, null, null, sortOrder);
			else
				res = sql_db.query(table, projection, selection, selectionArgs,
						null, null, sortOrder);

			// Only this generic branch sets a notification URI; cursors from codes 100 to 102 get
			// none.
			if (res != null)
				res.setNotificationUri(getContext().getContentResolver(),
						QianBaoContentProvider.CONTENT_URI);
		}
		return res;
	}

	/**
	 * Collection codes give a dir MIME type and single-row codes an item type. Codes with no case,
	 * 16, 18, 44, 46, 100 and 101, leave the switch and return "", the same as an unmatched URI.
	 */
	@Override
	public String getType(Uri uri) {
		int k = URI_MATCHER.match(uri);
		switch (k) {
		case -1:
			return "";
		case 0:
			return "vnd.android.cursor.dir/vnd.qianbao.vcard";
		case 28:
			return "vnd.android.cursor.item/vnd.qianbao.vcard";
		case 1:
			return "vnd.android.cursor.dir/vnd.qianbao.chatlist";
		case 29:
			return "vnd.android.cursor.item/vnd.qianbao.chatlist";
		case 2:
			return "vnd.android.cursor.dir/vnd.qianbao.message";
		case 30:
			return "vnd.android.cursor.item/vnd.qianbao.message";
		case 3:
			return "vnd.android.cursor.dir/vnd.qianbao.friend";
		case 31:
			return "vnd.android.cursor.item/vnd.qianbao.friend";
		case 4:
			return "vnd.android.cursor.dir/vnd.qianbao.attachment";
		case 32:
			return "vnd.android.cursor.item/vnd.qianbao.attachment";
		case 5:
			return "vnd.android.cursor.dir/vnd.qianbao.dividergroup";
		case 33:
			return "vnd.android.cursor.item/vnd.qianbao.dividergroup";
		case 6:
			return "vnd.android.cursor.dir/vnd.qianbao.album";
		case 34:
			return "vnd.android.cursor.item/vnd.qianbao.album";
		case 7:
			return "vnd.android.cursor.dir/vnd.qianbao.groupchat";
		case 35:
			return "vnd.android.cursor.item/vnd.qianbao.groupchat";
		case 8:
			return "vnd.android.cursor.dir/vnd.qianbao.group_message";
		case 36:
			return "vnd.android.cursor.item/vnd.qianbao.group_message";
		case 9:
			return "vnd.android.cursor.dir/vnd.qianbao.groupmemberrelationship";
		case 37:
			return "vnd.android.cursor.item/vnd.qianbao.groupmemberrelationship";
		case 10:
			return "vnd.android.cursor.dir/vnd.qianbao.newfriend";
		case 38:
			return "vnd.android.cursor.item/vnd.qianbao.newfriend";
		case 11:
			return "vnd.android.cursor.dir/vnd.qianbao.contactlookup";
		case 39:
			return "vnd.android.cursor.item/vnd.qianbao.contactlookup";
		case 12:
			return "vnd.android.cursor.dir/vnd.qianbao.friendscircle";
		case 40:
			return "vnd.android.cursor.item/vnd.qianbao.friendscircle";
		case 13:
			return "vnd.android.cursor.dir/vnd.qianbao.friendscirclecomment";
		case 41:
			return "vnd.android.cursor.item/vnd.qianbao.friendscirclecomment";
		case 14:
			return "vnd.android.cursor.dir/vnd.qianbao.chatsetting";
		case 42:
			return "vnd.android.cursor.item/vnd.qianbao.chatsetting";
		case 15:
			return "vnd.android.cursor.dir/vnd.qianbao.publisher";
		case 43:
			return "vnd.android.cursor.item/vnd.qianbao.publisher";
		case 17:
			return "vnd.android.cursor.dir/vnd.qianbao.label";
		case 45:
			return "vnd.android.cursor.item/vnd.qianbao.label";
		case 19:
			return "vnd.android.cursor.dir/vnd.qianbao.province";
		case 47:
			return "vnd.android.cursor.item/vnd.qianbao.province";
		case 20:
			return "vnd.android.cursor.dir/vnd.qianbao.city";
		case 48:
			return "vnd.android.cursor.item/vnd.qianbao.city";
		case 21:
			return "vnd.android.cursor.dir/vnd.qianbao.county";
		case 49:
			return "vnd.android.cursor.item/vnd.qianbao.county";
		case 22:
			return "vnd.android.cursor.dir/vnd.qianbao.targetavatar";
		case 50:
			return "vnd.android.cursor.item/vnd.qianbao.targetavatar";
		case 23:
			return "vnd.android.cursor.dir/vnd.qianbao.greeting_chatlist";
		case 51:
			return "vnd.android.cursor.item/vnd.qianbao.greeting_chatlist";
		case 24:
			return "vnd.android.cursor.dir/vnd.qianbao.greeting_message";
		case 52:
			return "vnd.android.cursor.item/vnd.qianbao.greeting_message";
		case 25:
			return "vnd.android.cursor.dir/vnd.qianbao.doctorcard";
		case 53:
			return "vnd.android.cursor.item/vnd.qianbao.doctorcard";
		case 102:
			return "vnd.android.cursor.dir/vnd.qianbao.communitysearchhistory";
		}
		return "";
	}

	/**
	 * Returns the request URI with the new row id appended, or null for an unknown URI, empty
	 * values or a failed insert.
	 */
	@Override
	public Uri insert(Uri url, ContentValues values) {
		initDbHelper();
		long count = 0;

		int k = URI_MATCHER.match(url);
		if (k == -1)
			return null;
		else if (k == 102) {
			// insertOrThrow throws SQLException instead of returning -1, and this branch has no
			// catch, so the failure reaches the caller; this branch also runs before the
			// empty-values check and notifies no observer.
			SQLiteDatabase sql = dbHelper.get().getWritableDatabase();
			if (sql instanceof SQLiteDatabase) {
				count = NBSSQLiteInstrumentation.insertOrThrow((SQLiteDatabase) sql,
						"community_search_history", null, values);
			} else {
				count = sql.insertOrThrow("community_search_history", null, values);
			}
			if (count > 0) {
				return ContentUris.withAppendedId(url, count);
			}
			return null;
		} else if (null == values || values.size() == 0)
			return null;

		try {
			// Only the collection code 12 gets this split; a row URI on the same table (code 40)
			// takes the plain insert below.
			if (k == 12) {
				// A "date" of 0 means a counts update rather than a new row; count stays 0, so the
				// method returns null and sends no notification even when the update succeeds.
				Long value = values.getAsLong("date");
				if (value != 0) { // 朋友圈
					count = dbHelper.get().insertFriendsCircle(values);
				} else { // 朋友圈消息数
					dbHelper.get().updateFriendsCircleCounts(values);
				}
			} else if (k == 13) {
				// The helper's return value is treated like a row id: above 0 counts as success.
				count = dbHelper.get().insertFriendsCircleComment(values);
			} else {
				SQLiteDatabase sql = dbHelper.get().getWritableDatabase();
				// Single-row codes also reach here: an insert on table_friend/3 (code 31) writes
				// table_friend because 31 % 28 = 3, and the id in the URI plays no part.
				String table = TABLE_NAMES[k % 28];
				if (sql instanceof SQLiteDatabase) {
					count = NBSSQLiteInstrumentation.insert((SQLiteDatabase) sql, table, null, values);
				} else {
					count = sql.insert(table, null, values);
				}
			}
		} catch (Exception e) {
			// The exception is logged and count stays 0, so the caller receives null rather than
			// the exception.
			LogX.getInstance().e("QianBaoContentProvider", e.getMessage());
		}

		if (count > 0) {
			Uri _url = ContentUris.withAppendedId(url, count);
			if (_url != null) {
				getContext().getContentResolver().notifyChange(_url, null);
				// Message inserts also notify the conversation list URI, and greeting messages notify
				// the greeting conversation URI, so list screens watching those URIs refresh too.
				if (k == 2 || k == 8) { // 群聊消息，单聊消息
					getContext().getContentResolver().notifyChange(
							DbContract.ChatMessageColumns.CONTENT_URI, null);
				} else if (k == 24) { // 招呼消息
					getContext().getContentResolver().notifyChange(
							DbContract.ConversationTable.CONTENT_URI, null);
				}
			}
			return _url;
		} else
			return null;
	}

	
	/**
	 * Runs every row inside one transaction on this thread's writable database.
	 */
	@Override
	public int bulkInsert(Uri url, ContentValues[] values) {
		initDbHelper();
		
		int k = URI_MATCHER.match(url);
		if (k == -1)
			return 0;
		
		int numValues = values.length;
		int count = 0;
		SQLiteDatabase db = dbHelper.get().getWritableDatabase();
		try {
			// Each row goes through insert, so the per-row rules and notifications still apply.
			// The return value is the number of rows stored.
			db.beginTransaction();
			for (int i = 0; i < numValues; i++) {
				// Rows for which insert returns null, such as empty values or a code-12 counts
				// update, are not counted.
				if (insert(url, values[i]) != null)
					count++;
			}
			// Reached only if no row throws out of insert; insert catches its own errors except on
			// code 102, where an insertOrThrow failure skips this line and the finally rolls the
			// whole batch back.
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		
		return count;
	}
	
	/**
	 * Returns the number of rows removed; a row URI limits the delete to its id through
	 * rowSelection.
	 */
	@Override
	public int delete(Uri url, String selection, String[] selectionArgs) {
		initDbHelper();
		int count = 0;
		int k = URI_MATCHER.match(url);
		if (k == -1)
			return count;
		SQLiteDatabase sql = dbHelper.get().getWritableDatabase();
		if (k == 102) {
			if (sql instanceof SQLiteDatabase) {
				count = NBSSQLiteInstrumentation.delete((SQLiteDatabase) sql, "community_search_history", selection,
						selectionArgs);
			} else {
				count = sql.delete("community_search_history", selection, selectionArgs);
			}
		}  else {
			String table = TABLE_NAMES[k % 28];
			selection = rowSelection(k, url, selection);
			if (sql instanceof SQLiteDatabase) {
				count = NBSSQLiteInstrumentation.delete((SQLiteDatabase) sql, table, selection,
						selectionArgs);
			} else {
				count = sql.delete(table, selection, selectionArgs);
			}

			// Observers of the URL are notified even when no row was removed; the code-102 branch
			// sends no notification.
			getContext().getContentResolver().notifyChange(url, null);
		}
		return count;
	}

	/** A single-row URI (codes 28 to 99) adds its row id, the second path segment, to the selection. */
	private static String rowSelection(int k, Uri url, String selection) {
		// Codes below 28 or from 100 up return the selection unchanged. Example: table_message/12
		// matches 30, and selection "flag=1" becomes "(flag=1) AND _id=12"; the parentheses keep
		// an OR in the caller's selection from bypassing the id filter.
		if (k < 28 || k >= 100)
			return selection;
		String cond = "_id=" + url.getPathSegments().get(1);
		return TextUtils.isEmpty(selection) ? cond : "(" + selection + ") AND " + cond;
	}

	/**
	 * Works like delete: same table mapping and row filter, returns the rows changed and notifies
	 * the URL for every code except 102.
	 */
	@Override
	public int update(Uri url, ContentValues values, String selection,
			String[] selectionArgs) {
		initDbHelper();
		int count = 0;
		int k = URI_MATCHER.match(url);
		if (k == -1)
			return count;
		SQLiteDatabase sql = dbHelper.get().getWritableDatabase();
		if (k == 102) {
			if (sql instanceof SQLiteDatabase)
				count = NBSSQLiteInstrumentation.update((SQLiteDatabase) sql, "community_search_history", values,
						selection, selectionArgs);
			else
				count = sql.update("community_search_history", values, selection, selectionArgs);
		} else {
			String table = TABLE_NAMES[k % 28];
			selection = rowSelection(k, url, selection);
			if (sql instanceof SQLiteDatabase)
				count = NBSSQLiteInstrumentation.update((SQLiteDatabase) sql, table, values, selection,
						selectionArgs);
			else
				count = sql.update(table, values, selection, selectionArgs);

			getContext().getContentResolver().notifyChange(url, null);
		}
		return count;
	}

	/**
	 * 获取会话ID
	 * 
	 * @param strangerJid
	 * @return 返回会话ID
	 */
	private synchronized Cursor queryChatListForStranger(List<String> recepts,
			String strangerJid) {

		// Returns a cursor of chat-list _id values: rows whose jid matches a recipient when any
		// exist, otherwise the row for the stranger jid after inserting one. A null or empty
		// stranger jid returns null before the database is touched.
		if (strangerJid == null || "".equals(strangerJid)) {
			return null;
		}

		// Both chat-list lookups are synchronized on the provider, so their check-then-insert
		// steps cannot interleave with each other.
		Cursor cursor = null;
		SQLiteDatabase db = dbHelper.get().getReadableDatabase();
		// The transaction makes the insert and the follow-up read one unit.
		db.beginTransaction();
		try {
			// With no recipients an entry is inserted on every call before the lookup, without
			// first checking for an existing one.
			if (recepts == null || recepts.size() == 0) {
				insertChatListEntry(strangerJid);
				String query = "SELECT _id FROM table_chatlist WHERE jid=?";
				String[] selectionArgs = { strangerJid };
				if (db instanceof SQLiteDatabase)
					cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, query, selectionArgs);
				else
					cursor = db.rawQuery(query, selectionArgs);
			} else {

				// one placeholder per recipient, values bound as arguments
				StringBuilder sb = new StringBuilder();
				List<String> receptArgs = new ArrayList<String>();
				// Null entries are skipped. Example: recipients [a, null, b] give "?,?" and
				// arguments [a, b], so the query becomes SELECT _id FROM table_chatlist WHERE jid
				// in(?,?).
				if (recepts != null && recepts.size() > 0) {
					for (String string : recepts) {
						if (string != null) {
							if (sb.length() > 0) {
								sb.append(",");
							}
							sb.append("?");
							receptArgs.add(string);
						}
					}
				}

				String recept = sb.toString();

				StringBuilder sb1 = new StringBuilder();
				sb1.append("SELECT _id FROM table_chatlist WHERE ");
				sb1.append("jid in(").append(recept).append(")");
				String query = sb1.toString();
				String[] inArgs = receptArgs.toArray(new String[receptArgs.size()]);
				if (db instanceof SQLiteDatabase)
					cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, query, inArgs);
				else
					cursor = db.rawQuery(query, inArgs);

				// The stranger is used only when no recipient row exists; the empty cursor is
				// closed before it is replaced.
				if (cursor.getCount() == 0) {
					cursor.close();
					insertChatListEntry(strangerJid);
					String query_1 = "SELECT _id FROM table_chatlist WHERE jid=?";
					String[] selectionArgs = { strangerJid };
					if (db instanceof SQLiteDatabase)
						cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, query_1,
								selectionArgs);
					else
						cursor = db.rawQuery(query_1, selectionArgs);
				}
			}
			db.setTransactionSuccessful();
		} catch (Throwable ex) {
			LogX.getInstance().e("QianBaoContentProvider", ex.getMessage());
		} finally {

			db.endTransaction();
		}

		// More than one matching row is only logged at debug level; the cursor is returned with
		// all rows.
		if (cursor != null && cursor.getCount() > 1) {
			LogX.getInstance().d("QianBaoContentProvider",
					"getThreadId: why is cursorCount=" + cursor.getCount());
		}
		return cursor;
	}

	/**
	 * 获取会话ID
	 * 
	 * @param recepts
	 * @return 返回会话ID
	 */
	private synchronized Cursor queryChatListByJids(List<String> recepts) {

		// Without recipients nothing is looked up or created.
		if (recepts == null || recepts.size() == 0) {
			LogX.getInstance().d("QianBaoContentProvider",
					"getThreadId: NO receipients specified -- NOT creating thread");
			return null;
		}

		String recept = null;
		// The jid key is the single recipient as given, or several recipients sorted and joined
		// with single spaces, so their order in the URI does not matter. Example: [bob, alice]
		// gives "alice bob".
		if (recepts.size() == 1) {
			recept = recepts.get(0);
		} else {

			// Read before the copy is made; the copy has the same length.
			int size = recepts.size();

			// The sort works on a copy, since the list taken from the URI cannot be changed.
			recepts = new ArrayList<String>(recepts);
			Collections.sort(recepts);
			StringBuilder sb = new StringBuilder();
			for (int i = 0; i < size; i++) {
				if (i != 0) {
					sb.append(' ');
				}
				sb.append(recepts.get(i));
			}

			recept = sb.toString();
		}
		
		Cursor cursor = null;
		String[] selectionArgs = { recept };
		SQLiteDatabase db = dbHelper.get().getReadableDatabase();
		db.beginTransaction();
		try {
			String query = "SELECT _id FROM table_chatlist WHERE jid=?";
			if (db instanceof SQLiteDatabase)
				cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, query, selectionArgs);
			else
				cursor = db.rawQuery(query, selectionArgs);

			// When no row has the key, the empty cursor is closed, an entry is created for the key
			// and the same query runs again with the same argument array.
			if (cursor.getCount() == 0) {
				cursor.close();
				if (recepts.size() > 1) {
					insertChatListEntry(recept);
				} else {
					insertChatListEntry(recept);
				}
				
				String query_1 = "SELECT _id FROM table_chatlist WHERE jid=?";
				if (db instanceof SQLiteDatabase)
					cursor = NBSSQLiteInstrumentation.rawQuery((SQLiteDatabase) db, query_1, selectionArgs);
				else
					cursor = db.rawQuery(query_1, selectionArgs);
			}
			// Marked successful only when no exception was thrown; otherwise the insert above is
			// rolled back and the error is logged below.
			db.setTransactionSuccessful();
		} catch (Throwable ex) {
			LogX.getInstance().e("QianBaoContentProvider", ex.getMessage());
		} finally {

			db.endTransaction();
		}
		
		// As in the stranger lookup, several rows are logged but still returned.
		if (cursor != null && cursor.getCount() > 1) {
			LogX.getInstance().d("QianBaoContentProvider",
					"getThreadId: why is cursorCount=" + cursor.getCount());
		}
		
		return cursor;
	}

	/**
	 * Writes one chat-list row whose user_id is the given address and whose message count is 0,
	 * then notifies the conversation list URI.
	 */
	private void insertChatListEntry(String address) {
		ContentValues values = new ContentValues(4);

		long date = System.currentTimeMillis();
		// Both timestamps are cut to whole seconds: 12345 ms minus 12345 % 1000 gives 12000.
		values.put("date", date - date % 1000);
		values.put("sort_date", date - date
				% 1000);
		values.put("user_id", address);
		values.put("msg_count",
				0);

		SQLiteDatabase db = dbHelper.get().getWritableDatabase();

		if (db instanceof SQLiteDatabase) {
			NBSSQLiteInstrumentation.insert((SQLiteDatabase) db, "table_chatlist",
					null, values);
		} else {
			db.insert("table_chatlist", null, values);
		}

		// Notifies the conversation list URI (DbContract.ChatMessageColumns).
		getContext().getContentResolver().notifyChange(
				DbContract.ChatMessageColumns.CONTENT_URI, null);
	}

	/**
	 * 初始化DbHelper
	 */
	private void initDbHelper() {
		// getInstance is called on every entry, and the result is stored for the current thread
		// only, so each thread that calls in has its own slot filled before use.
		QianBaoDbOpenHelper dbHelper = QianBaoDbOpenHelper.getInstance(this
				.getContext());
		this.dbHelper.set(dbHelper);
	}
}
