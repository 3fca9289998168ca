/*
 * Builds JSON reports of four kinds (app activation, generic event, user action and location
 * event) and posts each one through the application's request queue. The meta builders fill each
 * report from Android system APIs, stored preferences and the current map location. User actions
 * are also kept per uid in a bounded in-memory queue, which is filled from UserRecordStore on
 * first use, and each new record is written to that store on a single-thread executor. Generic
 * event reports attach that queue's contents as their "data" object, so actions recorded earlier
 * for a uid travel with later events. One lazily created instance holds all of this shared state.
 */
package com.galrarel.qianbao.im.logic.risk;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.risk.UserRecord;
import com.galrarel.qianbao.im.net.http.PostJsonRequest;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.utils.LimitQueue;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.WifiUtil;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskManager {
	private String envId = "";
	/**
	 * Capacity of each in-memory queue and the per-uid row cap handed to the store; the
	 * constructor sets it to 5.
	 */
	private int maxRecords;
	private Context context;

	/**
	 * Keyed by uid; getUserQueue adds entries and nothing here removes them, so a queue lives as
	 * long as the manager.
	 */
	private Map<String, LimitQueue<UserRecord>> userQueues;
	/**
	 * A single worker thread, so record saves run one after another in the order they were
	 * submitted.
	 */
	private ExecutorService executor;
	UserRecordStore recordStore;

	/**
	 * Reached only through getInstance; the store is created here because getUserQueue and
	 * reportUserAction use it from the first call.
	 */
	private RiskManager(Context aContext) {
		maxRecords = 5;
		context = aContext;
		recordStore = new UserRecordStore(context, maxRecords);
		userQueues = new HashMap<String, LimitQueue<UserRecord>>();
		executor = Executors.newFixedThreadPool(1);
		// Read once and reused in every meta object this instance builds.
		envId = Utils.getEvnId(context);
	}

	/**
	 * Sends a report carrying dataType 10 and device meta only, with no user name or uid. A
	 * JSONException is printed and the request is still sent with whatever fields were already
	 * put.
	 */
	public final void reportAppActive() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dataType", 10);
			jsonObject.put("eventID", "AppActive");
			JSONObject meta = buildDeviceMeta();
			jsonObject.put("meta", meta);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PostJsonRequest<QBStringDataModel> request = new PostJsonRequest<QBStringDataModel>(
				"https://collector.example/btdata.jpg", QBStringDataModel.class,
				jsonObject, null, null);
		// Responses are not delivered on the UI thread; the same setting is repeated in every
		// report method.
		request.setDeliverOnUIThread(false);
		QianbaoApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Sends dataType 20 with an empty traceID and a "data" object that holds the recorded actions
	 * for the uid, resolved from uname when uid is empty.
	 */
	public final void reportEvent(String uname, String uid, String eventId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dataType", 20);
			jsonObject.put("eventID", eventId);
			JSONObject meta = buildBaseMeta(uname, uid, "");
			jsonObject.put("meta", meta);
			JSONObject data = buildDataPayload(uname, uid);
			jsonObject.put("data", data);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PostJsonRequest<QBStringDataModel> request = new PostJsonRequest<QBStringDataModel>(
				"https://collector.example/btdata.jpg", QBStringDataModel.class,
				jsonObject, null, null);
		request.setDeliverOnUIThread(false);
		QianbaoApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Sends dataType 30 with location meta, then keeps the action locally in memory and in the
	 * database so later reportEvent calls can include it.
	 */
	public final void reportUserAction(String uname, String uid, String traceId, String eventId, String actionId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dataType", 30);
			jsonObject.put("eventID", eventId);
			JSONObject meta = buildLocationMeta(uname, uid, traceId);
			jsonObject.put("meta", meta);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PostJsonRequest<QBStringDataModel> request = new PostJsonRequest<QBStringDataModel>(
				"https://collector.example/btdata.jpg", QBStringDataModel.class,
				jsonObject, null, null);
		request.setDeliverOnUIThread(false);
		QianbaoApplication.getInstance().getRequestQueue().add(request);

		// The same preference fallback the meta builders use; if uid is still empty, getUserQueue
		// returns null and nothing is recorded.
		if (TextUtils.isEmpty(uid)) {
			uid = UserShareedpreference.getUserId(context, uname);
		}

		LimitQueue<UserRecord> queue = getUserQueue(uid);
		if (queue == null)
			return;
		UserRecord record = new UserRecord();
		record.uid = uid;
		record.uname = uname;
		record.actionId = actionId;
		// Local clock time in milliseconds; the store writes it to request_time, which orders
		// queries oldest first.
		record.reqTime = System.currentTimeMillis();
		// the third "|"-separated part of the trace id is the request timestamp
		if (!TextUtils.isEmpty(traceId)) {
			// split takes a regex, so the pipe is escaped; for a trace id "x|y|z" reqTs becomes
			// "z", and with fewer than three parts reqTs stays unset.
			String[] arr = traceId.split("\\|");
			if (arr != null && arr.length >= 3) {
				record.reqTs = arr[2];
			}
		}
		// The queue is non-null here, since uid was resolved above.
		queue.offer(record);
		// The record enters the memory queue before the save is queued, so a reportEvent made
		// before the executor finishes still sees it.
		RecordSaveTask recordSaveTask = new RecordSaveTask(this, record);
		executor.execute(recordSaveTask);
	}

	/**
	 * Sends dataType 40 with the same location meta as reportUserAction, but records nothing
	 * locally.
	 */
	public final void reportLocationEvent(String uname, String uid, String traceId, String eventId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("dataType", 40);
			jsonObject.put("eventID", eventId);
			JSONObject meta = buildLocationMeta(uname, uid, traceId);
			jsonObject.put("meta", meta);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		PostJsonRequest<QBStringDataModel> request = new PostJsonRequest<QBStringDataModel>(
				"https://collector.example/btdata.jpg", QBStringDataModel.class,
				jsonObject, null, null);
		request.setDeliverOnUIThread(false);
		QianbaoApplication.getInstance().getRequestQueue().add(request);
	}

	/**
	 * Returns null for an empty uid; otherwise returns the cached queue, creating it with capacity
	 * maxRecords on the first call for that uid.
	 */
	private LimitQueue<UserRecord> getUserQueue(String uid) {
		LimitQueue<UserRecord> queue = null;
		if (!TextUtils.isEmpty(uid)) {
			queue = userQueues.get(uid);
			// A newly created queue is stored in userQueues, so later calls for that uid reuse it.
			if (queue == null) {
				queue = new LimitQueue<UserRecord>(maxRecords);
				userQueues.put(uid, queue);
			}
			// Reloads whenever the queue is empty, not just once, as a blocking database read on
			// the caller's thread; with three stored rows the queue receives them in ascending
			// request_time order.
			if (queue.size() == 0) {
				List<UserRecord> records = recordStore.queryRecords(uid);
				int size = records.size();
				for (int i = 0; i < size; i++) {
					UserRecord userRecord = records.get(i);
					queue.offer(userRecord);
				}
			}
		}
		return queue;
	}

	/**
	 * Meta with identity, environment, send time and coordinates but no address fields; an empty
	 * uid is replaced by the one stored for uname.
	 */
	private JSONObject buildBaseMeta(String uname, String uid, String traceId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("devType", "And-App");
			jsonObject.put("envID", envId);
			// Send time, which is separate from the reqTs a UserRecord takes from its trace id.
			jsonObject.put("reqTs", System.currentTimeMillis());
			jsonObject.put("uname", uname);
			if (TextUtils.isEmpty(uid))
				uid = UserShareedpreference.getUserId(context, uname);
			jsonObject.put("traceID", traceId);
			jsonObject.put("uid", uid);
			jsonObject.put("lat", QianbaoMapUtil.qianbaoLocation.latitude);
			jsonObject.put("long", QianbaoMapUtil.qianbaoLocation.longitude);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * The base meta fields plus province, city, district, street, street number and the address
	 * string from the map utility.
	 */
	private JSONObject buildLocationMeta(String uname, String uid, String traceId) {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("devType", "And-App");
			jsonObject.put("envID", envId);
			jsonObject.put("reqTs", System.currentTimeMillis());
			jsonObject.put("uname", uname);
			if (TextUtils.isEmpty(uid))
				uid = UserShareedpreference.getUserId(context, uname);
			jsonObject.put("traceID", traceId);
			jsonObject.put("uid", uid);

			jsonObject.put("lat", QianbaoMapUtil.qianbaoLocation.latitude);
			jsonObject.put("long", QianbaoMapUtil.qianbaoLocation.longitude);
			jsonObject.put("province", QianbaoMapUtil.getCurrentProvince());
			jsonObject.put("city", QianbaoMapUtil.getCurrentCity());
			jsonObject.put("district", QianbaoMapUtil.getCurrentDistrict());
			jsonObject.put("street", QianbaoMapUtil.getCurrentStreet());
			jsonObject.put("streetNumber", QianbaoMapUtil.getCurrentStreetNumber());
			jsonObject.put("address", QianbaoMapUtil.qianbaoLocation.addStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * For a queue holding two records this returns {"0": ..., "1": ...}, oldest first, where each
	 * value is the record's JSON as a string rather than a nested object. It returns an empty
	 * object when no uid can be resolved.
	 */
	private JSONObject buildDataPayload(String uname,String uid) {
		JSONObject json = new JSONObject();
		if(TextUtils.isEmpty(uid)) {
			uid=UserShareedpreference.getUserId(this.context, uname);
		}
		if (!TextUtils.isEmpty(uid)) {
			LimitQueue<UserRecord> queue = getUserQueue(uid);
			if (queue != null) {
				int size = queue.size();
				for (int i = 0; i < size; i++) {
					UserRecord record = queue.get(i);
					try {
						String key = String.valueOf(i);
						JSONObject recordJson = record.toJson();
						json.put(key, !(recordJson instanceof JSONObject) ? recordJson.toString()
								: NBSJSONObjectInstrumentation.toString((JSONObject) recordJson));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return json;
	}

	/**
	 * Gathers screen, OS, model, phone number, MAC, android_id, app version and channel, IMSI,
	 * cell, Wi-Fi, board, CPU and coordinates.
	 */
	private JSONObject buildDeviceMeta() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("devType", "And-App");
			jsonObject.put("reqTs", System.currentTimeMillis());
			jsonObject.put("envID", envId);
			jsonObject.put("devID", Utils.getDevId(context));
			DisplayMetrics dm = context.getResources().getDisplayMetrics();
			// Width and height joined by "*", e.g. 1080 by 1920 gives "1080*1920".
			jsonObject.put("screen",dm.widthPixels + "*" + dm.heightPixels);
			jsonObject.put("os_version",Build.VERSION.RELEASE);
			jsonObject.put("device",Build.MODEL);
			jsonObject.put("mobile",Utils.getPhoneNumber(context));
			jsonObject.put("mac",Utils.getLocalMacAddressFromWifiInfo(context));
			jsonObject.put("android_id", Settings.Secure.getString(context.getContentResolver(), "android_id"));
			jsonObject.put("app_id","1");
			jsonObject.put("app_version", Utils.getVersion(context));
			jsonObject.put("app_channel", Utils.getChannel(context));
			jsonObject.put("imsi", Utils.getIMSI(context));
			jsonObject.put("lac", Utils.getLac(context));
			jsonObject.put("cellID", Utils.getCellId(context));
			// SSID and BSSID are added only when Wi-Fi is connected and connection info is
			// available.
			if(WifiUtil.isWifiConnected(context)) {
				WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = wifiManager.getConnectionInfo();
				if(wifiInfo!=null) {
					jsonObject.put("SSID", wifiInfo.getSSID());
					jsonObject.put("BSSID", wifiInfo.getBSSID());
				}
			}
			jsonObject.put("BIOS", Build.BOARD);
			jsonObject.put("cpu", Utils.getCpuName());
			jsonObject.put("lat", QianbaoMapUtil.qianbaoLocation.latitude);
			jsonObject.put("long", QianbaoMapUtil.qianbaoLocation.longitude);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			LogX.getInstance().eInMain("riskMgr", "exception=" + e.getMessage());
		}
		return jsonObject;
	}

	/**
	 * volatile lets the double-checked lock below publish a fully built instance to other threads.
	 */
	public static volatile RiskManager instance = null;

	/**
	 * Only the context from the first call that creates the instance is kept; contexts passed
	 * later are ignored.
	 */
	public static RiskManager getInstance(Context context) {
		if (instance == null) {
			synchronized (RiskManager.class) {
				if (instance == null) {
					instance = new RiskManager(context);
				}
			}
		}
		return instance;
	}
}
