/*
 * Hosts a web page whose navigation is driven by RebateUrlHandler, which initData creates with
 * this activity as its RebateView. Through that interface the handler can run the base page
 * loading, send the user to login, show a one-time warning dialog with a given logo, or toggle
 * back navigation. In return, the activity passes page starts, custom-protocol URLs and back
 * presses to the handler. Selected https requests get empty responses, and the warning dialog
 * reports its dismissal to the handler.
 */
package com.galrarel.qianbao.im.ui.rebate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.rebate.RebateUrlHandler;
import com.galrarel.qianbao.im.logic.rebate.RebateView;
import com.galrarel.qianbao.im.logic.rebate.RebateCallback;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.login.LoginActivity;
import com.galrarel.qianbao.im.ui.login.LoginManager;

public class RebateStatisticsActivity extends BaseHtmlActivity implements
        RebateView, UiMarker {

    @Override
    public int getLayoutId() {
        return R.layout.rebate_goods_detail_activity;
    }

    @Override
    public void initViews(Context context, View view) {
        super.initViews(context, view);
        bottomLayout = (ViewGroup) rootView.findViewById(R.id.bottom_layout);
    }

    RebateUrlHandler logic;
    @Override
    public void initData() {
        logic = new RebateUrlHandler(this);
        // The lookup uses the same tag as setTitleRes; checkLoginQB then receives the handler's
        // login listener.
        Fragment restored = getSupportFragmentManager().findFragmentByTag(
                OuterNetWarningDialog.class.getSimpleName());
        if (restored instanceof OuterNetWarningDialog)
            ((OuterNetWarningDialog) restored).setDismissCallback(logic);
        checkLoginQB(logic.getLoginListener());
    }

    private OuterNetWarningDialog outerNetDialog;
    private boolean dialogShown;
    /**
     * Passed to the handler with every page URL change.
     */
    private RebateCallback pageListener = new RebateStatusViewHelper(this);
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Runs again when the fragment is restored after recreation; a dialog restored before the
        // handler exists gets the dismiss callback in initData.
        if (fragment != null && fragment instanceof OuterNetWarningDialog)
            ((OuterNetWarningDialog) fragment).setDismissCallback(logic);
    }

    ViewGroup bottomLayout;

    @Override
    protected boolean handleQianBaoProtocol(String url) {
        // The handler gets the first chance at the URL. Any URL it does not intercept is loaded
        // here, and true is returned either way.
        if (!logic.interceptTaobaoUrl(url)) {
            loadUrl(url);
        }
        return true;
    }

    @Override
    public final void showLoading() {
        // Runs the base class's initData, which this class's own initData replaces.
        super.initData();
    }

    @Override
    public final void hideLoading() {
        // Cancels pending LoginManager requests, then opens LoginActivity marked as coming from a
        // session. CLEAR_TOP closes any activities above an existing LoginActivity, and the result
        // comes back under L0GIN_QB_REQUEST.
        LoginManager.getInstance().cancelRequests();
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", "session");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, L0GIN_QB_REQUEST);
    }

    @Override
    protected WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Uri uri = Uri.parse(url);
        WebResourceResponse response = null;
        // For https requests to three specific host and path prefixes, an empty response with no
        // MIME type, encoding or data is returned, so nothing is fetched. All other requests get
        // the default handling.
        if ("https".equals(uri.getScheme()) && uri.getPath() != null) {
            if ("gw.alicdn.com".equals(uri.getHost()) && uri.getPath().startsWith("/L1/")) {
                response = new WebResourceResponse(null, null, null);
            } else if ("huodong.m.taobao.com".equals(uri.getHost()) && uri.getPath().startsWith("/api/data/v2/")) {
                response = new WebResourceResponse(null, null, null);
            } else if ("equity-vip.tmall.com".equals(uri.getHost()) && uri.getPath().startsWith("/liuliangbao/")) {
                response = new WebResourceResponse(null, null, null);
            }
        }

        return response == null ? super.shouldInterceptRequest(view, url) : response;
    }

    @Override
    public final void setTitleRes(int resId) {
        // Shows the warning dialog at most once per activity instance. isDestroyed exists only
        // from API 17, so older versions skip that check. showAllowingStateLoss avoids an
        // exception when state has already been saved.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1
                || !isDestroyed()) && !dialogShown) {
            outerNetDialog = OuterNetWarningDialog.newInstance(resId);
            outerNetDialog.showAllowingStateLoss(getSupportFragmentManager(),
                    OuterNetWarningDialog.class.getSimpleName());
            dialogShown = true;
        }
    }

    @Override
    public final void setBackEnabled(boolean enabled) {
        if (mActionBar != null) {
            mActionBar.setDisplayHomeAsUpEnabled(enabled);
        }
        if (tv_close != null) {
            tv_close.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final String getCurrentUrl() {
        // Returns the host of the entry before the current one in history; for the list a, b, c
        // that is b's host. Returns null with fewer than two entries or no WebView.
        if (webView != null) {
            WebBackForwardList list = webView.copyBackForwardList();
            int size = list.getSize();
            if (size > 1) {
                String url = list.getItemAtIndex(size - 2).getUrl();
                Uri uri = Uri.parse(url);
                return uri.getHost();
            }
        }
        return null;
    }

    String lastUrl;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Forwards a URL to the handler only when it differs from the last one started, so
        // repeated starts of the same page produce one call.
        if (lastUrl == null || !lastUrl.equals(url)) {
            lastUrl = url;
            logic.onPageUrlChanged(pageListener, url);
        }
    }

    @Override
    public void onBackPressed() {
        // The handler may consume the back press; otherwise the base class handles it.
        if (!logic.shouldInterceptBack())
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the dialog without saving its state and releases the handler's loader, both
        // before the base class tears down.
        if (outerNetDialog != null && outerNetDialog.isVisible())
            outerNetDialog.dismissAllowingStateLoss();
        logic.releaseRebateLoader();
        super.onDestroy();
    }
}
