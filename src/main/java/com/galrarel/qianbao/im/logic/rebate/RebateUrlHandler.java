/*
 * Follows the URL changes of a shopping web page. It blocks app-scheme jumps, posts order ids when
 * the payment success page loads, and tracks the cashier and success pages to control the back
 * button. On item pages it starts a rebate lookup and coordinates a title animator with a dialog
 * being dismissed. awaitingRebate, animatorReady and animatorRef are shared with
 * AnimatorStartRunnable and reset on every onPageUrlChanged.
 */
package com.galrarel.qianbao.im.logic.rebate;

import android.animation.ObjectAnimator;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.rebate.OuterNetWarningDialog;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class RebateUrlHandler implements OuterNetWarningDialog.DismissCallback {

    WeakReference<RebateView> viewRef;
    /**
     * True only after loadRebateInfo ran for the current URL; cleared on each URL change.
     */
    boolean awaitingRebate;

    /**
     * Held weakly so the handler does not keep the animator alive; AnimatorStartRunnable starts it
     * if it is still there.
     */
    WeakReference<ObjectAnimator> animatorRef;
    boolean animatorReady;

    private boolean alipayCashierShown = false;
    private boolean taobaoPaySucceeded = false;

    private RebateInfoLoader rebateLoader;
    /**
     * Built once per handler, so getLoginListener returns the same instance each time.
     */
    private BaseActivity.LoginResultListener loginListener = new LoginCallback(this);

    public RebateUrlHandler(@NonNull RebateView view) {
        viewRef = new WeakReference<>(view);
        awaitingRebate = false;
        animatorReady = false;
    }

    public final BaseActivity.LoginResultListener getLoginListener() {
        return loginListener;
    }

    /**
     * 拦截跳转淘宝和天猫APP的URL
     */
    public final boolean interceptTaobaoUrl(String url) {
        Uri uri = Uri.parse(url);

        // Both app schemes are consumed by returning true, so the page does not follow them.
        if ("taobao".equals(uri.getScheme()) || "tmall".equals(uri.getScheme())) {
            return true;
        } else {

            // The payment success page is not intercepted (false is returned), but a non-empty
            // orderIds parameter is posted to save the order.
            if ("https".equals(uri.getScheme()) && "h5.m.taobao.com".equals(uri.getHost()) && "/app/trade/paysuc.html".equals(uri.getPath())) {
                String orderIdText = uri.getQueryParameter("orderIds");

                if (!TextUtils.isEmpty(orderIdText)) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("orderIds", orderIdText);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    QBJsonObjectRequest request = new QBJsonObjectRequest(1, "https://m.rebate.example/api/route/rebateapi/api/order/save.html",
                            params, new OrderSaveListener(this), null);
                    request.setDeliverOnUIThread(false);
                    QianbaoApplication.getInstance().getRequestQueue().add(request);
                }
            }
            return false;
        }
    }

    public final void onPageUrlChanged(@NonNull RebateCallback callback, String url) {
        Uri uri = Uri.parse(url);

        String host = uri.getHost();
        // The old cashier flag is kept so the back button changes only on a transition.
        boolean hadAlipayCashier = alipayCashierShown;
        alipayCashierShown = false;
        taobaoPaySucceeded = false;

        if ("https".equals(uri.getScheme()) && uri.getPath() != null) {
            if ("mclient.alipay.com".equals(host) && uri.getPath().startsWith("/h5/cashierPay.htm")) {
                alipayCashierShown = true;
                callback.onPaymentStarted();
            } else if ("h5.m.taobao.com".equals(host) && "/app/trade/paysuc.html".equals(uri.getPath())) {
                taobaoPaySucceeded = true;
                callback.onPaymentSucceeded();
            }
        }
        // For example, going from the cashier page to any other page re-enables back, and entering
        // it disables back.
        if (hadAlipayCashier != alipayCashierShown) {
            RebateView view = viewRef.get();
            if (view != null) {
                view.setBackEnabled(!alipayCashierShown);
            }
        }

        // Reset before the early return, so an animator from the previous page is never started
        // after navigating.
        awaitingRebate = false;
        animatorReady = false;
        animatorRef = null;
        // The cashier and payment success pages never load rebate info.
        if (alipayCashierShown || taobaoPaySucceeded) {
            return;
        }
        String taobaoNetCpsPath = "h5.m.taobao.com";
        String taobaoNetItemPath = "detail.htm";

        String tmallNetItemPath = "detail.m.tmall.com";

        String taobaoNetClickPath = "s.click.";

        String currentHost = uri.getHost();
        String currentPath = uri.getPath();

        // The view must be alive for either branch, even though only loadRebateInfo uses it.
        if (currentHost != null) {
            RebateView view = viewRef.get();
            if (view != null) {
                // An item page here has the exact CPS host and a path ending in detail.htm, for
                // example /item/detail.htm.
                if (currentHost.equals(taobaoNetCpsPath)
                        && currentPath != null
                        && currentPath.endsWith(taobaoNetItemPath)) {
                    loadRebateInfo(view, callback, R.drawable.outnet_taobao_logo, uri);
                } else if (currentHost.equals(tmallNetItemPath)) {
                    loadRebateInfo(view, callback, R.drawable.outernet_tmall_logo, uri);
                } else if (!currentHost.startsWith(taobaoNetClickPath)) {
                    callback.onShopPage();
                }
            }
        }
    }

    private void loadRebateInfo(RebateView view, RebateCallback callback, int logoResId, Uri uri) {
        view.setTitleRes(logoResId);
        // The loader is created with the first callback, and callbacks passed later are not used
        // while it exists.
        if (rebateLoader == null) {
            rebateLoader = new RebateInfoLoader(callback);
        }
        rebateLoader.fetchRebateInfo(uri);
        // Set after the fetch, even when the loader's callback is gone and the fetch did nothing.
        awaitingRebate = true;
    }

    /**
     * @return true if back is handled here: on the alipay cashier,
     * after taobao payment succeeded, or on an s.click redirect page
     * (the last two also finish the view).
     */
    public final boolean shouldInterceptBack() {
        RebateView view = viewRef.get();

        // On the cashier page back is consumed without finishing the view.
        if (alipayCashierShown) {
            return true;
        } else if (taobaoPaySucceeded) {
            if (view != null) {
                view.finish();
            }
            return true;
        } else {
            if (view != null) {
                // Back finishes the view only when getCurrentUrl returns exactly one of the two
                // redirect host strings.
                String currentHost = view.getCurrentUrl();
                if ("s.click.taobao.com".equals(currentHost) || "s.click.tmall.com".equals(currentHost)) {
                    view.finish();
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final void onDismissed() {
        // Runs on the main thread after the platform's medium animation duration, in milliseconds.
        new Handler(Looper.getMainLooper())
                .postDelayed(new AnimatorStartRunnable(this), QianbaoApplication.getInstance()
                        .getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    /**
     * Three cases: if the runnable already ran, start now; if a lookup is pending, keep a weak
     * reference for the runnable; otherwise the animator is dropped.
     */
    public final void onAnimatorReady(@NonNull ObjectAnimator animator) {
        if (animatorReady) {
            if (!animator.isStarted()) {
                animator.start();
            }
        } else {
            if (awaitingRebate) {
                animatorRef = new WeakReference<>(animator);
            }
        }
    }

    public final void releaseRebateLoader() {
        if (rebateLoader != null) {
            // Cancels pending info requests by the loader tag and drops the cache together with
            // the loader.
            QianbaoApplication.getInstance().getRequestQueue().cancelAll(rebateLoader);
            rebateLoader = null;
        }
    }
}
