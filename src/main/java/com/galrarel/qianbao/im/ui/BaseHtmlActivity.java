/*
 * Hosts one WebView page. initViews configures the view, its clients and the JS bridge. initData
 * reads the intent, runs the subclass hooks prepareUrl and convertScheme, syncs the app's cookies
 * for the host and loads the address. Both inner clients send page events back into overridable
 * activity methods. Subclasses change behaviour through hooks that do nothing by default: custom
 * schemes, new windows, intercepted requests, close and other page actions. Navigation goes
 * through goBack/goForward, which tell an OperationListener first. A StateListener learns after
 * each finished page whether back and forward are possible. Long-pressing an image offers saving,
 * sending or QR decoding; the first two download the image on a background task.
 */
package com.galrarel.qianbao.im.ui;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Environment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.urlrouter.UrlRouter;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import java.util.Vector;

/**
 * 网页页面基础类：用WebView打开intent里的"url"（可带"title"、"userAgent"），
 * 注入WapJsBridge，处理页面标题、进度、JS对话框、前进后退和登录后的cookie同步。
 */
public class BaseHtmlActivity extends BaseActivity {

    /** JS里访问WapJsBridge用的对象名 */
    public static final String JS_INTERFACE_NAME = "qbao";

    /**
     * Address from the intent. getUrl falls back to it until the WebView reports its own.
     */
    public String url;

    /**
     * Assigned in initViews. Every method that uses it checks for null because it stays unset
     * until then.
     */
    public WebView webView;

    /**
     * May be null when the layout has no progress_bar; each use checks for that.
     */
    public ProgressBar progressBar;

    /** 长按图片时识别出的二维码内容 */
    public String mQRContent;

    /** 供页面调用的JS接口 */
    public WapJsBridge jsExec;

    /** 是否在UserAgent里标明本应用（intent的"userAgent"，新开的网页沿用） */
    protected boolean isSetUserAgent = true;

    /** intent里给了标题时不再用网页标题 */
    protected String fixedTitle;

    /** The page's content view (as handed to initViews, else the window content). */
    protected android.view.ViewGroup rootView;

    /** The action bar's close text of screens that show one; null elsewhere. */
    protected android.widget.TextView tv_close;

    /**
     * Told before goBack/goForward actually navigate.
     */
    private OperationListener operationListener;

    /**
     * Receives canGoBack/canGoForward after each finished page.
     */
    private StateListener stateListener;

    /** 后退/前进之前的回调 */
    public interface OperationListener {
        /**
         * Called only when the WebView can go back, right before it does.
         */
        void onBeforeGoBack();

        /**
         * Called only when the WebView can go forward, right before it does.
         */
        void onBeforeGoForward();
    }

    /** 能否后退/前进变化时的回调 */
    public interface StateListener {
        /**
         * enabled is the value of webView.canGoBack() at the time of the call.
         */
        void onBackStateChanged(boolean enabled);

        /**
         * enabled is the value of webView.canGoForward() at the time of the call.
         */
        void onForwardStateChanged(boolean enabled);
    }

    /**
     * Opens a new page screen for url with no title extra, so the page title is shown.
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, BaseHtmlActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_html;
    }

    @Override
    public void initViews(Context context, View view) {
        // Uses the passed view when it is a ViewGroup, otherwise the window's content frame.
        rootView = view instanceof android.view.ViewGroup ? (android.view.ViewGroup) view
                : (android.view.ViewGroup) findViewById(android.R.id.content);
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // Missing extra means true, so the app marker is added to the user agent by default.
        isSetUserAgent = getIntent().getBooleanExtra("userAgent", true);
        webViewSetting(webView, isSetUserAgent);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new CustomWebChromeClient());
        // Subclasses may return null from createJsInterface, and then no bridge is exposed to the
        // page.
        jsExec = createJsInterface();
        if (jsExec != null) {
            // The bridge is bound to this WebView before the page can reach it under the name
            // "qbao".
            jsExec.bindWebView(webView);
            webView.addJavascriptInterface(jsExec, JS_INTERFACE_NAME);
        }
        webView.setOnLongClickListener(new ImageLongClickHandler(this));
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A non-empty intent title stays fixed, and onReceivedTitle/onPageFinished then leave the
        // title alone.
        fixedTitle = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(fixedTitle)) {
            setTitle(fixedTitle);
        }
        url = intent.getStringExtra("url");
        // The subclass may set url here, so convertScheme and loading see the result.
        prepareUrl();
        if (!TextUtils.isEmpty(url)) {
            convertScheme(url);
        }
        // When the router returns false, nothing is loaded here and no cookies are synced.
        if (!UrlRouter.redirectIfNeeded(this)) {
            return;
        }
        if (!TextUtils.isEmpty(url)) {
            String host = Uri.parse(url).getHost();
            if (!TextUtils.isEmpty(host)) {
                // Cookies are pushed into the WebView before loadUrl, so the first request already
                // carries the app's session.
                syncCookiebyDomain(host);
            }
            loadUrl(url);
        }
    }

    public WapJsBridge createJsInterface() {
        return new WapJsBridge(this);
    }

    protected void webViewSetting(WebView webView, boolean isSetUserAgent) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (isSetUserAgent) {
            // Appends to the platform default. For example "Mozilla/5.0 ... Mobile" becomes
            // "Mozilla/5.0 ... Mobile qbaoApp".
            settings.setUserAgentString(settings.getUserAgentString() + " qbaoApp");
        }
    }

    public void loadUrl(String url) {
        // Ignored before initViews or for a null address.
        if (webView != null && url != null) {
            webView.loadUrl(url);
        }
    }

    /** 页面里的第index个网页视图（只有一个，即webView） */
    public WebView getChildAt(int index) {
        // Any index other than 0 gives null.
        return index == 0 ? webView : null;
    }

    public String getUrl() {
        String current = webView == null ? null : webView.getUrl();
        // Before the first load finishes, webView.getUrl() can be null, so the intent address is
        // returned.
        return current != null ? current : url;
    }

    public void refresh() {
        if (webView != null) {
            webView.reload();
        }
    }

    public void runJsOnUiThread(String js) {
        // WebView calls must run on the main thread. The JS string is posted there and loaded like
        // an address, e.g. "javascript:foo()".
        runOnUiThread(new JsRunnable(this, js));
    }

    /** Lets a page screen work out its address (url) from the intent before it loads. */
    protected void prepareUrl() {
    }

    /** Lets a page screen fix an address without a scheme before it loads. */
    protected void convertScheme(String url) {
    }

    /** A page asked to close with this action; screens that know the action react to it. */
    protected void handleClose(String action) {
    }

    /** A page sent an action the screen may handle, with its data. */
    protected void handleOtherAction(String action, String data) {
    }

    /** Lets a page screen answer a resource request itself; null loads it normally. */
    protected android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Returning null lets CustomWebViewClient fall back to the default WebViewClient handling.
        return null;
    }

    /** Shares the current page (its title and address) through the apps that can send text. */
    public void qianbaoshare() {
        // Nothing is shared when neither the WebView nor the intent gives an address.
        String pageUrl = getUrl();
        if (TextUtils.isEmpty(pageUrl)) {
            return;
        }
        String title = webView == null ? null : webView.getTitle();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title == null ? "" : title);
        send.putExtra(Intent.EXTRA_TEXT, (TextUtils.isEmpty(title) ? "" : title + " ") + pageUrl);
        try {
            // A RuntimeException from starting the chooser shows a toast instead of closing the
            // screen.
            startActivity(Intent.createChooser(send, "分享"));
        } catch (RuntimeException e) {
            Toast.makeText(this, "没有可以分享的应用", Toast.LENGTH_SHORT).show();
        }
    }

    /** 登录失效后重新登录回来 */
    protected void handleSessionTimeoutResult() {
        // Reloading the page lets it pick up the new session after the user signs in again.
        refresh();
    }

    /** 应用自己的协议（非http/https）交给路由；返回true表示已处理 */
    protected boolean handleQianBaoProtocol(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        // A relative or scheme-less address has a null scheme and, like web, file, javascript and
        // about addresses, stays in the WebView.
        if (scheme == null || "http".equals(scheme) || "https".equals(scheme)
                || "file".equals(scheme) || "javascript".equals(scheme) || "about".equals(scheme)) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        } catch (RuntimeException e) {
            // 没有能打开该协议的页面
        }
        // Returns true even when no app could open it, so the WebView never tries to load the
        // unknown scheme.
        return true;
    }

    /** 需要在新页面打开的地址；返回true表示已处理 */
    protected boolean openNewWindow(String url) {
        // Default keeps every address in this WebView; subclasses return true after opening it
        // elsewhere.
        return false;
    }

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void onPageFinished(WebView webView, String url) {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        // The page title is used only when the intent gave no fixed title.
        if (TextUtils.isEmpty(fixedTitle) && !TextUtils.isEmpty(webView.getTitle())) {
            setTitle(webView.getTitle());
        }
        // Back and forward availability changes once a page has finished, so listeners are updated
        // at that point.
        notifyNavigationState();
    }

    final void notifyNavigationState() {
        // Does nothing until a StateListener is set.
        if (stateListener != null && webView != null) {
            stateListener.onBackStateChanged(webView.canGoBack());
            stateListener.onForwardStateChanged(webView.canGoForward());
        }
    }

    public void setOprationListener(OperationListener listener) {
        this.operationListener = listener;
    }

    public void setStateListener(StateListener listener) {
        this.stateListener = listener;
    }

    public void goBack() {
        // The listener is not called when there is nowhere to go.
        if (webView != null && webView.canGoBack()) {
            if (operationListener != null) {
                operationListener.onBeforeGoBack();
            }
            webView.goBack();
        }
    }

    public void goForward() {
        if (webView != null && webView.canGoForward()) {
            if (operationListener != null) {
                operationListener.onBeforeGoForward();
            }
            webView.goForward();
        }
    }

    @Override
    public void onBackPressed() {
        // While the page has history, the back key navigates inside the WebView; only at its first
        // page does it close the screen.
        if (webView != null && webView.canGoBack()) {
            goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 登录页返回（BaseActivity.skipToLoginActivity）
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            handleSessionTimeoutResult();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Loading is stopped and the WebView destroyed before the activity's own teardown.
            webView.stopLoading();
            webView.destroy();
        }
        super.onDestroy();
    }

    public void showWarning(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public boolean isLoadLocalUrl(String url) {
        return url != null && url.startsWith("file://");
    }

    /** 长按网页图片：保存图片、发送给朋友，识别出二维码时还可打开二维码内容 */
    public void onImgLongClick(String imageUrl) {
        // The dialog's items are save image and send to friend. A third item for the QR code
        // appears only when mQRContent is non-empty; SelectedDialogListener gets the image address
        // for acting on the choice.
        MySelectedDialog dialog = new MySelectedDialog(this, 1);
        List<DialogItemContent> items = new ArrayList<DialogItemContent>();
        DialogItemContent save = new DialogItemContent();
        save.item_content = getString(R.string.save_image);
        items.add(save);
        DialogItemContent send = new DialogItemContent();
        send.item_content = getString(R.string.send_image_to_friend);
        items.add(send);
        if (!TextUtils.isEmpty(mQRContent)) {
            DialogItemContent decode = new DialogItemContent();
            decode.item_content = getString(R.string.decode_qr_in_image);
            items.add(decode);
        }
        dialog.setListContent(items);
        dialog.setTitleVisiable(false);
        dialog.setClickListener(new SelectedDialogListener(this, imageUrl));
        dialog.showDialog();
    }

    /** 打开图中二维码的内容：网址在网页里打开，其他内容提示出来 */
    public void handleDecodeInternally(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Web addresses open in a new page screen; anything else, such as plain text, is shown in
        // a toast.
        if (content.startsWith("http://") || content.startsWith("https://")) {
            start(this, content);
        } else {
            showWarning(content);
        }
    }

    /** 下载网页图片 */
    static File downloadImage(String imageUrl, File dir) throws Exception {
        if (!dir.exists()) {
            // The directory is created when missing, including its parents.
            dir.mkdirs();
        }
        // The name is made unique by the current time, e.g. "qbao_1700000000000.jpg". The
        // extension is always .jpg, whatever the image format.
        File file = new File(dir, "qbao_" + System.currentTimeMillis() + ".jpg");
        HttpURLConnection connection = (HttpURLConnection) new URL(imageUrl).openConnection();
        try (InputStream in = connection.getInputStream();
                OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            // Copies in 8 KB blocks until read returns -1 at end of stream.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } finally {
            // The connection is closed in finally, so it is closed whether the copy succeeds or
            // throws.
            connection.disconnect();
        }
        return file;
    }

    /** 保存图片到相册目录 */
    public class SaveImageTask extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... urls) {
            try {
                // Saves into the shared Pictures directory. Any exception, network or storage,
                // turns into null.
                return downloadImage(urls[0], Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            // A null file means the download failed and shows the failure message.
            showWarning(getString(file != null ? R.string.save_image_success : R.string.save_image_failed));
        }
    }

    /** 把图片发送给朋友 */
    public class SendImageTask extends AsyncTask<String, Void, File> {
        @Override
        protected File doInBackground(String... urls) {
            try {
                // The image goes to the app's cache directory, since it is only needed for
                // sending.
                return downloadImage(urls[0], getCacheDir());
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(File file) {
            if (file == null) {
                // A failed download reports with the same message as a failed save.
                showWarning(getString(R.string.save_image_failed));
                return;
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/*");
            // The shared stream is a file: address pointing at the cached copy.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
            startActivity(Intent.createChooser(intent, getString(R.string.send_image_to_friend)));
        }
    }

    /** 把应用保存的该域名的cookie交给WebView */
    public void syncCookiebyDomain(String domain) {
        // Cookies come from the app's own cookie store for that domain. A null list leaves the
        // WebView's cookies unchanged.
        Vector<String> cookies = QianbaoApplication.getInstance().getCookieManager().getCookies(domain);
        if (cookies == null) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        for (String cookie : cookies) {
            cookieManager.setCookie(domain, cookie);
        }
        // flush writes the cookies to storage at once rather than waiting for the WebView's own
        // timing.
        cookieManager.flush();
    }

    /** WebView里该域名的JSESSIONID cookie（"JSESSIONID=..."），没有时为"" */
    public String getSessionIdByWap(String host) {
        String cookies = CookieManager.getInstance().getCookie(host);
        if (cookies != null) {
            // Cookie header such as "a=1; JSESSIONID=xyz" is split on ";", so it yields
            // "JSESSIONID=xyz", name and value included.
            for (String cookie : cookies.split(";")) {
                String item = cookie.trim();
                if (item.startsWith("JSESSIONID=")) {
                    return item;
                }
            }
        }
        return "";
    }

    /** 当前网页是否属于本应用的服务器域名 */
    public boolean checkQbaoDomain() {
        String current = getUrl();
        if (TextUtils.isEmpty(current)) {
            return false;
        }
        String host = Uri.parse(current).getHost();
        String serverHost = Uri.parse(ServerUrl.SERVER).getHost();
        if (host == null || serverHost == null) {
            return false;
        }
        // Reduces the server host to its last two labels. For server host "api.example.com" the
        // domain is "example.com".
        String[] parts = serverHost.split("\\.");
        String domain = parts.length >= 2 ? parts[parts.length - 2] + "." + parts[parts.length - 1] : serverHost;
        // "example.com" and "m.example.com" match. "badexample.com" does not, because a subdomain
        // must end with "." plus the domain.
        return host.equals(domain) || host.endsWith("." + domain);
    }

    /** 网页的进度、标题和JS对话框 */
    public class CustomWebChromeClient extends WebChromeClient {
        /**
         * Gives the JS dialogs this activity as their Context.
         */
        public final BaseHtmlActivity activity = BaseHtmlActivity.this;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (progressBar != null) {
                progressBar.setProgress(newProgress);
                // The bar is hidden at 100% and shown again for any lower value.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            // Same rule as onPageFinished: a fixed intent title is never replaced.
            if (TextUtils.isEmpty(fixedTitle) && !TextUtils.isEmpty(title)) {
                setTitle(title);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Not cancelable, so the alert closes only through its button, whose listener receives
            // the JsResult the page is waiting on.
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new JsResultConfirmListener(this, result))
                    .show();
            // Returning true tells the WebView this app shows the alert, so no default dialog
            // appears.
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            // Both buttons get the JsResult, and with cancel by back key or outside touch turned
            // off, one of them must answer the page.
            new AlertDialog.Builder(activity)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new JsResultConfirmClickListener(this, result))
                    .setNegativeButton(android.R.string.cancel, new CancelJsResultListener(this, result))
                    .show();
            return true;
        }
    }

    /** 网页跳转：应用协议和新窗口先处理，页面开始/结束交给页面 */
    public class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String loadingUrl) {
            // App schemes are checked first, then new-window handling. An address either one
            // handles never loads in this WebView.
            if (handleQianBaoProtocol(loadingUrl)) {
                return true;
            }
            if (openNewWindow(loadingUrl)) {
                return true;
            }
            // Otherwise the default WebViewClient decides whether to load it here.
            return super.shouldOverrideUrlLoading(view, loadingUrl);
        }

        @Override
        public void onPageStarted(WebView view, String pageUrl, Bitmap favicon) {
            super.onPageStarted(view, pageUrl, favicon);
            // The default handling runs first, then the activity's hook, which subclasses may
            // override.
            BaseHtmlActivity.this.onPageStarted(view, pageUrl, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String pageUrl) {
            super.onPageFinished(view, pageUrl);
            // Runs the activity's hook after the default, which hides progress, sets the title and
            // reports navigation state.
            BaseHtmlActivity.this.onPageFinished(view, pageUrl);
        }

        @Override
        public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String requestUrl) {
            // A non-null response from the activity's hook is served instead of the network
            // result.
            android.webkit.WebResourceResponse response = BaseHtmlActivity.this.shouldInterceptRequest(view, requestUrl);
            return response != null ? response : super.shouldInterceptRequest(view, requestUrl);
        }
    }

    /**
     * Static, with an explicit activity reference, so it holds no hidden outer-class link beyond
     * the activity it was given.
     */
    static final class JsRunnable implements Runnable {
        private final BaseHtmlActivity activity;
        private final String js;

        JsRunnable(BaseHtmlActivity activity, String js) {
            this.activity = activity;
            this.js = js;
        }

        @Override
        public void run() {
            // Loads the JS string as an address on the UI thread.
            activity.loadUrl(js);
        }
    }

}
