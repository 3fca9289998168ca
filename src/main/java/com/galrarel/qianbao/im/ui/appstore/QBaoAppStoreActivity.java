/*
 * Hosts the in-app store web page and connects it to native download, install, launch and share
 * features. The page reaches native code in two ways: it calls the JavaScript interface, and it
 * navigates to /appstore/... URLs that the web view client intercepts. Download changes from the
 * shared DownloadManager and package install or removal broadcasts go back to the page as
 * javascript:updateAppStatus(package, status, progress) calls run on the UI thread. initData must
 * run before the receiver, observer or full-screen video handling are used. When a user is logged
 * in, the first load goes through a sub-project login. A full-screen video swaps the web view out
 * of its parent, and the back press or back key closes the video first.
 */
package com.galrarel.qianbao.im.ui.appstore;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.cache.store.Cacheable;
import com.galrarel.qianbao.im.logic.appstore.AppDownloadTask;
import com.galrarel.qianbao.im.logic.appstore.DownloadManager;
import com.galrarel.qianbao.im.logic.chat.audio.AudioMsgListener;
import com.galrarel.qianbao.im.model.appstore.AppItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.WapJsBridge;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.MD5;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.share.AppShareItem;
import com.galrarel.qianbao.im.utils.share.GameGiftShareItem;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QBaoAppStoreActivity extends
        BaseHtmlActivity implements
        AudioMsgListener, UiMarker {

    /**
     * Each call starts a separate activity instance, so startNewPage and /appstore/startnewpage
     * stack pages rather than navigating in place; initData reads the "url" extra back.
     */
    public static void start(Context local, String url) {
        Intent intent = new Intent(local, QBaoAppStoreActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("userAgent", true);
        local.startActivity(intent);
    }

    /**
     * Built in the constructor, but it only listens after initData calls register(); onDestroy
     * unregisters it.
     */
    private PackageChangeReceiver packageReceiver;
    /**
     * Non-null exactly while a full-screen view from the page has replaced the web view; back
     * handling and both chrome callbacks branch on it.
     */
    private View customView = null;
    /** Holds the page; a full-screen video takes the page's place in it while it plays. */
    android.view.ViewGroup webViewParentView;
    private AppStoreChromeClient webChromeClient;
    /**
     * Kept from onShowCustomView so onHideCustomView can tell the web view that its full-screen
     * view is gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback = null;
    /**
     * Shared download manager from the application; this activity observes it so that onChanged
     * receives task updates until onDestroy removes the observer.
     */
    DownloadManager appStoreManager;

    /**
     * The receiver is an inner class tied to this instance, so it is created once here and reused
     * for registration and unregistration.
     */
    public QBaoAppStoreActivity() {
        packageReceiver = new PackageChangeReceiver();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // Restores the web view's saved state, including its history, when the activity is
            // recreated.
            webView.restoreState(savedInstanceState);
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void initViews(Context context, View root) {
        super.initViews(context, root);

        // The page starts with network image loading blocked.
        webView.getSettings().setBlockNetworkImage(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void webViewSetting(WebView web, boolean enableNetworkImage) {
        super.webViewSetting(web, enableNetworkImage);
        // LOAD_DEFAULT lets the web view use its cache according to normal HTTP cache headers.
        web.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    public void initData() {
        // Starts listening for installs and removals before the page loads, so status changes
        // during loading still reach it.
        packageReceiver.register();
        appStoreManager = QianbaoApplication.getInstance().getDownloadManager();
        // From here on every download task change arrives in onChanged.
        appStoreManager.addObserver(this);
        webView.setWebViewClient(new AppStoreWebViewClient());
        // Captured once so that full-screen video can take the web view out of this same parent
        // and put it back.
        webViewParentView = (android.view.ViewGroup) webView.getParent();
        webChromeClient = new AppStoreChromeClient();
        webView.setWebChromeClient(webChromeClient);
        // When this is empty, prepareUrl falls back to the intent's data string.
        url = getIntent().getStringExtra("url");
        loadPage();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.appstore_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isOnSelected = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;

        case R.id.share:
            // Sharing is handed to a login check, with a listener bound to this activity.
            super.checkLoginQB(new LoginCallbackListener(this));
            break;

        default:
            isOnSelected = super.onOptionsItemSelected(item);
            break;
        }
        return isOnSelected;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The overflow item is visible only when the page has registered a function under
        // "menu:share:timeline" through on().
        boolean exists = jsExec.isJsFuncExist("menu:share:timeline");
        MenuItem shareItem = menu.findItem(R.id.more);
        shareItem.setVisible(exists);
        return true;
    }

    @Override
    public void onBackPressed() {
        // While a full-screen video is up, back closes the video instead of leaving the page.
        if (customView == null) {
            super.onBackPressed();
        } else {
            webChromeClient.onHideCustomView();
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes register() and the observer added in initData, so no broadcasts or download
        // callbacks reach a destroyed activity.
        unregisterReceiver(packageReceiver);
        appStoreManager.removeObserver(this);
        super.onDestroy();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOnKeyDown;
        // Same rule as onBackPressed for the hardware key: with a video up, the key only restores
        // the web view and is reported as handled.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (customView != null)) {
            webChromeClient.onHideCustomView();
            isOnKeyDown = true;
        } else {
            isOnKeyDown = super.onKeyDown(keyCode, event);
        }
        return isOnKeyDown;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Queues message 8889 one second after each page load; on() re-queues the same message.
        handler.sendEmptyMessageDelayed(8889, 1000);
    }

    @Override
    public WapJsBridge createJsInterface() {
        return new AppStoreJsInterface();
    }

    // Runs the page's JS function registered under the key, if there is one.
    boolean execJsFuncIfExist(String funcKey) {
        // Returns false without calling anything when no function is saved under funcKey, so
        // callers can fall back to native behaviour.
        if (!jsExec.isJsFuncExist(funcKey)) {
            return false;
        }
        jsExec.execJsFunc(funcKey);
        return true;
    }

    /**
     * Bound to this activity; message 8889 is posted from onPageFinished and on().
     */
    private final Handler handler = new AppStoreHandler(this);

    private final class AppStoreJsInterface extends
            WapJsBridge {

        AppStoreJsInterface() {
            super(QBaoAppStoreActivity.this);
        }

        @JavascriptInterface
        public final String getDevId() {
            return Utils.getImei(mContext);
        }

        @JavascriptInterface
        public final String getSig(String str) {
            // MD5 of the caller's string followed by the IMEI, the logged-in user id and a fixed
            // salt, joined with no separators; the same input on the same device and account
            // always gives the same hash.
            String sig = MD5.getHashString(
                    str + Utils.getImei(mContext) + HomeUserInfo.getInstance().getUserId() + "YOUR_SIG_SALT");
            return sig;
        }

        /**
         *
         * @return [
         *         {package_name:"com.tencent",status:0,
         *         },{
         *         package_name:"com.dianping.v1",status:3,
         *         }
         *         ]
         */
        @JavascriptInterface
        public final String getAllAppStatus() {
            // Delegates to getAllAppStatusJson, which merges installed user apps with known
            // download tasks.
            return getAllAppStatusJson(mContext);
        }

        @JavascriptInterface
        public final int getAppStatus(String packageName) {
            // Returns 0 for an empty name, for no matching task, or for a task that cannot be
            // resumed.
            int status = 0;
            if (!TextUtils.isEmpty(packageName)) {
                ArrayList<AppDownloadTask> tasks = QianbaoApplication.getInstance().getDownloadManager().getTaskQueue().getAllApps();
                if (tasks.size() > 0) {
                    for (AppDownloadTask task : tasks) {
                        String name = task.getItem().packageName;
                        if (packageName.equals(name)) {
                            status = task.getStatus();
                            // A matching task reports 0 when it has no download id or when neither
                            // the finished apk nor the temporary file exists. Example: status 2,
                            // download id "d1", no apk and no tmp gives 0.
                            if (TextUtils.isEmpty(task.getItem().downloadId) || (!task.hasApk() && !task.hasTmp())) {
                                status = 0;
                            }
                            // Only the first task with this package name counts.
                            break;
                        }
                    }
                }
            }
            return status;
        }

        @JavascriptInterface
        public final void startNewPage(String url) {
            // Opens the url as a separate store activity on top of this one.
            QBaoAppStoreActivity.start(QBaoAppStoreActivity.this, url);
        }

        @JavascriptInterface
        public final void playAppVideo(String appVideo) {
            QBaoAppStoreVideoActivity.start(QBaoAppStoreActivity.this, appVideo);
        }

        @JavascriptInterface
        public final void previewAppPictures(int index, String datas) {
            // index is the picture shown first; datas is passed through unparsed for the preview
            // activity.
            Intent intent = new Intent(mContext, AppPicturePreviewActivity.class);
            intent.putExtra("index", index);
            intent.putExtra("datas", datas);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public final void doDownloadAppAction(String downloadUrl, String packageName, int status) {
            // A package without a task gets a new AppItem that carries only the url and the
            // package name, and its download starts; a package that already has a task has that
            // task cancelled.
            AppDownloadTask task = appStoreManager.getTaskQueue().findByPackage(packageName);
            if (task == null) {
                AppItem item = new AppItem();
                item.downloadUrl = downloadUrl;
                item.packageName =  packageName;
                appStoreManager.startDownload(item);
            } else {
                task.cancel(true);
            }
        }

        @Override
        @JavascriptInterface
        public final void on(String key, String function) {
            LogX.getInstance().d(
                    QBaoAppStoreActivity.class.getSimpleName(),
                    "menuKey " + key + ";fun=" + function);
            // Saves the function under its key for jsExec lookups such as onPrepareOptionsMenu and
            // execJsFuncIfExist.
            saveJsFunction(key, function);
            // Removing before re-posting keeps at most one pending 8889 message, so several on()
            // calls within a second collapse into one message a second after the last call.
            handler.removeMessages(8889);
            handler.sendEmptyMessageDelayed(8889, 1000);
        }

        @Override
        @JavascriptInterface
        public final void invoke(String key, String params) {
            LogX.getInstance().d(QBaoAppStoreActivity.class.getSimpleName(), key);
            // Only "shareTimeline" is acted on; other keys are only logged.
            if (key.equals("shareTimeline")) {
                LogX.getInstance().d(
                        QBaoAppStoreActivity.class.getSimpleName(),
                        params);
                try {
                    // Malformed JSON lands in the catch below, and nothing is shared.
                    JSONObject json = NBSJSONObjectInstrumentation.init(params);
                    int shareType = json.optInt("shareType");
                    // shareType 1 builds a gift share from title, icon, url and description; any
                    // other value, including a missing one (optInt gives 0), builds an app share
                    // from the app_* fields.
                    if (shareType == 1) {
                        GameGiftShareItem shareItem = new GameGiftShareItem();
                        shareItem.title = json.optString("title");
                        shareItem.icon = json.optString("icon");
                        shareItem.url = json.optString("url");
                        shareItem.shareDesc = json.optString("description");
                        QianbaoShareActivity.share(
                                QBaoAppStoreActivity.this, shareItem,
                                32);
                    } else {
                        AppShareItem shareItem = new AppShareItem();
                        shareItem.appId = json.optString("app_id");
                        shareItem.appName = json.optString("app_name");
                        shareItem.packageName = json.optString("package_name");
                        shareItem.appIcon = json.optString("app_icon");
                        shareItem.detailPageUrl = json.optString("detail_url");
                        shareItem.shareDesc = json.optString("description");
                        shareItem.appType = json.optInt("app_type");
                        shareItem.category = json.optString("app_categoryname");
                        shareItem.size = json.optString("app_appSize");
                        shareItem.dlCount = json.optString("app_dlcnt");
                        QianbaoShareActivity.share(
                                QBaoAppStoreActivity.this, shareItem,
                                32);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Keeps the page and the download queue in step with apps installed or removed on the device,
     * including changes made outside this activity.
     */
    private final class PackageChangeReceiver extends BroadcastReceiver {

        private IntentFilter intentFilter;

        private PackageChangeReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            try {
                // A null action or null data throws NullPointerException, which the catch below
                // absorbs, so such a broadcast is ignored.
                String action = intent.getAction();
                String installPackage;
                if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                    // With the "package" data scheme, the scheme-specific part is the bare package
                    // name.
                    installPackage = intent.getData().getSchemeSpecificPart();
                    // 6 is the same status getAllAppStatusJson gives installed apps; the page is
                    // told progress 100.
                    appStoreManager.getTaskQueue().updateProgress(installPackage, 6);// 应用处于已安装状态
                    runJsOnUiThread("javascript:updateAppStatus('" + installPackage + "',6, 100)");
                } else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
                    installPackage = intent.getData().getSchemeSpecificPart();
                    String apkPath = DownloadManager.getApkPath(installPackage);
                    int status = 0;
                    int progress = 0;
                    // After an uninstall the app falls back to status 3 with progress 100 if its
                    // downloaded apk is still on disk, otherwise to 0 with progress 0.
                    if (new File(apkPath).exists()) {
                        status = 3;
                        progress = 100;
                    }
                    appStoreManager.getTaskQueue().updateProgress(installPackage, status);
                    runJsOnUiThread("javascript:updateAppStatus('" + installPackage + "',"
                            + status + ", " + progress + ")");
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        public final void register() {
            intentFilter = new IntentFilter();
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: URI, and a filter without this data scheme would
            // not match them.
            intentFilter.addDataScheme("package");
            QBaoAppStoreActivity.this.registerReceiver(this, intentFilter);
        }
    }

    @Override
    protected void prepareUrl() {
        // Only fills url when the launch intent gave no "url" extra; the intent's data string is
        // used instead.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getDataString();
            if (!TextUtils.isEmpty(url)) {
                try {
                    String v_url = url;
                    // When "?url=" appears after the first character, the text after it is kept;
                    // for example "...open?url=/appstore/list" becomes "/appstore/list". An index
                    // of 0 or -1 leaves the string whole.
                    int beginIndex = v_url.indexOf("?url=");// url?url=""
                    if (beginIndex > 0) {
                        beginIndex = beginIndex + "?url=".length();
                        v_url = v_url.substring(beginIndex);
                    }
                    // A value without an http prefix is rebuilt on the protocol, host and port of
                    // the page the web view currently shows. A missing or malformed current URL
                    // lands in the catch, so url is left unchanged.
                    if (!v_url.startsWith("http")
                            && !v_url.startsWith("https")) {
                        if (webView != null) {
                            URL originUrl = new URL(webView.getUrl());
                            URL newUrl = new URL(originUrl.getProtocol(), originUrl.getHost(), originUrl.getPort(), v_url);
                            v_url = newUrl.toString();
                        }
                    }
                    url = v_url;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void convertScheme(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            this.url = "http://" + this.url;
        }
    }

    @Override
    protected void handleSessionTimeoutResult() {
        // After a session timeout the page loads again through the same login path as the first
        // load.
        showWaitingDialog();
        loadPage();
    }

    final void loadPage() {
        // With a logged-in user and a known user id, the sub-project login runs first and its
        // listener takes over; otherwise getUrl() is loaded directly.
        boolean loginEnable = QianbaoApplication.isLoggedIn;
        String userId = HomeUserInfo.getInstance().getUserId();
        if (loginEnable && !TextUtils.isEmpty(userId)) {
            new StoreSubProjectLogin(mContext)
            .setListener(new StoreLoginStateListener(this)).startLogin();
        } else {
            loadUrl(getUrl());
        }
    }

    /**
     * Builds the page's list of app states: user-installed apps first, then download tasks for
     * packages that are not installed.
     */
    private static String getAllAppStatusJson(Context context) {
        JSONArray array = new JSONArray();
        try {
            Map<String, Integer> containerList = new HashMap<String, Integer>();
            PackageManager pm = context.getPackageManager();
            List<PackageInfo> packages = pm.getInstalledPackages(0);
            int len = packages.size();
            for (int i = 0; i < len; ++i) {
                PackageInfo packageInfo = packages.get(i);
                // FLAG_SYSTEM is a single bit, so the masked value is 0 for user apps; only those
                // are listed, each with status 6 and its versionCode.
                if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
                    JSONObject obj = new JSONObject();
                    obj.put("package_name", packageInfo.packageName);
                    obj.put("status", 6);
                    obj.put("version", packageInfo.versionCode);
                    array.put(obj);
                    containerList.put(packageInfo.packageName, 6);
                }
            }
            ArrayList<AppDownloadTask> tasks = QianbaoApplication.getInstance().getDownloadManager().getTaskQueue().getAllApps();
            if (tasks.size() > 0) {
                for (AppDownloadTask task : tasks) {
                    // Installed packages already have an entry, so their tasks are skipped.
                    // Example: an installed package with a paused task appears once, with status
                    // 6.
                    if (!containerList.containsKey(task.getItem().packageName)) {
                        String packageName = task.getItem().packageName;
                        int status = task.getStatus();
                        // A task with neither apk nor temp file reports 0; here the download id
                        // plays no part.
                        if (!task.hasApk() && !task.hasTmp()) {
                            status = 0;
                        }
                        JSONObject obj = new JSONObject();
                        obj.put("package_name", packageName);
                        obj.put("status", status);
                        obj.put("version", task.getItem().version);
                        array.put(obj);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // array is never null, so the instrumentation toString branch is the one taken.
        return !(array instanceof JSONArray) ? array.toString() : NBSJSONArrayInstrumentation.toString(array);
    }

    public void runJsOnUiThread(String js) {
        // Posts the JavaScript to the UI thread, so callers on any thread can update the page.
        runOnUiThread(new LoadUrlRunnable(this, js));
    }

    @Override
    public final void onChanged(Cacheable data) {
        // The observed data is cast to AppDownloadTask; a task without an item sends nothing.
        AppDownloadTask task = (AppDownloadTask) data;
        AppItem item = task.getItem();
        if (item != null) {
            String packageName = item.packageName;
            int status = task.getStatus();
            int progress = task.getProgress();
            // Example: package com.example.app, status 2 and progress 40 give
            // javascript:updateAppStatus('com.example.app',2, 40).
            String js = "javascript:updateAppStatus('" + packageName + "'," + status + ", " + progress + ")";
            runJsOnUiThread(js);
            LogX.getInstance().d(QBaoAppStoreActivity.class.getSimpleName(), "onDownloadChanged: " + packageName + "-" + status + "-" + progress);
        }
    }

    private final class AppStoreChromeClient extends
            BaseHtmlActivity.CustomWebChromeClient {

        @Override
        public final void onShowCustomView(
                View view,
                WebChromeClient.CustomViewCallback callback) {
            // Only one full-screen view at a time: a second request is dismissed at once through
            // its own callback.
            if (customView != null) {
                callback.onCustomViewHidden();
                return;
            }
            // Switches to landscape; the web view is detached and the video view takes its place
            // in the same parent.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            webViewParentView.removeView(webView);
            webViewParentView.addView(view);
            customView = view;
            customViewCallback = callback;
        }

        @Override
        public final void onHideCustomView() {
            // Returns at once when no video is showing, so back handling can call it freely.
            if (customView == null) {
                return;
            }
            // Restores portrait and puts the web view back, then notifies the callback stored by
            // onShowCustomView.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            webViewParentView.removeView(customView);
            customView = null;
            webViewParentView.addView(webView);
            customViewCallback.onCustomViewHidden();
        }

        private AppStoreChromeClient() {
            super();
        }
    }

    private final class AppStoreWebViewClient extends BaseHtmlActivity.CustomWebViewClient {
        private AppStoreWebViewClient() {
            super();
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String loadingUrl) {
            // Login pages on the two wallet passport hosts, under the walletLogin or
            // wapWalletLogin paths, open the native login screen instead of loading in the web
            // view.
            if (loadingUrl != null) {
                Uri uri = Uri.parse(loadingUrl);
                String scheme = uri.getScheme();
                String host = uri.getHost();
                String path = uri.getPath();
                if ((("http".equals(scheme)) || ("https".equals(scheme)))
                        && (host != null) && (("passport.wallet.example".equals(host)) || ("passport.wallet-mirror.example".equals(host)))
                        && (path != null) && ((path.startsWith("/cas/walletLogin")) || (path.startsWith("/cas/wapWalletLogin")))) {
                    QBaoAppStoreActivity.this.skipToLoginActivity();
                    return true;
                }
            }
            // The branches below treat /appstore/... paths on any host as commands from the page;
            // unmatched URLs fall through to the base client.
            if (!TextUtils.isEmpty(loadingUrl)) {
                Uri uri = Uri.parse(loadingUrl);
                uri.getHost();
                String path = uri.getPath() == null ? "" : uri.getPath();
                if (path.startsWith("/appstore/previewpicture")) {
                    String indexStr = uri.getQueryParameter("index");
                    int index = 0;
                    try {
                        // A missing or non-numeric index leaves 0, the first picture.
                        index = Integer.valueOf(indexStr);
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    String datas = uri.getQueryParameter("urls");
                    Intent intent = new Intent(mContext, AppPicturePreviewActivity.class);
                    intent.putExtra("index", index);
                    intent.putExtra("datas", datas);
                    mContext.startActivity(intent);
                    return true;
                }
                if (path.startsWith("/appstore/playvideo")) {
                    // Appends the screen width and a 16:9 height to the video url. For example,
                    // width 1080 with no query gives "?videoWidth=1080&videoHeight=607", since
                    // 9720/16 is truncated.
                    String appVideo = uri.getQueryParameter("url");
                    int width = 0;
                    DisplayMetrics metrics = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    width = metrics.widthPixels;
                    try {
                        // A malformed url skips the size parameters, but the video still starts
                        // with the url as given.
                        URL url = new URL(appVideo);
                        String query = url.getQuery();
                        if (TextUtils.isEmpty(query)) {
                            appVideo += "?videoWidth=" + width;
                        } else {
                            appVideo += "&videoWidth=" + width;
                        }
                        appVideo += "&videoHeight=" + (width * 9 / 16);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                    QBaoAppStoreVideoActivity.start(QBaoAppStoreActivity.this, appVideo);
                    return true;
                }
                if (path.startsWith("/appstore/dodownloadaction")) {
                    String data = uri.getQueryParameter("appInfo");
                    String downloadId = uri.getQueryParameter("downloadId");
                    AppItem item = new AppItem();
                    // appInfo is parsed into the item; downloadId comes separately from the query.
                    item.parseJson(data);
                    item.downloadId = downloadId;
                    // 已下载，并安装了
                    try {
                        // Checks run in order, each ending with true: an installed, up-to-date app
                        // is launched; an apk on disk offers a dialog; an existing task is resumed
                        // or shown; otherwise a new download starts.
                        PackageInfo info = getPackageManager().getPackageInfo(item.packageName, 0);
                        if (info != null) {
                            // Launches only when the store version is not newer than the installed
                            // one, e.g. store 12 against installed 15. A package that is not
                            // installed, or a non-numeric version, lands in the catch and moves on
                            // to the apk check.
                            int version = Integer.parseInt(item.version);
                            if (version <= info.versionCode) {
                                Intent intent1 = getPackageManager().getLaunchIntentForPackage(item.packageName);
                                // An app with no launch intent also moves on to the apk check.
                                if (intent1 != null) {
                                    startActivity(intent1);
                                    return true;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // 已下载，但没安装
                    String apkPath = DownloadManager.getApkPath(item.packageName);
                    File apkFile = new File(apkPath);
                    if (apkFile.exists()) {
                        MyPromptDialog dialog = new MyPromptDialog(mContext);
                        // The confirm button is labelled to download again and the cancel button
                        // to install; the listener gets the file, item and dialog to act on either
                        // choice.
                        dialog.setButtonVisiableModel(3);
                        dialog.setTitle("提示");
                        dialog.setConfirmButtonText("下载");
                        dialog.setCancelButtonText("安装");
                        dialog.setMsg("该应用已下载过，是否重新下载？");
                        dialog.setClickListener(new ApkInstallDialogListener(QBaoAppStoreActivity.this, apkFile, item, dialog));
                        dialog.showDialog();
                        return true;
                    }
                    // 下载中，从任务列表里恢复
                    AppDownloadTask task = appStoreManager.getTaskQueue().findByPackage(item.packageName);
                    if (task != null && task.getItem() != null) {
                        // A download id from the page replaces the task's own; an empty one keeps
                        // what the task had.
                        if (!TextUtils.isEmpty(item.downloadId)) {
                            task.getItem().downloadId = item.downloadId;
                        }
                        int status = task.getStatus();
                        // Status 1 or 2 opens the download status screen for this package; any
                        // other status starts the existing task again.
                        if (status == 1 || status == 2) {
                            Intent intent2 = new Intent(mContext, AppDownloadSatusActivity.class);
                            intent2.putExtra("package_name", item.packageName);
                            startActivity(intent2);
                            return true;
                        }
                        task.startDownload();
                        return true;
                    }
                    // 下载任务
                    appStoreManager.startDownload(item);
                    return true;
                }
                if (path.startsWith("/appstore/startnewpage")) {
                    try {
                        String linkUrl = loadingUrl;
                        // Same "?url=" extraction and relative-path resolution as prepareUrl,
                        // against the current page, but the result opens as a new activity; a
                        // malformed url falls through to the base client.
                        int beginIndex = linkUrl.indexOf("?url=");  // url?url=""
                        if (beginIndex > 0) {
                            beginIndex = beginIndex + "?url=".length();
                            linkUrl = linkUrl.substring(beginIndex);
                        }
                        if (!linkUrl.startsWith("http")
                                && !linkUrl.startsWith("https")) {
                            URL originUrl = new URL(webView.getUrl());
                            URL newUrl = new URL(originUrl.getProtocol(), originUrl.getHost(), originUrl.getPort(), linkUrl);
                            linkUrl = newUrl.toString();
                        }
                        QBaoAppStoreActivity.start(QBaoAppStoreActivity.this, linkUrl);
                        return true;
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                } else if (path.startsWith("/appstore/clipboardData")) {
                    String data = uri.getQueryParameter("data");
                    // A missing data parameter copies an empty string.
                    if (data == null) {
                        data = "";
                    }
                    ClipboardManager clipboard =
                            (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Plain-text clip with no label.
                    ClipData clip = ClipData.newPlainText(null, data);
                    clipboard.setPrimaryClip(clip);
                    return true;
                }
            }
            // Anything not handled above gets the base client's behaviour.
            return super.shouldOverrideUrlLoading(view, loadingUrl);
        }
    }
}
