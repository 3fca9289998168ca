/*
 * Opens the URL passed in the intent inside a WebView that is built in code and added to
 * webViewParent, whose first child is what getWebView returns as the current page. initActionBar
 * installs a custom title bar, and initViews reads its title and close views and configures the
 * WebView. bindListener attaches ViewClient and ChromeClient, and initData starts the load. The
 * clients keep the title, progress bar and image blocking in step with loading, show a retry
 * dialog on errors, and schedule header-hiding tasks for particular pages. Back first walks the
 * web history, then falls back to any further WebView child; onDestroy destroys every child.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.views.MyPromptDialog;

import java.lang.reflect.Field;

@SuppressLint("SetJavaScriptEnabled")
@SuppressWarnings("deprecation")
public class RebateOrderDetailHtmllActivity extends BaseActivity {

    public final String TAG = getClass().getSimpleName();

    protected ProgressBar progressBar;
    protected WebView webView;
    protected RelativeLayout rootLayout;
    protected RelativeLayout webViewParent;
    protected TextView titleView;
    /**
     * Title from the intent; while it is empty, page titles reported by either client are shown
     * instead.
     */
    protected String title;
    protected String url;
    protected View closeView;
    protected ImageView closeImageView;

    public static void start(Context ctx, String url) {
        Intent intent = new Intent(ctx, RebateOrderDetailHtmllActivity.class);
        intent.putExtra("url", url);
        ctx.startActivity(intent);
    }

    @Override
    public void initViews(Context context, View root) {
        // The custom view installed in initActionBar holds the title text, the close button and
        // the close button's image.
        if(mActionBar!=null){
            titleView = (TextView)mActionBar.getCustomView().findViewById(R.id.tv_title);
            //关闭按钮
            closeView = mActionBar.getCustomView().findViewById(R.id.tv_close);
            //关闭按钮图片
            closeImageView = (ImageView) mActionBar.getCustomView().findViewById(R.id.tv_close_img);

        }
        //设置关闭按钮主题
        TypedValue arrowTypedValue = new TypedValue();
        // Takes the close image from the CloseButtonBG theme attribute. A resource id of 0 means
        // the theme does not set it, and the layout's image stays.
        Resources.Theme arrowTheme = context.getTheme();
        if (arrowTheme != null) {
            arrowTheme.resolveAttribute(R.attr.CloseButtonBG, arrowTypedValue, true);
            int arrowImgResId = arrowTypedValue.resourceId;
            if (arrowImgResId > 0) {
                closeImageView.setImageResource(arrowImgResId);
            }
        }

        url = getIntent().getStringExtra("url");
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        webViewParent = (RelativeLayout) findViewById(R.id.webview_parent);
        // The WebView is created here rather than inflated and fills webViewParent; getWebView
        // finds it as that parent's first child.
        webView = new WebView(this);
        RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webViewParent.addView(webView, lParams);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportMultipleWindows(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 页面加载完成前先不加载图片
        webSettings.setBlockNetworkImage(true);
        webSettings.setDatabaseEnabled(true);
        // Geolocation permissions are stored in a private app directory named database.
        String dbPath = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
        webSettings.setGeolocationDatabasePath(dbPath);
        webSettings.setGeolocationEnabled(true);
        // From API 21, mixed content follows compatibility mode, so some insecure subresources
        // still load on HTTPS pages.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is on only when the app is built debuggable.
            WebView.setWebContentsDebuggingEnabled(
                    (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
        String userAgent = webSettings.getUserAgentString();
        // Appends RuntimeSettings.userAgentPrefix after a space to the default user agent, so
        // pages see both.
        webSettings.setUserAgentString(userAgent + " " + RuntimeSettings.userAgentPrefix);

        // 设置webview缓存。
        webSettings.setDomStorageEnabled(true);
        // 8388608 bytes is 8 × 1024 × 1024, an 8 MiB application cache kept in the app's cache
        // directory.
        final long MAX_CACHE_SIZE = 8388608;
        webSettings.setAppCacheMaxSize(MAX_CACHE_SIZE);
        webSettings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        // From API 11, built-in zoom can run without on-screen buttons. Older versions lack that
        // setting, so reflection replaces the WebView's private zoom controller with one whose
        // controls are hidden. Any failure is only logged, and the default buttons remain.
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

    @Override
    public void initData() {

        // Nothing loads when the intent carried no url.
        if (!TextUtils.isEmpty(url))
            loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean enabled = true;

        switch (item.getItemId()) {
            // The home button goes through onBackPressed, so it also steps back in web history
            // first.
            case android.R.id.home:// 左上方返回按钮
                onBackPressed();
                break;

            default:
                enabled = super.onOptionsItemSelected(item);
                break;
        }

        return enabled;
    }

    public final WebView getWebView() {
        // Returns null once every WebView child has been removed, for example during onDestroy;
        // the callers check for that.
        return webViewParent.getChildCount() == 0 ? null : (WebView) webViewParent.getChildAt(0);
    }

    private void removeWebView() {
        if (webViewParent.getChildCount() > 0) {
            webViewParent.removeViewAt(0);
        }
    }

    public final void loadUrl(final String url) {
        final WebView webView = getWebView();
        // Loads into the current first WebView, which may differ from the view a client callback
        // was called for.
        if (webView == null || TextUtils.isEmpty(url))
            return;

        webView.loadUrl(url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the lifecycle on to the WebView so it can restart the processing it paused in
        // onPause.
        WebView view = getWebView();
        if (view != null)
            view.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        WebView view = getWebView();
        if (view != null)
            view.onPause();
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();

        // The optional title extra takes priority over page titles. start does not set it, so a
        // caller that wants it must put it on the intent itself.
        title = getIntent().getStringExtra("title");

        if (!TextUtils.isEmpty(title)) {
            setActionBarTitle(title);
        }

        // 显示功能按钮
        mActionBar.setDisplayHomeAsUpEnabled(true);
        // The mask limits the change to DISPLAY_SHOW_CUSTOM, leaving the home-as-up option set
        // above as it is.
        mActionBar.setDisplayOptions(
                ActionBar.DISPLAY_SHOW_CUSTOM,
                ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(R.layout.html_actionbar_title_white);

    }

    /**
     * Sets both the action bar title and the custom title text, skipping either one that is not
     * available.
     */
    protected final void setActionBarTitle(final String newTitle) {
        if (mActionBar != null) {
            mActionBar.setTitle(newTitle);
        }
        if(titleView != null)
        titleView.setText(newTitle);
    }

    /**
     * Both clients are created in bindListener and stay null until then.
     */
    protected ViewClient viewClient = null;
    protected ChromeClient chromeClient = null;

    protected final class ViewClient extends WebViewClient {

        // Gives the helper tasks access to the hosting activity
        final RebateOrderDetailHtmllActivity getActivity() {
            return RebateOrderDetailHtmllActivity.this;
        }

        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An UNKNOWN_TYPE hit means the load did not come from a tapped element, which the
            // code treats as a redirect. Returning false lets the WebView follow it itself, unless
            // the target equals the page already shown.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (hitTestResult != null) {
                int hitType = hitTestResult.getType();
                WebView webView = getWebView();
                // 如果是重定向
                if (hitType == WebView.HitTestResult.UNKNOWN_TYPE && webView != null
                        && !url.equals(webView.getUrl())) {
                    return false;
                }
            }
            // Other http and https URLs are loaded through loadUrl into the first WebView and
            // reported as handled; any other scheme gets the default handling.
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                loadUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Watches requests without changing them. A request whose host contains the given name
            // and whose path starts with the given prefix schedules HideWebHeaderTask on the UI
            // thread, and the default response is returned either way.
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            String host = uri.getHost();
            if (host != null && host.contains("api.m.taobao.com")
                    && path != null && path.startsWith("/h5/mtop.order.querydetail")) {
                runOnUiThread(new HideWebHeaderTask(this));   // shouldInterceptRequest方法运行在后台proxy线程中
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public final void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Page titles are used only when no title came from the intent, and titles starting
            // with the not-found text are ignored.
            if (TextUtils.isEmpty(title)) {
                String newTitle = view.getTitle();
                if (!TextUtils.isEmpty(newTitle) && !newTitle.startsWith("找不到网页")) {
                    setActionBarTitle(view.getTitle());
                }
            }
            // Hides and resets the progress bar here too, in case the last progress callback did
            // not reach 100.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
            }
            view.getSettings().setBlockNetworkImage(false);      // 页面基本已经完成，等待图片加载完成

            // For one exact host and path, HideWebHeaderTaskAlt runs on the main thread 300 ms
            // after the page finishes.
            Uri uri = Uri.parse(url);
            if ("h5.m.taobao.com".equals(uri.getHost()) && "/mlapp/odetail.html".equals(uri.getPath())) {
                new Handler(getMainLooper()).postDelayed(new HideWebHeaderTaskAlt(this), 300);
            }
        }

        @Override
        public final void onReceivedError(WebView view, int errorCode, String description,
                                          String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Falls back to the default connection message when the WebView gives no description.
            // An exception while showing the dialog is only logged, so the callback itself does
            // not throw.
            String defaultErrorMsg = getString(R.string.connect_default_error);
            if (TextUtils.isEmpty(description))
                description = defaultErrorMsg;
            try {
                showErrorDialog(description);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // Every certificate error cancels the load, so such pages are never shown.
            handler.cancel();
        }

        @Override
        public final void onFormResubmission(WebView view, Message dontResend, Message resend) {
            // Always resends form data without asking the user.
            resend.sendToTarget();
        }
    }

    protected final class ChromeClient extends WebChromeClient {

        @Override
        public final void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            if (TextUtils.isEmpty(RebateOrderDetailHtmllActivity.this.title)) {
                if (!TextUtils.isEmpty(title) && !title.startsWith("找不到网页")) {
                    setActionBarTitle(title);
                }
            }
        }

        @Override
        public final void onProgressChanged(WebView view, int progress) {
            super.onProgressChanged(view, progress);
            if (progressBar != null) {
                progressBar.setProgress(progress);
                // Reaching 100 hides the bar and resets it to 0. Any lower value shows it, so a
                // new load makes it reappear.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                    progressBar.setProgress(0);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void bindListener() {
        // Uses the webView field created in initViews, so initViews must have run first.
        chromeClient = new ChromeClient();
        webView.setWebChromeClient(chromeClient);
        viewClient = new ViewClient();
        webView.setWebViewClient(viewClient);
        if(closeView != null){
		    closeView.setOnClickListener(new DetailFinishClickListener(this));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_html_activity;
    }

    @Override
    public void onBackPressed() {
        // With one WebView that can go back, it goes back. With one that cannot, the activity's
        // default back runs. With two or more children and no history, the first is removed and
        // destroyed, and the next is shown and reloaded. hasExceptHit stays true only when back
        // was consumed here.
        int webChildCount = webViewParent.getChildCount();
        boolean hasExceptHit = false;
        if (webChildCount > 0) {
            hasExceptHit = true;
            WebView webView = getWebView();
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else if (webChildCount > 1) {
                removeWebView();
                destroyWebView(webView);
                webView = getWebView();
                if (webView != null) {
                    webView.setVisibility(View.VISIBLE);
                    webView.reload();
                    return;
                } else {
                    hasExceptHit = false;
                }
            } else {
                hasExceptHit = false;
            }
        }
        if (!hasExceptHit)
            super.onBackPressed();
    }

    /**
     * Shows and reloads the current WebView, and does nothing when none is left.
     */
    public final void reloadWebView() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.setVisibility(View.VISIBLE);
            webView.reload();
        }
    }


    protected final void showErrorDialog(String description) {
        // Shows the description in a prompt whose confirm button is labelled as retry;
        // DetailNetworkDialogListener decides what the buttons do.
        MyPromptDialog dialog = new MyPromptDialog(mContext);
        dialog.setButtonVisiableModel(3);
        dialog.setTitle(R.string.tips);
        dialog.setWebMsg(description);
        dialog.setConfirmButtonText(R.string.net_retry);
        dialog.setClickListener(new DetailNetworkDialogListener(this));
        dialog.showDialog();
    }

    private static void destroyWebView(WebView webView) {
        if (webView != null) {
            // Child views are removed before destroy. Callers detach the WebView from its parent
            // first.
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        WebView view = getWebView();
        // Removes and destroys each WebView child in turn until none is left, all before the base
        // class tears down.
        while (view != null) {
            removeWebView();
            destroyWebView(view);
            view = getWebView();
        }
        super.onDestroy();
    }

}
