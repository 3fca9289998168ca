package com.galrarel.qianbao.im.ui.subscribe.presenter;

import android.app.Activity;

import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.subscribe.request.SubscribePayHelper;
import com.galrarel.qianbao.im.ui.subscribe.view.BaseView;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.HashMap;

/**
 * Loads data for a subscribe screen and hands the answers to it while it is alive; subscribing
 * and upgrading go through login, then the pay page of the server (the screen reloads when it
 * returns with the request codes 1000..1002).
 */
public class BasePresenter<V extends BaseView> {

    private V view;

    final void attachView(V view) {
        this.view = view;
    }

    public V getView() {
        return view;
    }

    /** GET url with params; cls is the answer type, callback gets it while the view is active. */
    protected final <T> void requestData(String url, HashMap<String, String> params, Class<T> cls,
                                         final ResultCallback callback) {
        final V v = view;
        if (v == null) {
            return;
        }
        v.showLoading();
        new SubscribePayHelper().postBeanRequest(url, params, cls, new com.android.volley.Response.Listener<T>() {
            @Override
            public void onResponse(com.android.volley.Request<?> request, T response) {
                if (!v.isActivie()) {
                    return;
                }
                v.hideLoading();
                callback.onResult(response);
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.Request<?> request, com.android.volley.VolleyError error) {
                if (!v.isActivie()) {
                    return;
                }
                v.hideLoading();
                v.showError();
                Utils.showError(v.getContext(), error);
            }
        });
    }

    /** Logged in: the pay page of the service opens with requestCode. */
    private static void payAfterLogin(final Activity activity, final String serviceId, final int requestCode) {
        if (!(activity instanceof BaseActivity)) {
            SubscribePayHelper.openServicePayPage(activity, serviceId, requestCode);
            return;
        }
        ((BaseActivity) activity).checkLoginQB(new BaseActivity.LoginResultListener() {
            @Override
            public void onLoginSucess(boolean cached) {
                SubscribePayHelper.openServicePayPage(activity, serviceId, requestCode);
            }

            @Override
            public void onCancelLogin() {
            }
        });
    }

    /** Subscribes a service; the screen reloads after the pay page. */
    public final void startLoginForRequest(Activity activity, String serviceId) {
        payAfterLogin(activity, serviceId, 1001);
    }

    /** Subscribes from the rules page, which closes when the pay page returns. */
    public final void startLoginForResult(Activity activity, String serviceId) {
        payAfterLogin(activity, serviceId, 10101);
    }

    public final void upgradeService(Activity activity, String serviceId) {
        payAfterLogin(activity, serviceId, 1002);
    }

    public final void openPayPage(Activity activity, String serviceId) {
        payAfterLogin(activity, serviceId, 1000);
    }

    public final void openProgramPayPage(Activity activity, String programId) {
        SubscribePayHelper.openProgramPayPage(activity, programId);
    }
}
