/*
 * Shared base for pages hosted inside a BaseActivity. onAttach stores the host as the context and
 * borrows its ImageFetcher; onCreateView inflates getLayoutId and runs the three init hooks each
 * time a view is built. Waiting-dialog and login calls are forwarded to the host, and they do
 * nothing, or return FALSE, when the fragment is detached or hosted by another kind of activity.
 * Every getDataFromServer overload builds a QBaoJsonRequest (method, URL, a Class or a Gson
 * TypeToken, optional form params) or a PostJsonRequest with a JSON body, and sends it through
 * executeRequest onto the application's shared queue.
 */
package com.galrarel.qianbao.im.ui.main;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.bitmapfun.ImageFetcher;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.net.http.PostJsonRequest;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.base.PageInitializer;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * Fragment基础类：布局由getLayoutId给出，视图建好后依次调用initViews、bindListener、initData；
 * 网络请求以本页为tag，页面销毁时取消；等待框、登录检查交给所在的BaseActivity。
 */
public class BaseFragment extends Fragment implements PageInitializer {

    /**
     * The host activity, set in onAttach; null before the first attach.
     */
    public Context mContext;

    /**
     * Set only when the host is a BaseActivity; otherwise it stays null and getImageFetcher
     * returns null.
     */
    public com.android.bitmapfun.ImageFetcher mImageFetcher;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = activity;
        if (activity instanceof BaseActivity) {
            mImageFetcher = ((BaseActivity) activity).getImageFetcher();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // 0 means no layout: the default Fragment.onCreateView returns no view, and the init hooks
        // never run.
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // attachToRoot is false because the FragmentManager adds the view to the container itself.
        View view = inflater.inflate(layoutId, container, false);
        // The order matters: views are looked up first, listeners are bound to them next, and data
        // is loaded last; a recreated view runs all three again.
        initViews(mContext, view);
        bindListener();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hiding the dialog and cancelling requests tagged with this page keeps responses from
        // reaching the listeners of a destroyed page.
        hideWaitingDialog();
        cancelRequest();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews(Context context, View view) {
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {
    }

    /** 该页是否需要先登录 */
    public Boolean isNeedLogin() {
        // Defaults to FALSE; MainTabActivity checks it before switching to a tab.
        return false;
    }

    BaseActivity getBaseActivity() {
        Activity activity = getActivity();
        // getActivity is null once the fragment is detached, so every delegate below then does
        // nothing.
        return activity instanceof BaseActivity ? (BaseActivity) activity : null;
    }

    public void showWaitingDialog() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showWaitingDialog();
        }
    }

    public void hideWaitingDialog() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideWaitingDialog();
        }
    }

    public com.android.bitmapfun.ImageFetcher getImageFetcher() {
        return mImageFetcher;
    }

    /** 登录失效时去登录页 */
    public void skipToLoginActivity() {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.skipToLoginActivity();
        }
    }

    public Boolean checkLoginQB(BaseActivity.LoginResultListener listener) {
        BaseActivity activity = getBaseActivity();
        // Without a BaseActivity host the answer is FALSE, and the listener is not called.
        return activity == null ? Boolean.FALSE : activity.checkLoginQB(listener);
    }

    public void forceLoginQB(BaseActivity.LoginResultListener listener) {
        BaseActivity activity = getBaseActivity();
        if (activity != null) {
            activity.forceLoginQB(listener);
        }
    }

    /** 执行一个请求，以本页为tag */
    public void executeRequest(com.android.volley.Request<?> request) {
        // The tag is the fragment object itself, and cancelRequest matches on it later.
        request.setTag(this);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    /** 取消本页的请求 */
    public void cancelRequest() {
        // Volley cancels every queued or running request whose tag is this same object.
        QianbaoApplication.getInstance().getRequestQueue().cancelAll((Object) this);
    }

    public <T> void getDataFromServer(int method, String url, Class<T> cls,
                                      com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        // No form params are sent; the overloads that take a Map send fields.
        executeRequest(new QBaoJsonRequest<T>(method, url, cls, listener, errorListener));
    }

    public <T> void getDataFromServer(int method, String url, TypeToken<T> typeToken,
                                      com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        executeRequest(new QBaoJsonRequest<T>(method, url, typeToken, listener, errorListener));
    }

    public <T> void getDataFromServer(int method, String url, java.util.Map<String, String> params,
                                      Class<T> cls, com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        QBaoJsonRequest<T> request = new QBaoJsonRequest<T>(method, url, cls, listener, errorListener);
        // A null map is allowed and simply sends no fields.
        if (params != null) {
            request.addParams(params);
        }
        executeRequest(request);
    }

    public <T> void getDataFromServer(int method, String url, java.util.Map<String, String> params,
                                      TypeToken<T> typeToken, com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        QBaoJsonRequest<T> request = new QBaoJsonRequest<T>(method, url, typeToken, listener, errorListener);
        if (params != null) {
            request.addParams(params);
        }
        executeRequest(request);
    }

    public <T> void getDataFromServer(String url, JSONObject json, Class<T> cls,
                                      com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        // The JSON object is the request body, and no method code is passed here.
        executeRequest(new PostJsonRequest<T>(url, cls, json, listener, errorListener));
    }

    public <T> void getDataFromServer(String url, JSONObject json, TypeToken<T> typeToken,
                                      com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        executeRequest(new PostJsonRequest<T>(url, typeToken, json, listener, errorListener));
    }
}
