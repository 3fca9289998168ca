/*
 * Keeps labels in one content-provider table where the is_subscribe column separates rows by
 * state: the code uses 0 for unsubscribed and synced labels, 1 for subscribed, 3 for hot, 4 for
 * custom and 5 for system-custom. Each fetch method shows a waiting dialog and queues a request
 * whose response listener passes the parsed list to the matching save method, which clears that
 * state's rows and upserts the new ones. Subscription changes notify Observable observers, and the
 * batch methods notify once per batch. Product search history is kept apart, in per-user shared
 * preferences.
 */
package com.galrarel.qianbao.im.logic.label;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.android.volley.RequestQueue;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.db.DbContract.LabelTable;
import com.galrarel.qianbao.im.model.QBListResponse;
import com.galrarel.qianbao.im.model.label.Label;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.service.SyncService;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.label.SearchHistoryItem;
import com.galrarel.qianbao.im.utils.sharedpreference.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class LabelManager extends Observable {
	/**
	 * The single shared instance, created lazily by getInstance.
	 */
	private static LabelManager sInstance;	
	private ContentResolver contentResolver = null;
	private RequestQueue requestQueue = null;

	/**
	 * Both the resolver and the queue come from the application object, so the application must
	 * exist before the first getInstance call.
	 */
	private LabelManager() {
		contentResolver = QianbaoApplication.getInstance().getContentResolver();
		requestQueue = QianbaoApplication.getInstance().getRequestQueue();
	}

	/**
	 * The null check runs once outside and once inside the class lock, so concurrent first callers
	 * still build only one manager while later calls skip the lock.
	 */
	public static LabelManager getInstance() {
		if (sInstance == null) {
			synchronized (LabelManager.class) {
				if (sInstance == null) {
					sInstance = new LabelManager();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Sends three SyncService intents, one per action, in the order SUB, HOT, SYS_CUSTOM;
	 * synchronized keeps concurrent callers from interleaving their sends.
	 */
	public final synchronized void startLabelSyncServices() {
		Context context = QianbaoApplication.getInstance();
		Intent intent = new Intent(context, SyncService.class);
		intent.setAction("com.galrarel.qianbao.im.action.ACTION_SYNC_LABEL_FOR_SUB");
		context.startService(intent);
		context = QianbaoApplication.getInstance();
		intent = new Intent(context, SyncService.class);
		intent.setAction("com.galrarel.qianbao.im.action.ACTION_SYNC_LABEL_FOR_HOT");
		context.startService(intent);
		context = QianbaoApplication.getInstance();
		intent = new Intent(context, SyncService.class);
		intent.setAction("com.galrarel.qianbao.im.action.ACTION_SYNC_LABEL_FOR_SYS_CUSTOM");
		context.startService(intent);
	}

	/**
	 * The dialog shown here is hidden by SyncLabelResponseListener or SyncLabelErrorListener, and
	 * only the success path stores data, through saveSyncLabels.
	 */
	public final void fetchSyncLabels(BaseActivity activity) {
		activity.showWaitingDialog();
		QBaoJsonRequest<QBListResponse<Label>> request = new QBaoJsonRequest<QBListResponse<Label>>(1, ServerUrl.URL_SYNC_LABEL_LIST, new SyncLabelListType(this),
				new SyncLabelResponseListener(this, activity), new SyncLabelErrorListener(this, activity));
		requestQueue.add(request);
	}

	/**
	 * Deletes every state-0 row first, so labels missing from the new list disappear. Then it
	 * writes each label unless isSubscribed finds it in state 1, so a subscribed label is not
	 * written again. isSubscribed also copies the found state into each Label. A null list throws
	 * at iterator().
	 */
	public final void saveSyncLabels(List<Label> labels) {
		contentResolver.delete(LabelTable.TABLE_NAME, "is_subscribe =? ", new String[] {"0"});
		Iterator<Label> iterator = labels.iterator();
		while (iterator.hasNext()) {
			Label label = iterator.next();
			if (!isSubscribed(label)) {
				upsertLabel(toContentValues(label));
			}
		}
	}

	public final void fetchHotLabels(BaseActivity activity) {
		activity.showWaitingDialog();
		QBaoJsonRequest<QBListResponse<Label>> request = new QBaoJsonRequest<QBListResponse<Label>>(1, ServerUrl.URL_LABEL_HOT, new HotLabelListType(this),
				new HotLabelResponseListener(this, activity), new HotLabelErrorListener(this, activity));
		// Adds amount=10 as a request parameter.
		request.addParams("amount", "10");
		requestQueue.add(request);
	}

	public final void saveHotLabels(List<Label> labels) {
		// Clearing state 3 before writing means an empty list leaves no hot labels at all.
		contentResolver.delete(LabelTable.TABLE_NAME, "is_subscribe =? ", new String[] {"3"});
		Iterator<Label> iterator = labels.iterator();
		while (iterator.hasNext()) {
			Label label = iterator.next();
			ContentValues values = toContentValues(label);
			// Set after toContentValues, which never sets is_subscribe, so upsertLabel matches and
			// inserts rows in state 3.
			values.put("is_subscribe", 3);
			upsertLabel(values);
		}
	}

	public final void fetchSysCustomLabels(BaseActivity activity) {
	    activity.showWaitingDialog();
	    QBaoJsonRequest<QBListResponse<Label>> request = new QBaoJsonRequest<QBListResponse<Label>>(1, ServerUrl.URL_SYS_CUSTOM_LABEL, new SysCustomLabelListType(this),
	                    new SysCustomLabelResponseListener(this, activity), new SysCustomLabelErrorListener(this, activity));
	    requestQueue.add(request);
	}

	/**
	 * Clears state 5, then writes from the last element back to the first. The first server label
	 * therefore gets the latest label_add_time, and the DESC query in getSysCustomLabels returns
	 * them roughly in server order. Rows written in the same millisecond share a time.
	 */
	public final void saveSysCustomLabels(List<Label> labels) {
	    contentResolver.delete(LabelTable.TABLE_NAME, "is_subscribe =? ", new String[] {"5"});
	    for (int i = labels.size() - 1; i >= 0; i--) {
	        Label label = labels.get(i);
	        ContentValues values = toContentValues(label);
	        values.put("is_subscribe", 5);
	        upsertLabel(values);
	    }
	}

	/**
	 * Unlike the other getters, this returns both state-1 and state-0 rows, passes no sort order
	 * and does no duplicate filtering, so callers tell the rows apart by each Label's subscribe
	 * value.
	 */
	public final List<Label> getSubscribedLabels() {
		List<Label> labels = new ArrayList<Label>();
		Cursor cursor = null;
		try {
            cursor = contentResolver.query(LabelTable.TABLE_NAME, null, "is_subscribe =? or is_subscribe =?", new String[] {"1", "0"}, null);
            if (cursor != null) {			
				while (cursor.moveToNext()) {
					labels.add(cursorToLabel(cursor));
				}
			}
        } catch (Exception e) {

        } finally {
			closeCursor(cursor);
		}
		return labels;
	}

    /**
     * Only state-1 rows, oldest label_add_time first. Every upsert restamps the time, so
     * subscribing a label again moves it to the end.
     */
    public final List<Label> getSubscribedLabelsByTime() {
        return queryLabels(1, " ASC");
    }

	public final List<Label> getSyncLabels() {
		return queryLabels(0, " ASC");
	}

	public final List<Label> getHotLabels() {
		return queryLabels(3, " ASC");
	}

	public final List<Label> getCustomLabels() {
		// Custom labels come back newest first.
		return queryLabels(4, " DESC");
	}

	/**
	 * Reads every entry in the current user's history file, where saveProductSearchHistory stores
	 * search text as keys and save times in milliseconds as values, then sorts them by
	 * SearchHistoryItem's own ordering.
	 */
	public static List<SearchHistoryItem> getProductSearchHistory(Context context) {
		List<SearchHistoryItem> keys = new ArrayList<SearchHistoryItem>();
		Map<String, ?> all = SharedPreferencesUtil.getAll(context, HomeUserInfo.getInstance().getUserId() + "product_search_history");
		for (String key : all.keySet()) {
			// Any non-Long value in the file makes this cast throw ClassCastException.
			keys.add(new SearchHistoryItem(key, ((Long) all.get(key)).longValue()));
		}
		Collections.sort(keys);
		return keys;
	}

	public static void saveProductSearchHistory(Context context, String key) {
		// The file name starts with the current user id, so each user keeps a separate history.
		SharedPreferences preferences = SharedPreferencesUtil.getSharedPreferences(context, HomeUserInfo.getInstance().getUserId() + "product_search_history");
		// An existing key is removed and written again with the current time, so repeating a
		// search only refreshes its timestamp instead of adding an entry.
		if (preferences.contains(key)) {
			preferences.edit().remove(key).commit();
		}
		preferences.edit().putLong(key, System.currentTimeMillis()).commit();
	}

	public final List<Label> getSysCustomLabels() {
	    return queryLabels(5, " DESC");
	}

	public final boolean subscribeLabel(Label label) {
		return subscribeLabelNotify(label, true);
	}

	/**
	 * Refuses when ten or more distinct state-1 labels already exist, even if this label is one of
	 * them: with 9 subscribed, 9 < 10 passes and the count becomes 10, and the next call sees 10
	 * and returns false. Otherwise it turns an existing state-0 or state-1 row for the id into
	 * state 1 and inserts only when no row matched, so an unsubscribed row is reused. With
	 * isNotify false, the caller must notify.
	 */
	private boolean subscribeLabelNotify(Label label, boolean isNotify) {
		boolean isSuccess = false;
		ContentValues values = toContentValues(label);
		values.put("is_subscribe", 1);
		List<Label> labels = queryLabels(1, " ASC");
		// at most 10 labels can be subscribed
		if (labels.size() < 10) {
			int updateCount = contentResolver.update(LabelTable.TABLE_NAME, values, "label_id =? and (is_subscribe =? or is_subscribe =?)", new String[] {label.getLabelId(), "0", "1"});
			if (updateCount == 0) {
				upsertLabel(values);
			}
			label.setSubscribe(1);
			if (isNotify) {
				// notifyObservers does nothing unless setChanged has set the changed flag first.
				this.setChanged();
				this.notifyObservers();				
			}
			isSuccess = true;
		}
		return isSuccess;
	}

	public final void unsubscribeLabel(Label label) {
		unsubscribeLabelNotify(label, true);
	}

	/**
	 * Moves only a state-1 row for this id to 0. The passed Label changes only when a row was
	 * updated, but observers are notified either way when isNotify is true.
	 */
	private void unsubscribeLabelNotify(Label label, boolean isNotify) {
		ContentValues values = toContentValues(label);
		values.put("is_subscribe", 0);
		int updateCount = contentResolver.update(LabelTable.TABLE_NAME, values, "label_id =? and is_subscribe =?", new String[] {label.getLabelId(), "1"});
		if (updateCount > 0) {
			label.setSubscribe(0);
		}
		if (isNotify) {
			this.setChanged();
			this.notifyObservers();
		}
	}

	/**
	 * Returns false and does nothing for null or for more than ten labels. Otherwise it subscribes
	 * each label silently, ignoring any refusal from the ten-label cap, then notifies once and
	 * returns true.
	 */
	public final boolean subscribeLabels(List<Label> labels) {
 		boolean isSuccess = false;
		if (labels != null && labels.size() <= 10) {
			for (Label label : labels) {
				subscribeLabelNotify(label, false);
			}
			this.setChanged();
			this.notifyObservers();
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * Each label moves to state 0 without its own notification, then observers hear once; a null
	 * list throws.
	 */
	public final void unsubscribeLabels(List<Label> labels) {
 		for (Label label : labels) {
 			unsubscribeLabelNotify(label, false);
 		}
 		this.setChanged();
 		this.notifyObservers();
	}

	/**
	 * Looks for a state-0 or state-1 row for the id and copies the found state into the Label.
	 * Returns true only for state 1, and false when there is no row or the query throws.
	 */
	public final boolean isSubscribed(Label label) {
		Cursor cursor = null;
		boolean isSubscribe = false;
		String[] columns = { "is_subscribe" };
        try {
            cursor = contentResolver.query(LabelTable.TABLE_NAME, columns,
                    "label_id =? and (is_subscribe =? or is_subscribe =?)",
                    new String[] {label.getLabelId(), "0", "1"}, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    label.setSubscribe(cursor.getInt(0));
                    if (cursor.getInt(0) == 1) {
                        isSubscribe = true;
                    } else {
                        isSubscribe = false;
                    }
                }
            }
        } catch (Exception e) {

        } finally {
            closeCursor(cursor);
        }
        return isSubscribe;
	}

	/**
	 * Writes the label in state 4, refreshing its add time if a state-4 row already exists.
	 */
	public final void addCustomLabel(Label label) {
		ContentValues values = toContentValues(label);
		values.put("is_subscribe", 4);
		upsertLabel(values);
	}

	public final void addSysCustomLabel(Label label) {
	    ContentValues values = toContentValues(label);
	    values.put("is_subscribe", 5);
	    upsertLabel(values);
	}

	/**
	 * Update-then-insert keyed by label id and is_subscribe, so one id can hold separate rows in
	 * different states, such as hot and subscribed. Synchronized so two callers in this process
	 * cannot both see zero updated rows and both insert.
	 */
	private synchronized void upsertLabel(ContentValues values) {
		int updateCount = contentResolver.update(LabelTable.TABLE_NAME, values, "label_id=? and is_subscribe =?", new String[] {values.getAsString("label_id"), values.getAsInteger("is_subscribe") + ""});
		if (updateCount == 0) {
			contentResolver.insert(LabelTable.TABLE_NAME, values);
		}
	}

	/**
	 * Returns the rows of one state ordered by label_add_time. The order string is appended
	 * directly, so it must start with a space, as in " ASC". A row equal by Label.equals to one
	 * already collected is skipped.
	 */
	private List<Label> queryLabels(int state, String order) {
		List<Label> labels = new ArrayList<Label>();
		Cursor cursor = null;
        try {
            cursor = contentResolver.query(LabelTable.TABLE_NAME, null, "is_subscribe =? ",
                    new String[] {state + ""}, "label_add_time" + order);
			if (cursor != null) {
				while (cursor.moveToNext()) {
					if (!labels.contains(cursorToLabel(cursor))) {
						labels.add(cursorToLabel(cursor));
					}
				}
			}
        } catch (Exception e) {

        } finally {
			closeCursor(cursor);
		}
		return labels;
	}

	/**
	 * Leaves out is_subscribe, so every caller that needs a state must add it afterwards;
	 * label_add_time is always the current time.
	 */
	private static ContentValues toContentValues(Label label) {
		ContentValues values = new ContentValues();
		values.put("label_id", label.getLabelId());
		values.put("label_name", label.getLabelName());
		values.put("label_pic", label.getLabelPic());
		values.put("label_add_time", System.currentTimeMillis());
		return values;
	}

	/**
	 * Columns are found by name, so the cursor must include all four; queryLabels and
	 * getSubscribedLabels project every column.
	 */
	private static Label cursorToLabel(Cursor cursor) {
		Label label = new Label();
		int idIndex = cursor.getColumnIndex("label_id");
		int nameIndex = cursor.getColumnIndex("label_name");
		int picIndex = cursor.getColumnIndex("label_pic");
		int statusIndex = cursor.getColumnIndex("is_subscribe");
		label.setLabelId(cursor.getString(idIndex));
		label.setLabelName(cursor.getString(nameIndex));
		label.setLabelPic(cursor.getString(picIndex));
		label.setSubscribe(cursor.getInt(statusIndex));
		return label;
	}

	private static void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}
}
