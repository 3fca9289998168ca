/*
 * Hosts one homepage tab as a pull-to-refresh WebView. The WebView loads a configured URL and, for
 * trusted hosts, adds device and user headers and copies in the app's cookies. Some css, js and
 * font requests are served from bundled assets. Overrides of the lazy-load base set up views,
 * listeners and data; initData asks HomepageDataManager for the tab list, and the callbacks post a
 * refresh or report an error through stateDispatcher. Page events flow from CustomWebViewClient
 * through pageRedirected and loadError to stateDispatcher as loading, success or error states.
 * File choosers return through onActivityResult, and an image URL passed to showImageOptionsDialog
 * gets save, forward and a background QR decode that handleQrCodeContent routes to native screens.
 */
package com.galrarel.qianbao.im.ui.homepage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.client.android.result.ResultHandler;
import com.google.zxing.client.android.result.ResultHandlerFactory;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.logic.friend.FriendAddSource;
import com.galrarel.qianbao.im.logic.homepage.HomepageDataManager;
import com.galrarel.qianbao.im.logic.homepage.HomepageLoadCallback;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.WapJsBridge;
import com.galrarel.qianbao.im.ui.appstore.QBaoAppStoreActivity;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.ui.homepage.tabmanger.LazyLoadFragment;
import com.galrarel.qianbao.im.ui.message.ChatSessionActivity;
import com.galrarel.qianbao.im.ui.message.JoinGroupChatgActivity;
import com.galrarel.qianbao.im.ui.message.PublisherChatActivity;
import com.galrarel.qianbao.im.ui.message.SingleChatActivity;
import com.galrarel.qianbao.im.ui.publisher.PublisherDetailActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.ui.set.SecurityBindingChecker;
import com.galrarel.qianbao.im.ui.signin.DeepLinkHandler;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DeviceUuid;
import com.galrarel.qianbao.im.utils.FileUtil;
import com.galrarel.qianbao.im.utils.QBAsyncTask;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.encryption.Base64;
import com.galrarel.qianbao.im.utils.map.QianbaoMapUtil;
import com.galrarel.qianbao.im.utils.share.QianbaoShare;
import com.galrarel.qianbao.im.views.MySelectedDialog;
import com.galrarel.qianbao.im.views.pulltorefresh.LoadingLayoutProxy;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshBase;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshWebView;
import com.galrarel.qianbao.sdk.utils.LogX;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.json.JSONObject;

/**
 * Also serves as the HomepageLoadCallback for the tab-list request made in initData; onFinished
 * and onFailed are its two outcomes.
 */
public final class WebViewTabFragment extends LazyLoadFragment implements HomepageLoadCallback {
    /**
     * WebView cookie store; loadUrl copies the app's own cookies for a trusted host into it before
     * loading.
     */
    CookieManager cookieManager;
   /**
    * Created in onCreate and dropped in onDestroy; initData skips the tab-list request when it is
    * null.
    */
   private HomepageDataManager jsHelper;
    /**
     * Created in onCreate on the calling thread, so onFinished can post work back to that thread.
     */
    private Handler handler;
    protected PullToRefreshWebView pullRefreshWebView;
    protected WebView webView;
    protected WapJsBridge jsBridge;
    /**
     * Target address; loadCurrentUrl may rewrite it to add or upgrade to https, and it is saved
     * across recreation under web_url.
     */
    protected String url;
    /**
     * Path prefixes that handleCustomScheme treats as a login page on the passport hosts.
     */
    public final String loginPath = "/cas/qianbaoLogin";
    public final String wapLoginPath = "/cas/wapQbaoLogin";
    /**
     * Forwarded as the userAgent extra when openHtmlActivity starts BaseHtmlActivity; it defaults
     * to false.
     */
    protected boolean useUserAgent;
    public final String tag = getClass().getSimpleName();

    /*网页文件选择回调*/
    private ValueCallback<Uri[]> fileUploadCallbackArray;
    /**
     * The array form is filled by onShowFileChooser and the single form by openFileChooser.
     * onActivityResult delivers to whichever is set and then clears it, so a callback is never
     * called twice.
     */
    private ValueCallback<Uri> fileUploadCallback;

    /**
     * Output file that createCameraIntent asks the camera to write; onActivityResult falls back to
     * it when the result intent carries no data.
     */
    private Uri cameraImageUri;

    /*处理重定向*/
    boolean pageRedirected;
    /**
     * pageRedirected suppresses the loading state in onPageStarted and is reset in onPageFinished.
     * loadError is set by the error callbacks and cleared by initData, and it decides between
     * error and success in onPageFinished.
     */
    boolean loadError;

    /**
     * Tab index; only tab 0 loads on resume through shouldLoadOnResume.
     */
    private int position;

    /**
     * Image options dialog currently or last shown; QrCodeDecodeTask appends a scan item to it
     * when a code is found, and qrCodeResult keeps that decoded text.
     */
    MySelectedDialog selectDialog;
    String qrCodeResult;

    /**
     * Headers sent with every trusted page load; initJsParams fills it.
     */
    private HashMap<String ,String> extraHeaders = new HashMap<String, String>();
    /**
     * Created in bindListener; the download listener is also reused by windows opened through
     * onCreateWindow.
     */
    protected CustomWebChromeClient webChromeClient = null;
    protected CustomWebViewClient webViewClient = null;
    protected FileDownloadListener downloadListener = null;

    /**
     * Unregistered from the local broadcast manager in onDestroy.
     */
    private  BroadcastReceiver loginReceiver = new WeixinPayResultReceiver(this);

    /** 创建一个新的fragment实例 */
    public static WebViewTabFragment newInstance(String url, int position) {
        // Arguments are written only for a non-empty URL. The fields are also set directly, but
        // initData rereads them from the bundle. An empty URL therefore leaves url null after
        // initData, and a later loadCurrentUrl reports the empty state.
        Bundle bundle = new Bundle();
        WebViewTabFragment fragment = new WebViewTabFragment();
        if (!url.isEmpty()) {
            bundle.putString("web_url", url);
            bundle.putInt("position", position);
        }
        fragment.url = url;
        fragment.position = position;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the values saved in onSaveInstanceState; initData later reads the arguments
        // again, and those take over when present.
        if (savedInstanceState != null){
            url = savedInstanceState.getString("web_url");
            position = savedInstanceState.getInt("position");
        }
        handler = new Handler();
        jsHelper = new HomepageDataManager();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        outState.putString("web_url", url);
        outState.putInt("position", position);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.home_tab_fragment_webview_layout;
    }

    @Override
    public final void initViews(Context context, View content) {
        // The layout holds a PullToRefreshWebView. The real WebView is its refreshable child, and
        // only a pull from the top triggers a refresh.
        pullRefreshWebView = (PullToRefreshWebView)content.findViewById(R.id.home_tab_fragment_web_view);
        pullRefreshWebView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        webView = pullRefreshWebView.getRefreshableView();
        LoadingLayoutProxy layoutProxy = (LoadingLayoutProxy)pullRefreshWebView.getLoadingLayoutProxy();
        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_pull_label2), PullToRefreshBase.Mode.PULL_FROM_START);
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_START);
        layoutProxy.setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
        layoutProxy.setPullLabel(getString(R.string.pull_to_refresh_from_bottom_pull_label2), PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.setReleaseLabel(getString(R.string.pull_to_refresh_release_label), PullToRefreshBase.Mode.PULL_FROM_END);
        layoutProxy.reset();

        // createInstance must run before CookieSyncManager.getInstance is used in loadUrl and
        // onDestroy, which would throw otherwise.
        CookieSyncManager.createInstance(activity);
        cookieManager = CookieManager.getInstance();

        //地址为m.qbao.com时清除所有cookie
        if (!TextUtils.isEmpty(url)) {
            // Compares the URL as passed in, before loadCurrentUrl adds a scheme, so only the bare
            // host string m.qbao.com clears the cookies.
            if ("m.qbao.com".equals(url)) {
                cookieManager.removeAllCookie();
            }
        }
        cookieManager.setAcceptCookie(true);

        initWebSettings(webView);
        // Fills the headers once at setup; loadUrl fills them again before each trusted load.
        initJsParams();
        // The bridge reports a trusted page only while the WebView's current URL passes
        // isTrustedUrl. The check runs at call time, not at construction, so navigating away from
        // the trusted hosts changes the answer.
        jsBridge = new WapJsBridge((BaseActivity)getActivity()) {
            @Override
            protected boolean isQbaoPage() {
                WebView view = WebViewTabFragment.this.webView;
                String current = view == null ? null : view.getUrl();
                return current != null && isTrustedUrl(current);
            }
        };
        jsBridge.bindWebView(webView);
        webView.addJavascriptInterface(jsBridge, RuntimeSettings.jsBridgeName);
        // Kept hidden until onPageFinished makes it visible, so a blank or half-drawn page is not
        // shown.
        webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public final boolean shouldLoadOnResume() {
        // Only the first tab loads as soon as it resumes; every other position returns false.
        return position == 0;
    }

    @Override
    public final void initData() {
        // Clears the previous error before a new load, so onPageFinished reports success unless a
        // new error arrives.
        loadError = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("web_url");
            position = bundle.getInt("position");
            if (jsHelper != null) {
                // Passes this fragment as the callback; the result comes back through onFinished
                // or onFailed.
                jsHelper.requestTabList(this);
            }
        }
    }

    @Override
    public final void onFinished() {
        // Posted to the handler, so the refresh runs on the thread that created the handler in
        // onCreate.
        handler.post(new RefreshRunnable(this));
    }

    @Override
    public final void onFailed() {
        // An error state is shown only when the network is down; with a working network, a failed
        // request leaves the state unchanged.
        if (!Utils.isNetValid(mContext)) {
            if (stateDispatcher != null) {
                stateDispatcher.sendError();
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    protected final void initWebSettings(WebView webView) {
        WebSettings settings = webView.getSettings();
        // Multiple windows together with automatic window opening route window.open calls to
        // onCreateWindow in CustomWebChromeClient.
        settings.setSupportMultipleWindows(true);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true); // 支持缩放
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT); // 正常缓存
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Network images stay blocked until onPageFinished unblocks them, so the page text loads
        // before the images.
        settings.setBlockNetworkImage(true);

        // 启用地理定位
        settings.setDatabaseEnabled(true);
        // A private app directory named database holds the geolocation permission data.
        String dir = getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dir);
        settings.setGeolocationEnabled(true);

        // 支持https混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //在UA中追加钱包标识
        settings.setUserAgentString(settings.getUserAgentString()+" "+RuntimeSettings.userAgentPrefix);
        settings.setDomStorageEnabled(true);

        //设置应用缓存
        String appCacheDir = getActivity().getApplicationContext().getCacheDir().getAbsolutePath();
        // 8 MiB, that is 1024 × 1024 × 8 = 8,388,608 bytes.
        settings.setAppCacheMaxSize(1024*1024*8);
        settings.setAppCachePath(appCacheDir);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        // 隐藏缩放按钮
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setDisplayZoomControls(false);
        } else {
            try {
                Field field = WebView.class.getDeclaredField("mZoomButtonsController");
                field.setAccessible(true);
                ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(webView);
                mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
                try {
                    field.set(webView, mZoomButtonsController);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        webView.requestFocus();
    }
    public final void loadCurrentUrl() {
        if (!TextUtils.isEmpty(url)) {
            // Lowercased only for the checks; the rewritten URL keeps its original case after the
            // scheme.
            String s = url.toLowerCase();
            if (s.startsWith("file://")) {
                String urlCopy = url;
                if (webView != null && !TextUtils.isEmpty(urlCopy)) {
                    webView.loadUrl(urlCopy);
                }
            } else {
                if (s.startsWith("http://")) {
                    url = "https" + url.substring(4);
                } else if (!s.startsWith("https://")) {
                    url = "https://" + url;
                }

                loadUrl(url);
            }
        } else {
            // No URL means an empty state instead of a load.
            if (stateDispatcher != null) {
                stateDispatcher.sendEmpty();
            }
        }
    }

    /**
     * Trusted hosts get the app's cookies copied into the WebView store plus the extra headers;
     * every other URL loads plain. A null WebView or an empty URL does nothing.
     */
    public final void loadUrl(String url) {
        if (webView == null || TextUtils.isEmpty(url)) {
            return;
        }

        boolean shouldExtraHeaders = (url != null && isTrustedUrl(url));

        if (shouldExtraHeaders) {
            String host = null;
            if (!TextUtils.isEmpty(url)) {
                try {
                    // A URL that java.net.URL rejects leaves host null, which skips the cookie
                    // copy, but the page still loads with headers.
                    URL domain = new URL(url);
                    host = domain.getHost();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                //设置cookie
                Vector<String> cookies = null;
                if (!TextUtils.isEmpty(host)) {
                    cookies = QianbaoApplication.getInstance().getCookieManager().getCookies(host);
                }
                // This replaces, rather than merges with, any cookies found for mp.qbao.com
                // itself.
                if ("mp.qbao.com".equals(host)) {
                    /** mp.qbao.com 使用 m.qbao.com 域下的cookie */
                    cookies = QianbaoApplication.getInstance().getCookieManager().getCookies("m.qbao.com");
                }
                if (cookies != null) {
                    try {
                        // Each stored cookie string is set on the host. Any exception stops the
                        // remaining copies, but the load still goes ahead.
                        for (String str : cookies) {
                            cookieManager.setCookie(host, str);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Asks the sync manager to persist the copied cookies before the load starts.
                CookieSyncManager.getInstance().sync();
            }

            // 添加额外的header信息
            initJsParams();
            webView.loadUrl(url, extraHeaders);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (webView != null) {
            // Resumes the WebView paused in onPause, then asks the page, through the bridge, to
            // run its menu:html:refresh function on every resume of this fragment.
            webView.onResume();
            if (jsBridge != null) {
                jsBridge.execJsFunc("menu:html:refresh");
            }
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is the request code used by every file-chooser launch in CustomWebChromeClient.
        if (requestCode != 1) {
            return;
        }
        Uri result = null;
        if (resultCode == Activity.RESULT_OK) {
            // A picked file arrives as data. The camera writes to cameraImageUri and may return no
            // data, so that URI is used instead. Cancel leaves result null, which the page
            // receives as no selection.
            result = (data != null && data.getData() != null) ? data.getData() : cameraImageUri;
        }
        if (fileUploadCallbackArray != null) {
            // Array callbacks receive a one-element array or null. Clearing the callback lets a
            // new chooser start cleanly.
            fileUploadCallbackArray.onReceiveValue(result == null ? null : new Uri[]{result});
            fileUploadCallbackArray = null;
        }
        if (fileUploadCallback != null) {
            fileUploadCallback.onReceiveValue(result);
            fileUploadCallback = null;
        }
    }

    @Override
    public final void bindListener() {
        // The clients and listener are kept in fields so onCreateWindow can reuse the download
        // listener for new windows.
        webChromeClient = new CustomWebChromeClient();
        webView.setWebChromeClient(webChromeClient);
        webViewClient = new CustomWebViewClient();
        webView.setWebViewClient(webViewClient);
        downloadListener = new FileDownloadListener();
        webView.setDownloadListener(downloadListener);
        webView.setOnLongClickListener(new WebViewLongClickListener(this));

        pullRefreshWebView.setOnRefreshListener(new WebViewRefreshListener(this));
    }

    //登录页跳转到登录界面，其它链接交给DeepLinkHandler处理
    protected final boolean handleCustomScheme(String url) {
        boolean handled = true;
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        String domain = uri.getHost();
        String path = uri.getPath();

        if (("http".equals(scheme) || "https".equals(scheme)) && (domain != null && "passport.qbao.com".equals(domain) || "passport.qianbao666.com".equals(domain))
                && (path != null && (path.startsWith(loginPath) || path.startsWith(wapLoginPath)))) {
            skipToLoginActivity();
            return true;
        }

        handled = DeepLinkHandler.handleAppUrl((BaseActivity) getActivity(), url);
        if (!handled && url.startsWith("intent://")) {
            DeepLinkHandler.openIntentUri(getActivity(), url);
            handled = true;
        }

        return handled;
    }

    /**
     * Opens the URL in a separate BaseHtmlActivity and passes useUserAgent; it always returns
     * true, so callers can treat the URL as handled.
     */
    protected final boolean openHtmlActivity(String url) {
        Intent intent = new Intent(mContext, BaseHtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("userAgent", useUserAgent);
        mContext.startActivity(intent);
        return true;
    }


    //空的hook方法，在页面各事件中调用
    public static void onPageStartHook() {}
    public static void onPageFinishHook() {}
    public static void onUrlOverrideHook() {}
    /**
     * Called from shouldInterceptRequest before the asset lookup.
     */
    protected static WebResourceResponse onInterceptRequestHook() {
        return null;
    }
    /**
     * Called after a new window is created and after one is closed.
     */
    public static void onWindowHook() {}

    /**
     * A host is trusted when it equals a listed domain or is a subdomain of one, compared in lower
     * case. Example: Shop.QBAO.com becomes shop.qbao.com, which ends with .qbao.com, so the result
     * is true; xqbao.com neither equals qbao.com nor ends with .qbao.com, so the result is false.
     * A URL with no host, such as a file URL, is never trusted.
     */
    private static boolean isTrustedUrl(String url) {
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase();
        String[] domains = {"qbao.com", "qianbao666.com", "galrarel365.com", "dlingspace.com", "m.qbaolive.com", "mag.qbaolive.com"};
        for (String d : domains) {
            // The leading dot makes the suffix match only whole labels.
            if (host.equals(d) || host.endsWith("." + d)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills extraHeaders with device, app version, channel and location values. Latitude and
     * longitude are read from QianbaoMapUtil.qianbaoLocation at call time. The traceId, userId and
     * Hash fields are added only when a user ID is present.
     */
    private void initJsParams() {
        extraHeaders.put("envId", DeviceUuid.getInstance().getDeviceUuid(QianbaoApplication.getInstance()));
        extraHeaders.put("devId", Utils.getImei(QianbaoApplication.getInstance()));
        extraHeaders.put("version", Utils.getVersion(QianbaoApplication.getInstance()));
        // versionCode is turned into text by concatenation, since the map holds strings.
        extraHeaders.put("versionCode", Utils.getVersionCode(QianbaoApplication.getInstance()) + "");
        extraHeaders.put("channel", Utils.getChannel(QianbaoApplication.getInstance()));
        extraHeaders.put("devType","android");
        extraHeaders.put("requestType", "wap");
        extraHeaders.put("sourceType", "client");
        extraHeaders.put("lat", QianbaoMapUtil.qianbaoLocation.latitude+"");
        extraHeaders.put("lon",QianbaoMapUtil.qianbaoLocation.longitude+"");
        if (!TextUtils.isEmpty(HomeUserInfo.getInstance().getUserId())) {
            extraHeaders.put("traceId", HomeUserInfo.getInstance().getTraceId());
            extraHeaders.put("userId", HomeUserInfo.getInstance().getUserId());
            extraHeaders.put("Hash", Utils.getShaValue());
        }
        extraHeaders.put("sender", "webview");
    }

    @Override
    public final void onDestroy() {
        if (jsHelper != null){
            jsHelper = null;
        }
        // Child views are removed before destroy, and the field is set to null so that loadUrl,
        // onResume and onPause do nothing afterwards.
        if (webView != null){
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
        // Stops the cookie sync manager created in initViews.
        CookieSyncManager.getInstance().stopSync();
        super.onDestroy();
        // Runs after super.onDestroy and still uses mContext to reach the broadcast manager.
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(loginReceiver);
    }

    /**
     * Fetches and decodes an image synchronously; any IOException yields null. It blocks on the
     * network and is called only from the background steps of the three tasks below. The stream
     * and the connection are closed in finally on every path.
     */
    private static Bitmap downloadBitmap(String url) {
        HttpURLConnection connection = null;
        InputStream input = null;
        Bitmap bitmap;
        try {
            URL imgUrl = new URL(url);
            // Routes the connection through NBSInstrumentation before it is used.
            connection = (HttpURLConnection) NBSInstrumentation.openConnection(imgUrl.openConnection());
            connection.setDoInput(true);
            connection.connect();
            input = connection.getInputStream();
            bitmap = NBSBitmapFactoryInstrumentation.decodeStream(input);
        } catch (IOException e) {
            bitmap = null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
        return bitmap;
    }

    /** 长按图片时弹出操作对话框，同时在后台识别图中二维码 */
    void showImageOptionsDialog(String imageUrl) {
        new QrCodeDecodeTask().execute(new String[]{imageUrl});
        if (selectDialog != null && selectDialog.isShowing()) {
            selectDialog.dismissDialog();
        } else {
            // Items are save and then forward, in that order; the click listener receives the
            // image URL.
            MySelectedDialog dialog = new MySelectedDialog(mContext, 1);
            selectDialog = dialog;
            List<DialogItemContent> items = new ArrayList<>();
            DialogItemContent saveItem = new DialogItemContent();
            saveItem.item_content = getResources().getString(R.string.chat_save_picture);
            items.add(saveItem);
            DialogItemContent forwardItem = new DialogItemContent();
            forwardItem.item_content = getResources().getString(R.string.chat_forward_2_friend);
            items.add(forwardItem);
            dialog.setListContent(items);
            dialog.setTitleVisiable(false);
            dialog.setTitle(R.string.operate);
            dialog.setClickListener(new ImageDialogClickListener(this, imageUrl));
            selectDialog.showDialog();
        }
    }

    /** 根据二维码内容跳转到对应页面 */
    void handleQrCodeContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        try {
            LogX.getInstance().d(tag, "content: " + content);
            JSONObject json = new JSONObject();
            Uri uri = Uri.parse(content);
            if ("store.qbao.com".equals(uri.getHost())) {
                QBaoAppStoreActivity.start(mContext, content);
                return;
            }

            // Matches the short-link hosts on either domain with an /api/r/ path; the final path
            // segment is Base64 text of a type and a value.
            if (content.matches("^https?://(im|imuat|impaiuat|imtest|mpuat).(qbao|qianbao666).com/api/r/.*")) {
                // 最后一段路径为Base64编码的 "类型/值"
                String lastPathSegment = uri.getLastPathSegment();
                // Example: a decoded segment user/123 splits into user and 123, which sets userId
                // to 123.
                String[] parts = (lastPathSegment != null ? new String(Base64.decode(lastPathSegment)) : "")
                        .split("/");
                // Two parts map the type directly to a key; unknown types add nothing.
                if (parts != null && parts.length == 2) {
                    if ("user".equals(parts[0])) {
                        json.put("userId", parts[1]);
                    } else if ("group".equals(parts[0])) {
                        json.put("groupId", parts[1]);
                    } else if ("ware".equals(parts[0])) {
                        json.put("ware", parts[1]);
                    } else if ("seller".equals(parts[0])) {
                        json.put("seller", parts[1]);
                    } else if ("pub".equals(parts[0])) {
                        json.put("pub", parts[1]);
                    } else if ("contactUser".equals(parts[0])) {
                        json.put("contactUser", parts[1]);
                    } else if ("contactPub".equals(parts[0])) {
                        json.put("contactPub", parts[1]);
                    }
                }
                // Six parts describe a ware with a source and a promoter, as
                // ware/ID/sourceType/T/promoter/P, and replace any earlier object. Each label must
                // sit at its exact position, or its value is dropped.
                if (parts != null && parts.length == 6) {
                    json = new JSONObject();
                    if ("ware".equals(parts[0])) {
                        json.put("ware", parts[1]);
                        if ("sourceType".equals(parts[2])) {
                            json.put("sourceType", parts[3]);
                        }
                        if ("promoter".equals(parts[4])) {
                            json.put("promoter", parts[5]);
                        }
                    }
                }
            }
            // New-style share links carry user and group as query parameters; these override
            // values from the short-link branch.
            if (QianbaoShare.isNewLink(content)) {
                String userParam = uri.getQueryParameter("user");
                if (!TextUtils.isEmpty(userParam)) {
                    json.put("userId", userParam);
                }
                String groupParam = uri.getQueryParameter("group");
                if (!TextUtils.isEmpty(groupParam)) {
                    json.put("groupId", groupParam);
                }
            }

            String userId = json.optString("userId");
            if (!TextUtils.isEmpty(userId)) {
                // 16384 is the request code used for every screen started from a scan here.
                SnsUserActivity.startForResult(getActivity(), userId, 16384, FriendAddSource.SCAN_QR_CODE);
                return;
            }
            String seller = json.optString("seller");
            if (!TextUtils.isEmpty(seller)) {
                SnsUserActivity.startForResult(getActivity(), seller, 16384, FriendAddSource.SCAN_QR_CODE);
                return;
            }
            String groupId = json.optString("groupId");
            if (!TextUtils.isEmpty(groupId)) {
                Intent intent = new Intent(mContext, JoinGroupChatgActivity.class);
                intent.putExtra("GROUP_ID", groupId);
                startActivityForResult(intent, 16384);
                return;
            }
            String ware = json.optString("ware");
            if (!TextUtils.isEmpty(ware)) {
                if ("add".equalsIgnoreCase(ware)) {
                    // The ware value add runs the security binding check first; WareAddCallback
                    // receives its outcome.
                    new SecurityBindingChecker((BaseActivity) getActivity()).check(new WareAddCallback(this));
                    return;
                }
                // A numeric ware opens the product share page, using the promoter variant when
                // either sourceType or promoter is set. A ware that is neither add nor digits
                // falls through to the later keys.
                if (ware.matches("\\d+")) {
                    String sourceType = json.optString("sourceType");
                    String promoter = json.optString("promoter");
                    if (TextUtils.isEmpty(sourceType) && TextUtils.isEmpty(promoter)) {
                        ShoppingCartSupportActivity.openProductShare(mContext, ware);
                        return;
                    }
                    ShoppingCartSupportActivity.openProductSharePromoter(mContext, ware, sourceType, promoter);
                    return;
                }
            }
            String pub = json.optString("pub");
            if (!TextUtils.isEmpty(pub)) {
                PublisherDetailActivity.startForResult(getActivity(), pub, 16384, FriendAddSource.SCAN_QR_CODE);
                return;
            }
            String contactPub = json.optString("contactPub");
            if (!TextUtils.isEmpty(contactPub)) {
                PublisherChatActivity.startPublisherChat(getActivity(), contactPub, null, null, null);
                return;
            }
            String contactUser = json.optString("contactUser");
            if (!TextUtils.isEmpty(contactUser)) {
                SingleChatActivity.startSingleChat(getActivity(), contactUser, null, null, null);
            } else if (content.matches("^https?://.+")) {
                Intent intent = new Intent(mContext, HTMLViewerActivity.class);
                intent.putExtra("url", content);
                startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decides which navigations go through loadUrl, turns page callbacks into dispatcher states
     * and serves static files from assets.
     */
    protected final class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            onUrlOverrideHook();

            boolean ret;
            WebView.HitTestResult result = view.getHitTestResult();
            // When the hit test is of unknown type and the URL differs from the current page,
            // returning false lets the WebView load it itself, with no cookie copy or headers.
            if (null != result && result.getType() == WebView.HitTestResult.UNKNOWN_TYPE
                    && null != webView && !url.equals(webView.getUrl())) {
                ret = false;
            } else {
                // http/https链接统一由loadUrl加载
                String scheme = Uri.parse(url).getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    // Returning true after calling loadUrl stops the original navigation, so only
                    // the load with headers runs.
                    loadUrl(url);
                    ret = true;
                } else {
                    ret = super.shouldOverrideUrlLoading(view, url);
                }
            }
            return ret;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            onPageStartHook();
            /*非重定向时显示加载中*/
            if (!pageRedirected) {
                if (stateDispatcher != null) {
                    stateDispatcher.sendLoading();
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // 页面加载完成后再加载图片
            view.getSettings().setBlockNetworkImage(false);
            onPageFinishHook();
            // Made visible even after an error hid it; stateDispatcher then shows the error state.
            view.setVisibility(View.VISIBLE);
            pageRedirected = false;
            if (loadError) {
                if (stateDispatcher != null) {
                    stateDispatcher.sendError();
                }
            } else {
                if (stateDispatcher != null) {
                    stateDispatcher.sendSuccess();
                    loadError = false;
                }
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            super.doUpdateVisitedHistory(view, url, isReload);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Stops and blanks the page and hides the view; the flag makes the next onPageFinished
            // report an error instead of success.
            view.stopLoading();
            view.clearView();
            view.setVisibility(View.GONE);
            loadError = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Stops the load, hides the view and sets loadError, so onPageFinished reports an
            // error.
            view.stopLoading();
            view.clearView();
            view.setVisibility(View.GONE);
            loadError = true;
        }


        @Override
        public void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Form reposts are always resent without asking.
            resend.sendToTarget();
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            onInterceptRequestHook();

            /*css、js和字体优先从assets目录读取*/
            String ext = MimeTypeMap.getFileExtensionFromUrl(url);
            if (ext.equals("css") || ext.equals("js") || ext.equals("img")){
                return loadAssetResponse(ext, url);
            }else if (ext.equals("woff") || ext.equals("woff2") || ext.equals("ttf") || ext.equals("svg") || ext.equals("eot")){
                return loadAssetResponse("font", url);
            }else {
                return super.shouldInterceptRequest(view, url);
            }
        }

        /**
         * Returns the file names in one assets directory; an IOException yields an empty list.
         */
        private ArrayList listAssets(String targetDir) {
            ArrayList assets = new ArrayList<String>();
            try {
                String[] files = getActivity().getAssets().list(targetDir);
                for (int i = 0; i < files.length; i++) {
                    assets.add(files[i]);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            return assets;
        }

        /**
         * Scripts and font files get explicit types. Others, such as css, come from the platform
         * extension table and may be null.
         */
        private String guessMimeType(String url) {
            String mime = null;
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            if (extension != null) {
                if (extension.equals("js")) {
                    mime = "text/javascript";
                } else if (extension.equals("woff")) {
                    mime = "application/font-woff";
                } else if (extension.equals("woff2")) {
                    mime = "application/font-woff2";
                } else if (extension.equals("ttf")) {
                    mime = "application/x-font-ttf";
                } else if (extension.equals("eot")) {
                    mime = "application/vnd.ms-fontobject";
                } else if (extension.equals("svg")) {
                    mime = "image/svg+xml";
                } else {
                    mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }
            }
            return mime;
        }

        /**
         * Lists the directory on every request and serves the file whose name equals the URL's
         * last segment. The opened stream belongs to the returned response, which the WebView
         * reads. UTF-8 is reported even for fonts. null means no matching asset.
         */
        private WebResourceResponse loadAssetResponse(String assetDir, String url) {
            ArrayList<String> assets = listAssets(assetDir);
            String fileName = Uri.parse(url).getLastPathSegment();
            for (String s : assets) {
                if (s.equals(fileName)) {
                    try {
                        Log.i(tag, "File:" + s);
                        Log.i(tag, "MIME:" + guessMimeType(url));
                        return new WebResourceResponse(
                                guessMimeType(url),
                                "UTF-8",
                                getActivity().getAssets().open(assetDir + "/" + s)
                        );
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

    }

    /**
     * Downloads are handed to whatever app handles ACTION_VIEW for the URL; a missing handler or
     * any other exception is silently ignored.
     */
    final class FileDownloadListener implements DownloadListener {

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } catch (Exception e) {}
        }
    }

    protected final class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            // 总是同意定位
            callback.invoke(origin, true, false);
            // Runs after the grant. Because retain is false, the grant is not remembered, and the
            // page is asked again next time.
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        /**
         * 打开系统照相机拍照
         */
        private Intent createCameraIntent() {
            Intent cameraIntent = null;
            if (!Utils.isCameraCanUse(mContext)) {
                ;
            } else {
                cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 指定调用相机拍照后照片的储存路径
                if (FileUtil.hasSdcard()) {
                    // Photos go to an sCamera folder on external storage, named from the current
                    // time down to the second; the URI is kept for onActivityResult.
                    String fileUrl = Environment.getExternalStorageDirectory() + "/sCamera/";
                    File fileParent = new File(fileUrl);
                    if (!fileParent.exists()) {
                        fileParent.mkdir();
                    }
                    File tmpFile = new File(fileParent, DateFormat.format("yyyy-MM-dd-hh-mm-ss", new Date()) + ".jpg");
                    cameraImageUri = Uri.fromFile(tmpFile);
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
                } else {
                    // Without external storage the intent is still returned, but with no output
                    // file, so the camera result depends on its returned data.
                    Toast.makeText(mContext, "sdcard不存在,相机功能暂时无法使用", Toast.LENGTH_SHORT).show();
                }
            }
            return cameraIntent;
        }

        /**
         * 打开本地图库或相机的选择界面
         */
        private Intent createDefaultOpenableIntent() {
            // The chooser's main intent picks any image; the camera intent, when there is one, is
            // offered beside it.
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");

            Intent chooser = null;
            // createCameraIntent runs twice when the camera is usable, so cameraImageUri ends up
            // as the file of the second call, which is the intent placed in the chooser.
            if (createCameraIntent() == null) {
                chooser = createChooserIntent();
            } else {
                chooser = createChooserIntent(createCameraIntent());
            }
            chooser.putExtra(Intent.EXTRA_INTENT, i);
            return chooser;
        }

        private Intent createChooserIntent(Intent... intents) {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents);
            chooser.putExtra(Intent.EXTRA_TITLE, "选择文件");
            return chooser;
        }

        private Intent createChooserIntent() {
            Intent chooser = new Intent(Intent.ACTION_CHOOSER);
            chooser.putExtra(Intent.EXTRA_TITLE, "选择文件");
            return chooser;
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            boolean ret = false;
            if (isDialog) {
                ret = super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
            } else {
                LogX.getInstance().d(BaseHtmlActivity.class.getName(), "create new window!");

                // Built on the application context, not the activity.
                WebView newWebView = new WebView(QianbaoApplication.getInstance());
                //设置参数
                initWebSettings(newWebView);
                newWebView.setWebViewClient(new HomeWebViewClient(this));
                newWebView.setWebChromeClient(this);
                newWebView.setDownloadListener(downloadListener);
                newWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                newWebView.clearCache(true);

                //把新窗口添加到被弹出的的窗口
                WebView.WebViewTransport webViewTransport = (WebView.WebViewTransport) resultMsg.obj;
                webViewTransport.setWebView(newWebView);
                resultMsg.sendToTarget();

                onWindowHook();
                ret = true;
            }
            return  ret;
        }

        @Override
        public void onCloseWindow(WebView window) {
            super.onCloseWindow(window);
            LogX.getInstance().d(BaseHtmlActivity.class.getName(), "close window!");
            onWindowHook();
        }

        /** 网页选择文件上传 */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // The openFileChooser overloads carry no @Override. They match the chooser signatures
            // that older WebView versions look up, and all of them ignore the accept type and
            // capture arguments. Each stores the callback and starts the image chooser with
            // request code 1.
            fileUploadCallback = uploadMsg;
            Intent i = createDefaultOpenableIntent();
            startActivityForResult(i, 1);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            fileUploadCallback = uploadMsg;
            Intent i = createDefaultOpenableIntent();
            startActivityForResult(i, 1);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg,
                                    String acceptType, String capture) {
            fileUploadCallback = uploadMsg;
            Intent i = createDefaultOpenableIntent();
            startActivityForResult(i, 1);
        }

        @Override
        @SuppressLint("NewApi")
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
            // Stores the array callback and starts the same image or camera chooser, also with
            // code 1. Returning true promises that the callback will be called, which
            // onActivityResult does.
            fileUploadCallbackArray = uploadMsg;
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");
            startActivityForResult(createDefaultOpenableIntent(), 1);
            return true;
        }

    }

    /**
     * Downloads the image in the background and saves it on the main thread; a failed download
     * saves nothing.
     */
    final class SavePicTask extends QBAsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            String url = ((String[])objects)[0];
            return downloadBitmap(url);
        }

        @Override
        protected void onPostExecute(Object object) {
            Bitmap bitmap = (Bitmap) object;
            if (bitmap != null) {
                BitmapUtil.saveBitmap(mContext, bitmap);
            }
        }
    }

    /**
     * Shows a waiting dialog, downloads and saves the image to a file in the background, then
     * opens the forward flow with a picture message built from that path. The dialog is hidden
     * before either outcome.
     */
    final class SaveAndForwardPicTask extends QBAsyncTask {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showWaitingDialog();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            Object picPath = null;
            String url = ((String[])objects)[0];
            Bitmap b = downloadBitmap(url);
            if (b != null) {
                picPath = BitmapUtil.saveBitmapForPath(mContext, b);
            }
            return picPath;
        }

        @Override
        protected void onPostExecute(Object object) {
            String pathStr = (String) object;
            ChatPicMsg chatPicMsg;
            hideWaitingDialog();
            if (pathStr != null && (new File(pathStr)).exists()) {
                // The same local path serves as both picture paths.
                chatPicMsg = ChatMsgFactory.createPicMsgWithPaths(pathStr, pathStr, "", "");
            } else {
                ShowUtils.showToast("图片转发失败");
                return;
            }

            ChatSessionActivity.forwardMessage(getActivity(), chatPicMsg);
        }
    }

    /**
     * Decodes a QR code from the image URL off the main thread and, on success, adds a scan item
     * to the image dialog.
     */
    private final class QrCodeDecodeTask extends QBAsyncTask {

        @Override
        protected Object doInBackground(Object[] objects) {
            return decodeQrCode((String[]) objects);
        }

        @Override
        protected void onPostExecute(Object object) {
            String result = (String)object;
            qrCodeResult = result;
            if (!TextUtils.isEmpty(result)) {
                DialogItemContent itemContent = new DialogItemContent();
                itemContent.item_content = "识别图中二维码";
                // By the time this runs, showImageOptionsDialog has returned, so selectDialog is
                // set even on the first call.
                selectDialog.addData(itemContent);
            }
        }

        /**
         * Example: a 300 by 300 bitmap fills a 90,000-element pixel array, which becomes a
         * luminance source, is binarized and is read as a QR code with a UTF-8 hint. The result
         * handler turns the raw result into display text. Any failure, including a failed download
         * or an image with no code, returns null.
         */
        private String decodeQrCode(String... imageUri) {
            String result = null;

            String imgLink = imageUri[0];
            Bitmap bitmap = downloadBitmap(imgLink);

            try {
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    int[] pixels = new int[width * height];
                    bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    QRCodeReader reader = new QRCodeReader();
                    Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
                    hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
                    com.google.zxing.Result rawResult = reader.decode(binaryBitmap, hints);
                    ResultHandler resultHandler = ResultHandlerFactory.makeResultHandler(getActivity(), rawResult);
                    result = resultHandler.getDisplayContents().toString();
                }
            } catch (Exception e) {
                // 图片不是二维码时返回空结果
            }
            return result;
        }
    }
}
