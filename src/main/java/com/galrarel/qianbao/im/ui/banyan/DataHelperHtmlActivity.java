/*
 * Shows the data-helper web pages in a WebView built on HTMLViewerActivity, once the user is
 * logged in to both the app and the sub-project. initData runs checkLogin, whose HtmlLoginCallback
 * starts BanyanLoginWebHelper; SubProjectLoginCallback then loads url and, for the helper page,
 * queries the subscription state. That query stores showCancelSub and clientShow in static fields
 * and rebuilds the options menu. The menu decides whether a cancel-subscription item appears and
 * whether it opens a native confirm dialog or hands over to page script. Page JavaScript reaches
 * the activity through JavascriptBridge, whose calls are posted to DataHelperHtmlHandler.
 */
package com.galrarel.qianbao.im.ui.banyan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.banyan.BaoYanSubDataModel;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.IntelligentCSHtmlActivity;
import com.galrarel.qianbao.im.ui.WapJsBridge;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.utils.AlertDialogUtil;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.util.HashMap;
import java.util.Map;

public class DataHelperHtmlActivity extends HTMLViewerActivity {

    /**
     * Puts the page address in the "url" extra, which onCreate, initViews and onCreateOptionsMenu
     * each read back.
     */
    public static void launch(Activity from, String url) {
        Intent intent = new Intent(from, DataHelperHtmlActivity.class);
        intent.putExtra("url", url);
        from.startActivity(intent);
    }

    private String tag = DataHelperHtmlActivity.class.getSimpleName();

    public static boolean isEnabled = true;

    /**
     * JavaScript-bridge methods run off the main thread, so they post messages here. The WebView
     * work then runs on the thread that created this handler while the activity was being built.
     */
    private Handler uiHandler = new DataHelperHtmlHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initialUrl keeps the launch address; onRestart uses it to decide whether to query the
        // subscription state again.
        initialUrl = getIntent().getStringExtra("url");
    }

    @Override
    public void setContentView(int layoutResID) {
        // The theme is applied before the parent inflates the layout, so the inflated views pick
        // it up.
        setTheme(R.style.QBTheme_Holo_Armani);
        super.setContentView(layoutResID);
    }

    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.banyan_actionbar_color);
    }

    /**
     * These are static, so every instance shares them; SubDataResponseListener writes them from
     * the server reply. showCancelSub equal to 1 lets the cancel item show, and a clientShow that
     * is empty or "0" selects the native confirm dialog.
     */
    static int showCancelSub = 0;
    static String clientShow = null;
    private SharedPreferences prefs;

    private String initialUrl;

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to the helper page asks its script to reload and queries the subscription
        // again, so the menu reflects any change made while the activity was stopped.
        if (url.contains("https://reports.example/helper/helper_page.do")) {
            webView.loadUrl("javascript: TRFK.help.action.reload();");
            refreshSubscriptionState(initialUrl);
        }
        if (url.contains("faceCamera/default")) {
            refresh();
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Reads the launch extra rather than the url field. If the address has isMenuClose=0, for
        // example "...?isMenuClose=0", the method returns true before anything is inflated,
        // leaving the menu empty.
        String url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            String isMenuClose = uri.getQueryParameter("isMenuClose");
            if ("0".equals(isMenuClose)) {
                return true;
            }
        }
        String host = Uri.parse(url).getHost();
        MenuInflater menuInflater = getMenuInflater();
        // Only pages on the reports host get the menu. The cancel item appears only on the report
        // or helper page, and only after the last query set showCancelSub to 1.
        if ("reports.example".equals(host)) {
            menuInflater.inflate(R.menu.banyan_html_viewer_menu, menu);
            if ((url.contains("https://reports.example/release/h5App/accreditation/report/page.html") || url.contains("https://reports.example/helper/helper_page.do")) && showCancelSub == 1) {
                MenuItem item = menu.findItem(R.id.cancle_subscribe);
                item.setVisible(true);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        switch (itemId) {
        case android.R.id.home:
            // Up normally closes the activity, but on the pay-success page the page script handles
            // going back instead.
            if (!url.startsWith("https://reports.example/release/h5App/pay/success/page.html")) {
                finish();
            } else {
                webView.loadUrl("javascript: TRFK.help.action.back();");
            }
            break;
        case R.id.refresh:
            refresh();
            break;
        case R.id.share:
            qianbaoshare();
            break;
        case R.id.cancle_subscribe:
            // An empty or "0" clientShow shows a native dialog whose confirm button leads to
            // cancelSubscription; otherwise the page script is asked to run its own cancel flow.
            if (TextUtils.isEmpty(clientShow) || "0".equals(clientShow)) {
                cancelDialog = AlertDialogUtil.getInstance().customAlertDialog(mContext, "\u4eb2\uff0c\u53d6\u6d88\u8ba2\u9605\u4f1a\u540c\u65f6\u89e3\u9664\u8ba4\u8bc1\uff0c\u771f\u7684\u8981\u8fd9\u6837\u5417\uff1f", R.string.button_ok, new CancelSubDialogListener(this));
            } else {
                webView.loadUrl("javascript: TRFK.business({type:'cancleBook'});");
            }
            break;
        default:
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Set each time the cancel dialog is built; CancelSubDialogListener reads it to dismiss the
     * dialog.
     */
    MyPromptDialog cancelDialog;

    @Override
    public void initViews(Context context, View contentView) {
        super.initViews(context, contentView);
        // The preferences file name is the class name plus the user id, so each user gets separate
        // preferences.
        prefs = getSharedPreferences(tag + HomeUserInfo.getInstance().getUserId(), Context.MODE_PRIVATE);
        Intent intent = getIntent();
        url = intent.getStringExtra("url");
    }

    String title = "数据助手";
    String shareImageUrl = "https://reports.example/picture/helper.jpg";
    String shareUrl = "https://reports.example/helper/helper_share.do";
    String shareTitle = "数据助手 横空出世";

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void initData() {
        checkLogin();
    }

    private void checkLogin() {
        checkLoginQB(new HtmlLoginCallback(this));
    }

    /**
     * Queries only when the address contains the helper page, so other pages never send the
     * request.
     */
    final void refreshSubscriptionState(String url2) {
        if (url2 != null && url2.contains("https://reports.example/helper/helper_page.do")) {
            queryCancelSubscription();
        }
    }

    /**
     * Sends an empty parameter map; the reply goes to SubDataResponseListener, which updates the
     * static flags and the menu.
     */
    final void queryCancelSubscription() {
        HashMap<String, String> map = new HashMap<String, String>();
        getDataFromServer(1, "https://reports.example/ass_pay/iscancel.do", map, BaoYanSubDataModel.class, new SubDataResponseListener(this), new SubDataErrorListener(this));
    }

    /**
     * Reached from the confirm dialog; the reply goes to CancelSubResponseListener and errors go
     * to CancelSubErrorListener.
     */
    void cancelSubscription() {
        HashMap<String, String> map = new HashMap<String, String>();
        getDataFromServer(1, "https://reports.example/ass_pay/cancelsubscribe.do", map, BaoYanSubDataModel.class, new CancelSubResponseListener(this), new CancelSubErrorListener(this));
    }

    @Override
    public WapJsBridge createJsInterface() {
        return new JavascriptBridge();
    }

    /**
     * Each method only logs and posts a message to uiHandler: 1 refreshes and re-queries after a
     * cancel, 2 refreshes, and 3 loads the given path. doReload and doReloadHomePage send nothing
     * when their flag is false.
     */
    private final class JavascriptBridge extends JavaScriptInterface {
        JavascriptBridge() {
            super(DataHelperHtmlActivity.this);
        }

        @JavascriptInterface
        public final void doCancelsub() {
            Log.d(tag, "doCancelsub method is Called.");
            uiHandler.sendEmptyMessage(1);
        }

        @JavascriptInterface
        public final void doReload(boolean isReload) {
            Log.d(tag, "doReload Called.isReload:" + isReload);
            if (isReload) {
                uiHandler.sendEmptyMessage(2);
            }
        }

        @JavascriptInterface
        public final void doReloadHomePage(boolean needReload, String path) {
            if (needReload) {
                Message message = Message.obtain();
                message.obj = path;
                message.what = 3;
                uiHandler.sendMessage(message);
            }
        }
    }

    @Override
    protected void handleSessionTimeoutResult() {
        checkLogin();
    }

    @Override
    protected boolean handleQianBaoProtocol(String url) {
        boolean result = true;
        if (url != null) {
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            // HTTP or HTTPS links to the appLogin or wapLogin paths on the passport hosts, and
            // links to the mobile 302 page, open the native login instead of loading. Links to the
            // helper page close this activity. Each of these cases returns true, and everything
            // else, including a null url, goes to the parent.
            if (("http".equals(scheme) || "https".equals(scheme)) && (host != null && ("passport.example".equals(host) || "passport-alt.example".equals(host)) && path != null && (path.startsWith("/cas/appLogin") || path.startsWith("/cas/wapLogin")))) {
                skipToLoginActivity();
                return result;
            } else if (url.contains("https://mobile.example/302.html")) {
                skipToLoginActivity();
                return result;
            } else if (url.startsWith("https://reports.example/helper/helper_page.do")) {
                finish();
                return result;
            }
        }
        result = super.handleQianBaoProtocol(url);
        return result;
    }

    @Override
    protected boolean openNewWindow(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // Pages on the support host open in the customer-service viewer. Any other link opens a
        // new instance of this activity that carries the isSetUserAgent setting.
        if ("support.example".equals(host)) {
            IntelligentCSHtmlActivity.openUrl(this, url);
        } else {
            Intent intent = new Intent(mContext, DataHelperHtmlActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("userAgent", isSetUserAgent);
            mContext.startActivity(intent);
        }
        return true;
    }

    @Override
    protected void webViewSetting(WebView webView, boolean showZoomControl) {
        super.webViewSetting(webView, showZoomControl);
    }

    @Override
    public void onBackPressed() {
        // Back closes the activity directly, without calling the parent's back handling.
        finish();
    }
}
