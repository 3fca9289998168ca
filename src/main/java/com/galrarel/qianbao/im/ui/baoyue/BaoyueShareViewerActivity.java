package com.galrarel.qianbao.im.ui.baoyue;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.WapJsBridge;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.utils.BaoyueJSUtils;

import java.util.Locale;

public class BaoyueShareViewerActivity extends HTMLViewerActivity{

    private boolean imagePreviewMode;

    @Override
    public void setContentView(int layoutResID) {
        setTheme(R.style.QBTheme_Holo_Purple);
        super.setContentView(layoutResID);
    }
    @Override
    public void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.baoyue_actionbar_color);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String urlStr = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(urlStr)) {
            Uri iUrl = Uri.parse(urlStr);
            // Only the first matching flag counts: share=1 gives the share menu, otherwise help=1
            // the help menu; with neither, the menu is empty.
            if ("1".equals(iUrl.getQueryParameter("share"))) {
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.baoyue_html_viewer_menu, menu);
            }else if("1".equals(iUrl.getQueryParameter("help"))){
                MenuInflater inflater = getMenuInflater();
                inflater.inflate(R.menu.baoyue_html_viewer_help_menu, menu);
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("BaoyShareViewerActivity", "onCreate method is Called.");
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String scheme = intent.getScheme();
        Uri uri = intent.getData();
        Log.d("BaoyShareViewerActivity", "exteral scheme uri =" + uri);
        if (uri != null) {
            String host = uri.getHost();
            String dataString = intent.getDataString();
            if (dataString.startsWith("qbao://baoy/")) {//跳转页面
                //指定跳转的页面
                String realAddre = dataString.substring(12);
                if (isQbaoPageUrl(realAddre)) {
                    loadUrl(realAddre);
                }
            }
        }
    }

    private static boolean isQbaoPageUrl(String url) {
        Uri target = Uri.parse(url);
        String scheme = target.getScheme();
        String host = target.getHost();
        if (scheme == null || host == null) {
            return false;
        }
        if (!"https".equalsIgnoreCase(scheme) && !"http".equalsIgnoreCase(scheme)) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        return host.equals("qbao.com") || host.endsWith(".qbao.com");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // During image preview the home button closes the preview in the page instead of
                // leaving the activity.
                if (imagePreviewMode) {
                    webView.loadUrl("javascript:mui.previewImage().close();");
                } else {
                    finish();
                }
                break;
            case R.id.more://分享
                qianbaoshare();
                break;
            case R.id.help://帮助
                Intent intent = new Intent(this, BaseHtmlActivity.class);
                intent.putExtra("url","https://mbaoy.qbao.com/baoy/h5/release/h5App/help/page.html");
                startActivity(intent);
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    /* 返回事件处理 */
    @Override
    public void onBackPressed() {
        // Back mirrors the home item and never calls super.onBackPressed, so when not previewing
        // it finishes directly.
        if (imagePreviewMode) {
            webView.loadUrl("javascript:mui.previewImage().close();");
        } else {
            finish();
        }
    }

    @Override
    protected boolean handleQianBaoProtocol(String url) {
        if (url.startsWith("qianbao://qianbaoclient.com")) {
            Uri uri = Uri.parse(url);
            String targetPage = uri.getQueryParameter("targetpage");
            if ("imagebig".equalsIgnoreCase(targetPage)) {
                imagePreviewMode = true;
            } else if ("imagesmall".equalsIgnoreCase(targetPage)) {
                imagePreviewMode = false;
            }
        }
        return super.handleQianBaoProtocol(url);
    }
    /**
     * 会话超时，重新登录
     */
    @Override
    protected void handleSessionTimeoutResult() {
        // The callback shows and hides a waiting dialog and reloads the page only when login
        // succeeds.
        new BaoyueLoginRequest(mContext).setListener(new BaoyueLoginCallback(this)).startLogin();
    }
    /**
     * 创建新窗口并进行跳转
     * @param url
     * @return true表示创建新窗口成功，false表示创建失败
     */
    @Override
    protected boolean openNewWindow(final String url) {

        Intent i = new Intent(mContext, BaoyueShareViewerActivity.class);
        i.putExtra("url",url);
        i.putExtra("userAgent",isSetUserAgent);
        mContext.startActivity(i);

        return true;
    }

    /**
     * Extends the base bridge with three page-callable methods that store, read and delete string
     * values by key, all delegated to BaoyueJSUtils.
     */
    protected final class BaoyueJsInterface extends HTMLViewerActivity.JavaScriptInterface {
        public BaoyueJsInterface(BaseActivity activity) {
            super(activity);
        }
        @JavascriptInterface
        public final void addJSDataKey(String key, String value) {
            BaoyueJSUtils.setValue(key, value);
        }

        @JavascriptInterface
        public final String findJSDataKey(String key) {
            return BaoyueJSUtils.getValue(key);
        }

        @JavascriptInterface
        public final void deletJSDataKey(String key) {
            BaoyueJSUtils.removeKey(key);
        }
    }



    @Override
    public WapJsBridge createJsInterface() {
        return new BaoyueJsInterface(this);
    }
}
