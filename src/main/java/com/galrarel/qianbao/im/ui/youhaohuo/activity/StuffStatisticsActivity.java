/*
 * Web screen for product links. After each page load it notes the shopping platform, pulls order
 * ids from known payment URLs and hands them to a login check. On a recognized cashier success
 * page it shows PayResultDialogFragment. handleQianBaoProtocol treats app-launch schemes as
 * handled and opens other screens for newtab links. The JS bridge returns device and user ids only
 * when isQbaoPage() holds.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebView;

import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.WapJsBridge;
import com.galrarel.qianbao.im.ui.youhaohuo.model.SearchRecommandInfo;
import com.galrarel.qianbao.im.ui.youhaohuo.search.PayResultDialogFragment;

public class StuffStatisticsActivity extends BaseHtmlActivity implements UiMarker {

    /**
     * Last platform detected by onPageFinished. It starts as "taobao" and is only overwritten with
     * "taobao", "tmall" or "jd".
     */
    String platform = "taobao";
    /**
     * isCashierPage and isPaySuccess are cleared on every finished page and set together, so both
     * are true only while a recognized success page is the latest load.
     */
    private boolean isCashierPage = false;
    /**
     * Last non-empty order id parsed from a payment URL. It persists across later pages and is the
     * id the pay result dialog receives.
     */
    private String orderId;
    boolean reloadPending = false;
    boolean isPaySuccess = false;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, StuffStatisticsActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        boolean isHandled = false;
        String host = null;
        if (webView != null) {
            // The last history entry is the current page, so index size-2 is the page going back
            // would show. For example, with 3 entries it is index 1.
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            int current = backForwardList.getSize();
            if (current > 1) {
                String url = backForwardList.getItemAtIndex(current - 2).getUrl();
                Uri uri = Uri.parse(url);
                host = uri.getHost();
            }
        }
        // If going back would land on one of the two s.click redirect hosts, the activity closes
        // instead of showing that redirect page.
        if ("s.click.taobao.com".equals(host) || "s.click.tmall.com".equals(host)) {
            isHandled = true;
            finish();
        }
        if (!isHandled) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.e("===>", url);
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        String path = uri.getPath();
        if (host != null) {
            // On this host only paths ending in detail.htm set "taobao", and other pages keep the
            // previous value.
            if (host.equals("h5.m.taobao.com")) {
                if (path != null && path.endsWith("detail.htm")) {
                    platform = "taobao";
                }
            } else if (host.equals("detail.m.tmall.com")) {
                platform = "tmall";
            } else if (host.equals("item.m.jd.com")) {
                platform = "jd";
            }
        }

        String scheme = uri.getScheme();
        if ("https".equals(scheme)) {
            // This local shadows the orderId field, and the field is written below only when a
            // value is found.
            String orderId = null;
            if ("maliprod.alipay.com".equals(uri.getHost())) {
                if ("/w/trade_pay.do".equals(uri.getPath())
                        || "/batch_payment.do".equals(uri.getPath())) {
                    orderId = uri.getQueryParameter("pay_order_id");
                }
            }
            if ("h5.m.taobao.com".equals(uri.getHost())) {
                if ("/app/trade/paysuc.html".equals(uri.getPath())) {
                    orderId = uri.getQueryParameter("orderIds");
                }
            }
            if ("p.m.jd.com".equals(uri.getHost())) {
                if ("/norder/payOnLine.action".equals(uri.getPath())) {
                    orderId = uri.getQueryParameter("orderId");
                }
            }
            if ("pay.m.jd.com".equals(uri.getHost())) {
                if ("/cpay/finish.html".equals(uri.getPath())) {
                    orderId = uri.getQueryParameter("orderId");
                }
            }
            // The four hosts differ, so at most one block assigns. An empty or absent parameter
            // stores nothing and starts no login check.
            if (!TextUtils.isEmpty(orderId)) {
                this.orderId = orderId;
                checkLoginThenPay(orderId);
            }
        }
        // The flags are cleared before the checks, so they never carry over from an earlier page.
        this.isPaySuccess = false;
        isCashierPage = false;
        scheme = uri.getScheme();
        if ("https".equals(scheme)) {
            if ("mclient.alipay.com".equals(uri.getHost()) &&
                    uri.getPath().startsWith("/h5/cashierPay.htm")) {
                isCashierPage = true;
                this.isPaySuccess = true;
            }
            // This check needs that exact fragment at the end of the URL, so the same path with
            // any other fragment does not count.
            if ("mpay.jd.com".equals(uri.getHost()) &&
                    "/jCashier/index".equals(uri.getPath()) &&
                    uri.toString().endsWith("#at/paySuccess/init")) {
                isCashierPage = true;
                this.isPaySuccess = true;
            }
            if (isCashierPage && isPaySuccess) {
                // orderId here is the field, because the local is scoped to the earlier block. It
                // is null if no order page was seen before the cashier page.
                PayResultDialogFragment dialog = PayResultDialogFragment.newInstance(orderId);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                ft.add(dialog, null);
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // is saved, though it may be lost if that state is restored.
                ft.commitAllowingStateLoss();
                // An id already sent from its order page goes through checkLoginThenPay a second
                // time here.
                if (!TextUtils.isEmpty(orderId)) {
                    checkLoginThenPay(orderId);
                }
            }
        }
    }

    /** 订单上报后重新载入页面，显示最新的订单统计 */
    static void refreshOrder(StuffStatisticsActivity activity) {
        if (activity.webView != null) {
            activity.webView.reload();
        }
    }

    /**
     * Wraps the order id in StatisticsLoginListener and passes it to the inherited checkLoginQB.
     */
    private void checkLoginThenPay(String orderId) {
        checkLoginQB(new StatisticsLoginListener(this, orderId));
    }

    @Override
    protected boolean handleQianBaoProtocol(String url) {
        boolean handled = true;
        Uri uri = Uri.parse(url);
        // These three app schemes are reported as handled without any action, so no app is
        // launched from here.
        if ("taobao".equals(uri.getScheme())) {
            handled = true;
        }else if ("tmall".equals(uri.getScheme())) {
            handled = true;
        }else if ("openapp.jdmobile".equals(uri.getScheme())) {
            handled = true;
        }else if ("newtab".equals(uri.getScheme()) && "shop-items.example".equals(uri.getHost())) {
            // handled starts true, so a newtab link on this host with an unlisted path is still
            // consumed without any action.
            if ("/similar".equals(uri.getPath())) {
                String stuffId = uri.getQueryParameter("pid");
                SearchRecommandInfo info = new SearchRecommandInfo();
                info.setStuffId(stuffId);
                FindLikeActivity.start(this, info, false);

            } else if ("/search".equals(uri.getPath())) {
                SearchActivity.start(this);

            } else if ("/home".equals(uri.getPath())) {
                StuffActivity.start(this, "reboot");

            } else if ("/goods".equals(uri.getPath())) {
                String goodsUrl = null;
                // Any URL containing jd.com has its first 38 characters cut off instead of having
                // its url parameter read.
                if (url.contains("jd.com")) {
                    goodsUrl = url.substring(38, url.length());
                } else {
                    goodsUrl = uri.getQueryParameter("url");
                }
                Log.e("url====>", String.valueOf(goodsUrl));
                if (!TextUtils.isEmpty(goodsUrl)) {
                    StuffStatisticsActivity.launch(this, goodsUrl);
                }
            }
        } else {
            // Other schemes, and newtab links on other hosts, go to the base class, and its answer
            // is returned.
            handled = super.handleQianBaoProtocol(url);
        }
        return handled;
    }

    /**
     * JS bridge that narrows two getters so that each returns null unless isQbaoPage() holds.
     */
    private final class StuffJsInterface extends WapJsBridge {

        public StuffJsInterface(BaseActivity activity) {
            super(activity);
        }

        @Override
        @JavascriptInterface
        public final String getDeviceId() {
            TelephonyManager tm = (TelephonyManager) QianbaoApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            return tm != null && isQbaoPage() ? tm.getDeviceId() : null;
        }

        @Override
        @JavascriptInterface
        public final String getUserId() {
            String userId = HomeUserInfo.getInstance().getUserId();
            // An empty user id is returned as null, not as an empty string.
            return TextUtils.isEmpty(userId) || !isQbaoPage() ? null : userId;
        }

    }

    @Override
    public WapJsBridge createJsInterface() {
        return new StuffJsInterface(this);
    }

}
