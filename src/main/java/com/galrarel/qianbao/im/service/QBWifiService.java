/*
 * requestWifiList starts the service with ACTION_REQUEST_LIST, and onStartCommand then posts a
 * list request built from the current map location; the answer and any error go to listener
 * objects that receive this service. A WifiStateReceiver registered in onCreate gets the system's
 * scan-result and network-state broadcasts as well as the service's own refresh and location
 * actions. WifiScanTask copies the scan results under the scanResults lock, matches them by SSID
 * against wifiList, and broadcasts the results. The static flags showCoverTip and notified are
 * shared state that other code can read.
 */
package com.galrarel.qianbao.im.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.wifi.QBWifiInfo;
import com.galrarel.qianbao.im.model.wifi.QBWifiList;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 钱宝WIFI服务: asks the server for the app's Wi-Fi hotspots near the user's location, matches them
 * with the Wi-Fi scan results, and broadcasts the list (ACTION_WIFI_LIST_RESULT / _UPDATE) and the
 * hotspots in range (ACTION_WIFI_COVER, with a notification). The list is asked again every scan
 * interval (ACTION_REFRESH) and when the location moved far (ACTION_LOCATION_CHANGED).
 */
public class QBWifiService extends Service {

    static final String TAG = "QBWifiService";

    public static final String ACTION_WIFI_LIST_RESULT = "com.galrarel.qianbao.im.action.WIFI_LIST_RESULT";
    public static final String ACTION_WIFI_LIST_UPDATE = "com.galrarel.qianbao.im.action.WIFI_LIST_UPDATE";
    public static final String ACTION_WIFI_COVER = "com.galrarel.qianbao.im.action.WIFI_COVER";
    /**
     * refreshRunnable sends this action and onCreate registers the receiver for it, so the timer
     * goes through the same receiver path as an outside sender.
     */
    public static final String ACTION_REFRESH = "com.galrarel.qianbao.im.action.WIFI_REFRESH";
    public static final String ACTION_LOCATION_CHANGED = "com.galrarel.qianbao.im.action.WIFI_LOCATION_CHANGED";
    /** Service command: ask the server for the hotspot list now. */
    static final String ACTION_REQUEST_LIST = "com.galrarel.qianbao.im.action.WIFI_REQUEST_LIST";

    /**
     * Both extras are put as ArrayList<QBWifiInfo>, which Intent stores as Serializable, so
     * receivers read them with getSerializableExtra.
     */
    static final String KEY_WIFI_LIST = "wifi_list_key";
    static final String KEY_WIFI_COVER = "wifi_cover_key";

    /** 扫描/刷新间隔 */
    private static final long SCAN_INTERVAL = 5 * 60 * 1000L;

    /** 消息页是否显示WIFI覆盖提示 */
    public static boolean showCoverTip = false;
    /** 是否已经通知过 */
    public static boolean notified = false;

    WifiManager wifiManager;
    /**
     * Not final, since it can be replaced rather than refilled; readers below check for null and
     * copy it before use.
     */
    List<QBWifiInfo> wifiList = new ArrayList<QBWifiInfo>();
    /**
     * Also serves as the lock for its own contents, because the scan task fills and reads it on a
     * background thread.
     */
    final List<ScanResult> scanResults = new ArrayList<ScanResult>();

    private WifiStateReceiver receiver;
    /**
     * Bound to the main looper, so the timer runs on the main thread whatever thread calls
     * setScanTimer.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            sendBroadcast(new Intent(ACTION_REFRESH));
        }
    };

    /** Starts the service (if needed) and asks for the hotspot list. */
    public static void requestWifiList(Context context) {
        Intent intent = new Intent(context, QBWifiService.class);
        intent.setAction(ACTION_REQUEST_LIST);
        context.startService(intent);
    }

    /**
     * Same as requestWifiList; both go through onStartCommand.
     */
    public static void refreshWifi(Context context) {
        requestWifiList(context);
    }

    /** Schedules the next refresh one scan interval from now. */
    static void setScanTimer(QBWifiService service) {
        // Removing first keeps at most one refresh pending: two calls a minute apart give a single
        // refresh five minutes after the second call.
        service.handler.removeCallbacks(service.refreshRunnable);
        service.handler.postDelayed(service.refreshRunnable, SCAN_INTERVAL);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Taken from the application context; a WifiManager obtained from a service context can
        // leak on some Android versions.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        receiver = new WifiStateReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ACTION_REFRESH);
        filter.addAction(ACTION_LOCATION_CHANGED);
        // Registered for the service's lifetime and unregistered in onDestroy.
        registerReceiver(receiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A sticky restart delivers a null intent, which also triggers a request; any other action
        // does nothing here.
        if (intent == null || intent.getAction() == null || ACTION_REQUEST_LIST.equals(intent.getAction())) {
            requestList();
        }
        // START_STICKY asks the system to recreate the service after it is killed, which is why
        // the null intent above has to be handled.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops a pending refresh so no ACTION_REFRESH is broadcast after the service is gone.
        handler.removeCallbacks(refreshRunnable);
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    /** Asks the server for the hotspots around the last known location. */
    void requestList() {
        // Uses whatever qianbaoLocation holds at call time; nothing here waits for a fresh fix.
        double latitude = QianbaoMapUtil.qianbaoLocation.latitude;
        double longitude = QianbaoMapUtil.qianbaoLocation.longitude;
        // The coordinates of this request are stored in QianbaoMapUtil so they can be read later.
        QianbaoMapUtil.requestLatitude = latitude;
        QianbaoMapUtil.requestlongitude = longitude;
        QBaoJsonRequest<QBWifiList> request = new QBaoJsonRequest<QBWifiList>(1, ServerUrl.URL_WIFI_LIST_ACTION,
                QBWifiList.class, new WifiListResponseListener(this), new WifiErrorResponseListener(this));
        request.addParams("latitude", String.valueOf(latitude));
        request.addParams("longitude", String.valueOf(longitude));
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    /** With Wi-Fi connected: the list with each hotspot's distance from here, nearest first. */
    void firstGetDistance() {
        // The copy lets the sort leave wifiList's order alone, but it holds the same QBWifiInfo
        // objects, so the distances below are written into wifiList's entries too.
        List<QBWifiInfo> list = new ArrayList<QBWifiInfo>(wifiList == null ? new ArrayList<QBWifiInfo>() : wifiList);
        for (QBWifiInfo info : list) {
            // Longitude comes first in this call; the result is truncated, so 45.9 becomes 45.
            info.distance = (int) QianbaoMapUtil.calcDstDistance(info.longitude, info.latitude);
        }
        Collections.sort(list, new Comparator<QBWifiInfo>() {
            @Override
            public int compare(QBWifiInfo a, QBWifiInfo b) {
                // Ascending: with distances 120 and 45 the result is positive, so the 45 entry
                // comes first.
                return a.distance - b.distance;
            }
        });
        Intent intent = new Intent(ACTION_WIFI_LIST_UPDATE);
        intent.putExtra(KEY_WIFI_LIST, new ArrayList<QBWifiInfo>(list));
        // This update path always reports an empty in-range list.
        intent.putExtra(KEY_WIFI_COVER, new ArrayList<QBWifiInfo>());
        sendBroadcast(intent);
    }

    /** Matches the scan results with the server's hotspots and reports the ones in range. */
    final class WifiScanTask extends AsyncTask<Void, Void, ArrayList<QBWifiInfo>> {

        @Override
        protected ArrayList<QBWifiInfo> doInBackground(Void... params) {
            // The copy into scanResults happens under the lock, so a reader holding the lock never
            // sees a half-filled list.
            List<ScanResult> results = wifiManager == null ? null : wifiManager.getScanResults();
            synchronized (scanResults) {
                scanResults.clear();
                if (results != null) {
                    scanResults.addAll(results);
                }
            }
            ArrayList<QBWifiInfo> cover = new ArrayList<QBWifiInfo>();
            // The local reference keeps one list for the whole loop even if the field is replaced
            // meanwhile.
            List<QBWifiInfo> list = wifiList;
            if (list == null) {
                return cover;
            }
            for (QBWifiInfo info : list) {
                // Entries without a name are skipped because they cannot match any SSID.
                if (TextUtils.isEmpty(info.wifiName)) {
                    continue;
                }
                synchronized (scanResults) {
                    for (ScanResult result : scanResults) {
                        // Exact, case-sensitive match. The break adds a hotspot only once even
                        // when several access points share its SSID.
                        if (info.wifiName.equals(result.SSID)) {
                            cover.add(info);
                            break;
                        }
                    }
                }
            }
            return cover;
        }

        @Override
        protected void onPostExecute(ArrayList<QBWifiInfo> cover) {
            LogX.getInstance().i(TAG, "wifi in range: " + cover.size());
            ArrayList<QBWifiInfo> list = new ArrayList<QBWifiInfo>(wifiList == null ? new ArrayList<QBWifiInfo>() : wifiList);
            Intent result = new Intent(ACTION_WIFI_LIST_RESULT);
            result.putExtra(KEY_WIFI_LIST, list);
            result.putExtra(KEY_WIFI_COVER, cover);
            sendBroadcast(result);

            Intent coverIntent = new Intent(ACTION_WIFI_COVER);
            coverIntent.putExtra(KEY_WIFI_COVER, cover);
            sendBroadcast(coverIntent);
            // Set again after every scan, so it becomes false as soon as no hotspot is in range.
            showCoverTip = !cover.isEmpty();
            // This class only ever sets notified to true, so it shows the notification at most
            // once unless other code clears the flag; it uses the first match in wifiList's order.
            if (!cover.isEmpty() && !notified) {
                WifiNotifier.getInstance().showNotification(cover.get(0));
                notified = true;
            }
        }
    }
}
