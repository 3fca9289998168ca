/*
 * Shows a store's detail web page, with a share item in the action bar that appears only while
 * sharing is enabled. Loading a URL or pressing back turns sharing off. A finished page load, or
 * the page registering a menu key, turns it back on. Each change is posted to the UI thread to
 * refresh the menu. The page can ask the app to share through invoke and to open a location page
 * through openShopLocation. Links that want a new window open in a plain web screen.
 */
package com.galrarel.qianbao.im.ui.o2o;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.WapJsBridge;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.share.QianbaoShareActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：门店详情
 */
public class O2OStoreDetailHtmlActivity extends BaseHtmlActivity implements UiMarker {
    static final String TAG = "O2OStoreDetailHtmlActivity";
    /** 为真时不显示店铺菜单 */
    protected boolean hideMenu = false;


    /**
     * Read by onPrepareOptionsMenu to show or hide the share item.
     */
    boolean shareEnabled = false;

    // 页面已注册该 JS 函数时执行它
    static boolean execJsFuncIfExists(O2OStoreDetailHtmlActivity activity, String funcName) {
        // Returns true only when the function was registered and has now been run.
        boolean executed;
        if (!activity.jsExec.isJsFuncExist(funcName)) {
            executed = false;
        } else {
            activity.jsExec.execJsFunc(funcName);
            executed = true;
        }
        return executed;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // When hideMenu is set no menu is inflated, but true is still returned.
        if (!hideMenu) {
            super.onCreateOptionsMenu(menu);
            getMenuInflater().inflate(R.menu.o2o_store_menu, menu);
        }
        return true;
    }

    public final void refreshShareState(boolean enable) {
        // The state change is posted with runOnUiThread, because it is also called from JavaScript
        // bridge methods.
        runOnUiThread(new OptionsMenuRefreshTask(this, enable));
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        refreshShareState(true);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(R.id.share);
        if (item != null) {
            item.setVisible(shareEnabled);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM, ActionBar.DISPLAY_SHOW_CUSTOM);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        final int itemId = item.getItemId();
        switch (itemId) {
            case R.id.share:
                // Sharing goes through checkLoginQB, which is given a StoreShareLoginListener.
                checkLoginQB(new StoreShareLoginListener(this));
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    @Override
    public void loadUrl(final String url) {
        // Share is turned off as each URL starts loading and turned on again in onPageFinished.
        refreshShareState(false);
        super.loadUrl(url);
    }

    @Override
    public void onBackPressed() {
        refreshShareState(false);
        super.onBackPressed();
    }

    @Override
    public WapJsBridge createJsInterface() {
        return new JsBridge();
    }

    @Override
    protected boolean openNewWindow(String url) {
        // The new window opens in a plain BaseHtmlActivity with the same user-agent flag, and
        // returning true marks the URL as handled here.
        Intent intent = new Intent(mContext, BaseHtmlActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("userAgent", isSetUserAgent);
        mContext.startActivity(intent);
        return true;
    }

    private final class JsBridge extends WapJsBridge {
        JsBridge() {
            super(O2OStoreDetailHtmlActivity.this);
        }

        @Override
        @JavascriptInterface
        public final void on(final String key, final String fun) {
            LogX.getInstance().d(O2OStoreDetailHtmlActivity.this.TAG, "menuKey " + key + ";fun=" + fun);
            // Registering a function under a menu key also turns share on.
            saveJsFunction(key, fun);
            refreshShareState(true);
        }

        @Override
        @JavascriptInterface
        public final void invoke(final String fun, String param) {
            // Every call is logged by function name, but only shareTimeline leads to any action.
            LogX.getInstance().d(O2OStoreDetailHtmlActivity.this.TAG, fun);
            // 分享
            if (fun.equals("shareTimeline")) {
                LogX.getInstance().d(O2OStoreDetailHtmlActivity.this.TAG, param);
                LogX.getInstance().d(O2OStoreDetailHtmlActivity.this.TAG, "shareTimeline");
                try {
                    final JSONObject jsonObject = new JSONObject(param);
                    // optString gives an empty string for a missing key, so absent fields are
                    // shared as blanks. Invalid JSON is caught, and then nothing is shared.
                    String title = jsonObject.optString("title");
                    String targetUrl = jsonObject.optString("url");
                    String imageUrl = jsonObject.optString("img_url");
                    String weibo = jsonObject.optString("source");
                    String content = jsonObject.optString("description");
                    String fromName = "分享链接";
                    QianbaoShareActivity.shareInSite(O2OStoreDetailHtmlActivity.this, fromName, title,
                            targetUrl, imageUrl, weibo, content, -1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        // 定位,导航
        @JavascriptInterface
        public final void openShopLocation(final String param) {
            Intent intent = new Intent(O2OStoreDetailHtmlActivity.this,
                    O2OStoreLocationNavigationActivity.class);
            // The page's parameter is passed to the navigation screen under the url key.
            intent.putExtra("url", param);
            O2OStoreDetailHtmlActivity.this.startActivity(intent);
        }

    }
}
