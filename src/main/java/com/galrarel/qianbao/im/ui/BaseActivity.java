/*
 * Serves as the base for the app's screens. onCreate runs a fixed sequence: it registers the
 * activity with QianbaoApplication and asks addWindowFeatures whether there is a title bar. It
 * then sets the layout, injects views, and sets up the action bar and tinted status bar before
 * calling initViews, bindListener and initData. Network calls funnel into executeRequest, which
 * tags each Volley request with the activity so onDestroy can cancel them together. A static
 * isForeground flag turns onStart and onStop into single APP_FOREGROUND and APP_BACKGROUND
 * broadcasts, and login results reach callers through LoginResultListener via onActivityResult.
 */
package com.galrarel.qianbao.im.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.bitmapfun.ImageFetcher;
import com.lorvatec.monitor.LorvatecMonitorAgent;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.ViewUtils;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.config.RuntimeSettings;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.QBJsonObjectRequest;
import com.galrarel.qianbao.im.net.http.PostJsonRequest;
import com.galrarel.qianbao.im.net.http.QBaoJsonRequest;
import com.galrarel.qianbao.im.net.http.SessionVerifyJsonRequest;
import com.galrarel.qianbao.im.ui.base.PageInitializer;
import com.galrarel.qianbao.im.ui.gesturelock.GestureLockUtil;
import com.galrarel.qianbao.im.ui.gesturelock.UnLockActivity;
import com.galrarel.qianbao.im.ui.login.LoginActivity;
import com.galrarel.qianbao.im.ui.login.LoginManager;
import com.galrarel.qianbao.im.utils.AndroidSDKVersionUtils;
import com.galrarel.qianbao.im.utils.SystemBarTintManager;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.LoadingDialogHelper;
import com.tendcloud.tenddata.TCAgent;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Activity基础类，负责状态栏适配、标题栏、界面初始化、网络请求和登录回调
 */
public abstract class BaseActivity extends AppCompatActivity implements PageInitializer {

    // 跳到登录页面的请求码
    public static int L0GIN_QB_REQUEST = 9999;
    /**
     * Broadcast action names sent from onStart and onStop when the whole app, not just one screen,
     * enters the foreground or background.
     */
    public static final String APP_BACKGROUND = "APP_BACKGROUND";
    public static final String APP_FOREGROUND = "APP_FOREGROUND";

    /**
     * Set to this in onCreate; it stays null if onCreate leaves early to restart the application.
     */
    public Context mContext = null;
    public ActionBar mActionBar = null;
    // Activity退出变量
    private long lastExitTime;
    // 标识Activity init标题布局是否完成
    private boolean hasTitle;
    /**
     * Created lazily by ensureLoadingDialogHelper, and every dialog method goes through that check
     * first.
     */
    private LoadingDialogHelper loadingDialogHelper = null;
    /**
     * Resets lastExitTime two seconds after the first exit press. It holds the activity weakly, so
     * a pending message does not keep a finished activity reachable.
     */
    private ExitHandler mHandler = new ExitHandler(this);

    // 图片获取器
    public com.android.bitmapfun.ImageFetcher mImageFetcher;

    /**
     * Non-null only after initStatusBar has enabled tinting, which is why setStatusBarTintResource
     * checks it.
     */
    protected SystemBarTintManager tintManager;
    /**
     * Assigned only by the wrapping branch of setContentView; initStatusBar reads its layout
     * params under the same KitKat and color conditions, plus hasTitle.
     */
    protected FrameLayout layoutRoot;

    // 跳转登录的回调监听器
    private LoginResultListener mLoginLinstener;
    /**
     * Static, so all BaseActivity instances share it: when the user moves between two screens, the
     * second screen's onStart finds it already true and sends no second foreground broadcast.
     */
    private static boolean isForeground;

    /**
     * 网络请求默认的错误监听
     */
    public com.android.volley.Response.ErrorListener mErrorListener = new VolleyErrorHandler(this);

    /**
     * 重置退出时间的静态Handler
     */
    static final class ExitHandler extends Handler {
        private final WeakReference<BaseActivity> activity;

        ExitHandler(BaseActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 1 clears lastExitTime, so the next exit() call starts over with the hint
            // toast; if the activity has been collected, the message is ignored.
            BaseActivity activity = this.activity.get();
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        activity.lastExitTime = 0;
                        break;
                }
            }
        }
    }

    /**
     * 该页面默认层次初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state combined with an application whose initialized flag is false triggers a
        // relaunch from the launcher intent, and setup stops here before any step below runs.
        if (savedInstanceState != null) {
            if (!QianbaoApplication.getInstance().initialized) {
                reStartApplication();
                return;
            }
        }

        // 现将activity压入栈
        QianbaoApplication.getInstance().addActivity(this);
        mContext = this;
        // Subclasses that request window features in addWindowFeatures do so here, before
        // setContentView, as the platform requires. The result decides whether the action bar and
        // status bar are set up.
        hasTitle = addWindowFeatures();
        setContentView(getLayoutId());

        // Injection runs after the layout is set, so annotated view fields can be found in it.
        ViewUtils.inject(this);
        if (hasTitle) {
            initActionBar();
        }

        // initStatusBar reads mActionBar and layoutRoot, so it must follow initActionBar and
        // setContentView.
        initStatusBar();
        // The page hooks run last, in the order views, listeners, data; initViews receives the
        // activity as context and a null view.
        initViews(this, null);
        bindListener();
        initData();

        // 方便进行是否要进行手势验证
        if (isTaskRoot()) {
            // Only the task's root activity makes this call, so screens stacked on top of it do
            // not repeat it.
            GestureLockUtil.markLockedIfBackground();
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void setContentView(int layoutResID) {
        // On KitKat or later with a positive statusBarColor(), the layout is inflated into a new
        // FrameLayout that fits system windows, which keeps content below the translucent status
        // bar. Otherwise, as with the default -1, the layout is set directly and layoutRoot stays
        // null.
        if (AndroidSDKVersionUtils.hasKitKat() && statusBarColor() > 0) {
            layoutRoot = new FrameLayout(this);
            LayoutInflater.from(this).inflate(layoutResID, layoutRoot, true);
            layoutRoot.setFitsSystemWindows(true);
            layoutRoot.setClipToPadding(true);
            super.setContentView(layoutRoot);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    protected void reStartApplication() {
        // Relaunches the app in a new task from the package's launcher intent. It then closes this
        // task's activities (all of them from API 16 via finishAffinity, only this one before
        // that) and calls Utils.exit.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.galrarel.qianbao");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        if (Build.VERSION.SDK_INT >= 16) {
            finishAffinity();
        } else {
            this.finish();
        }
        Utils.exit();
    }

    public void setOriginalContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only the translucent-status bit is set or cleared, other window flags are kept, and
        // setAttributes applies the change.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void initData() {
    }

    /**
     * 是否显示手势验证，默认显示
     *
     * @return
     */
    protected boolean isShowGesturePassword() {
        return true;
    }

    /**
     * 设置沉静式状态栏
     */
    protected void initStatusBar() {
        int statusBarColor = statusBarColor();
        // KITKAT=19，表示4.4的Android版本，需要android.os.Build.VERSION_CODES.KITKAT的API级别。
        // kitKat后支持沉浸式状态栏
        if (AndroidSDKVersionUtils.hasKitKat() && hasTitle && statusBarColor > 0) {
            boolean hasActionBar = mActionBar != null;
            // 判断Action Bar是否完全透明
            TypedValue actionBarStyle = new TypedValue();
            // Resolves the theme's actionBarStyle attribute to a style resource id, so it can be
            // compared with the transparent action bar styles below.
            mContext.getTheme().resolveAttribute(R.attr.actionBarStyle, actionBarStyle, true);
            int styleId = actionBarStyle.resourceId;
            setTranslucentStatus(true);
            tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(statusBarColor);
            SystemBarTintManager.SystemBarConfig config = tintManager.getConfig();
            // 透明ActionBar时，需要调整布局的上边距
            if (styleId == R.style.QBActionBar_Transparent || styleId == R.style.QBActionBar_HalfTransparent) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutRoot.getLayoutParams();
                layoutParams.topMargin = -config.getActionBarHeight();
                hasActionBar = false;
            }
            // 有SmartBar的情况
            if (Utils.isHasSmartBar() && (styleId == R.style.QBActionBar_Transparent || styleId == R.style.QBActionBar_HalfTransparent)) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layoutRoot.getLayoutParams();
                layoutParams.bottomMargin = -config.getActionBarHeight();
                layoutRoot.setPadding(0, config.getPixelInsetTop(hasActionBar), config.getPixelInsetRight(), config.getPixelInsetBottom(hasActionBar));
            }
        }
    }

    /**
     * 设置状态栏颜色, 注意要和沉淀式窗口颜色相同
     *
     * @return 普通返回-1，退出不走沉淀式
     */
    protected int statusBarColor() {
        // Returns a color resource id to enable tinting; any value of 0 or less, including this
        // default -1, keeps setContentView and initStatusBar on their plain paths.
        return -1;
    }

    /**
     * 在启用沉淀式窗口情况下，这样可使状态栏颜色变化
     *
     * @param statusBarColor
     */
    public void setStatusBarTintResource(int statusBarColor) {
        if (tintManager != null) {
            tintManager.setStatusBarTintResource(statusBarColor);
        }
    }

    /**
     * 统计页面恢复，并判断是否需要手势验证
     */
    @Override
    protected void onResume() {
        super.onResume();
        LorvatecMonitorAgent.getInstance().onResume(this);
        com.hmt.analytics.a_2.e(this);
        TCAgent.onResume(this);
        // 取消之前设置的锁定消息
        GestureLockUtil.cancelLockMessages();
        // The unlock screen opens only when the subclass allows gesture checks, a user is logged
        // in and GestureLockUtil has already marked the app locked.
        if (isShowGesturePassword() && QianbaoApplication.isLoggedIn) {
            // 已锁定时显示手势解锁页面
            if (GestureLockUtil.isLocked) {
                Intent intent = new Intent(this, UnLockActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Undoes setExitTasksEarly(true) from onStop, so images load again.
        if (mImageFetcher != null) {
            mImageFetcher.setExitTasksEarly(false);
        }
        // The first BaseActivity started after the app went to the background flips the shared
        // flag and sends APP_FOREGROUND once.
        if (!isForeground) {
            isForeground = true;
            Intent intent = new Intent(APP_FOREGROUND);
            sendBroadcast(intent);
        }
    }

    @Override
    protected void onPause() {
        LorvatecMonitorAgent.getInstance().onPause(this);
        Utils.closeKeyBoard(this);
        super.onPause();
        com.hmt.analytics.a_2.c(this);
        TCAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mImageFetcher != null) {
            mImageFetcher.setExitTasksEarly(true);
            mImageFetcher.h();// 停止缓存，减少内存占用
        }

        // The app counts as backgrounded only when no process named after the package is at
        // foreground importance; in that case the discovery data is marked for refresh and
        // APP_BACKGROUND is sent. Stopping one screen while another screen of the app is shown
        // does not qualify.
        if (!isAppOnForeground()) {
            isForeground = false;
            RuntimeSettings.discoveryNeedRefresh = true;
            Intent intent = new Intent(APP_BACKGROUND);
            sendBroadcast(intent);
        }
    }

    /**
     * Activity 销毁时做一些处理
     */
    @Override
    protected void onDestroy() {
        // 将activity移除栈
        QianbaoApplication.getInstance().removeActivity(this);
        super.onDestroy();
        // Goes through ensureLoadingDialogHelper, so a helper is created here if the screen never
        // showed a dialog.
        hideWaitingDialog();
        // 取消该页面的request
        cancelRequest();
    }

    /**
     * 按HOME键时调用
     */
    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // 按home的时候，定时检查是否需要手势密码验证
        GestureLockUtil.scheduleLockCheck();
    }

    @Override
    public void startActivity(Intent intent) {
        // FLAG_ACTIVITY_NO_USER_ACTION stops the platform from calling onUserLeaveHint when the
        // app itself opens a screen, so scheduleLockCheck runs only when the user leaves, for
        // example with Home.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        super.startActivity(intent);
        overridePendingTransition(R.anim.pop_in, R.anim.anim_not_change);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        super.startActivityForResult(intent, requestCode);
        overridePendingTransition(R.anim.pop_in, R.anim.anim_not_change);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish, so it replaces the default close
        // transition.
        overridePendingTransition(R.anim.anim_not_change, R.anim.pop_out);
    }

    /**
     * 初始化ActionBar
     */
    protected void initActionBar() {
        // 强制显示溢出菜单
        try {
            ViewConfiguration vc = ViewConfiguration.get(this);
            // Clearing the private sHasPermanentMenuKey field makes the action bar show its
            // overflow menu even on devices with a hardware menu key; if the field is absent, the
            // exception is ignored and the default stays.
            Field field = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (field != null) {
                field.setAccessible(true);
                field.setBoolean(vc, false);
            }
        } catch (Exception ex) {

        }
        // Precondition: when addWindowFeatures returns true, the theme must supply a support
        // action bar, because the result is used without a null check.
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP | ActionBar.DISPLAY_SHOW_TITLE);
        // 去除默认的ActionBar图标
        mActionBar.setIcon(android.R.color.transparent);
    }

    /**
     * 设置Window样式
     *
     * @return 是否有标题栏
     */
    protected boolean addWindowFeatures() {
        return true;
    }

    /**
     * 发送请求时显示等待对话框
     */
    protected void sendRequest(int reqid, int status) {
        sendRequest(reqid, status, false);
    }

    /**
     * Shows the waiting dialog, creating its helper on first use.
     */
    protected void sendRequest(int reqid, int status, boolean cancel) {
        ensureLoadingDialogHelper();
        loadingDialogHelper.showWaitingDialog();
    }

    public void setOnDialogKeyBackListener(LoadingDialogHelper.OnDialogKeyBackListener onDialogKeyBackListener) {
        ensureLoadingDialogHelper();
        loadingDialogHelper.setOnDialogKeyBackListener(onDialogKeyBackListener);
    }

    /**
     * 处理请求返回的结果
     *
     * @param reqid
     * @param status 端返回状态
     * @param obj    返回的数据
     */
    protected void processResult(int reqid, int status, Object obj) {
        // Data is bound before the dialog is hidden, so a subclass's bindData updates views while
        // the dialog is still up.
        bindData(reqid, obj);
        hideWaitingDialog(reqid, status);
    }

    /**
     * 处理请求中的绑定数据
     *
     * @param reqid
     * @param obj
     */
    protected void bindData(int reqid, Object obj) {
    }

    /**
     * 保证LoadingDialogHelper的不为空
     */
    private void ensureLoadingDialogHelper() {
        if (loadingDialogHelper == null) {
            // The helper is assigned before the CancelRequestListener is installed because
            // setOnDialogKeyBackListener calls back into this method; the null check then fails,
            // so no second helper is built.
            loadingDialogHelper = new LoadingDialogHelper(this);
            // 取消网络请求
            setOnDialogKeyBackListener(new CancelRequestListener(this));
        }
    }

    public void showWaitingDialog() {
        ensureLoadingDialogHelper();
        loadingDialogHelper.showWaitingDialog();
    }

    public void hideWaitingDialog(int reqid, int status) {
        ensureLoadingDialogHelper();
        loadingDialogHelper.hideWaitingDialog();
    }

    public void hideWaitingDialog() {
        ensureLoadingDialogHelper();
        loadingDialogHelper.hideWaitingDialog();
    }

    public com.android.bitmapfun.ImageFetcher getImageFetcher() {
        return mImageFetcher;
    }

    /**
     * 执行请求
     *
     * @param method
     * @param url
     * @param params
     * @param listener
     */
    public void executeRequest(int method, String url,
                               Map<String, String> params,
                               com.android.volley.Response.Listener<JSONObject> listener) {
        // Uses the shared mErrorListener and a null JSON body; the parameters are attached through
        // setParams.
        QBJsonObjectRequest request = new QBJsonObjectRequest(method, url, null, listener, mErrorListener);
        request.setParams(params);
        executeRequest(request);
    }

    /**
     * Json对象请求
     *
     * @param method
     * @param url
     * @param jsonRequest
     * @param listener
     */
    protected void executeRequest(int method, String url,
                                  Map<String, String> jsonRequest,
                                  com.android.volley.Response.Listener<JSONObject> listener,
                                  com.android.volley.Response.ErrorListener errorListener) {
        QBJsonObjectRequest request = new QBJsonObjectRequest(method, url, null, listener, errorListener);
        request.setParams(jsonRequest);
        executeRequest(request);
    }

    /**
     * 执行一个请求
     *
     * @param request
     */
    public void executeRequest(com.android.volley.Request<?> request) {
        // Tagging with the activity lets cancelRequest, which onDestroy calls, drop every request
        // this screen queued.
        request.setTag(this);
        QianbaoApplication.getInstance().getRequestQueue().add(request);
    }

    /**
     * 取消该页面的请求
     */
    public void cancelRequest() {
        cancelRequest(this);
    }

    public void cancelRequest(Object o) {
        // Cancels every queued request whose tag is o.
        QianbaoApplication.getInstance().getRequestQueue().cancelAll(o);
    }

    /**
     * 跳到登录界面
     */
    public void skipToLoginActivity() {
        // Uses request code 1000, not L0GIN_QB_REQUEST, so onActivityResult does not notify
        // mLoginLinstener after this login.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("from", "session");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 跳到登录界面
        startActivityForResult(intent, 1000);
    }

    /**
     * 退出
     */
    protected void exit() {
        // Two presses within two seconds exit. A first press at time t shows the hint, stores t
        // and schedules a reset at t+2000. A second press at t+1500 gives 1500 <= 2000 and calls
        // Utils.exit. After the reset message, lastExitTime is 0 again and the cycle restarts.
        if (lastExitTime == 0) {
            Toast.makeText(this, R.string.exit_total_hint, Toast.LENGTH_SHORT).show();
            lastExitTime = System.currentTimeMillis();
            mHandler.sendEmptyMessageDelayed(1, 2000);
            return;
        }
        if (System.currentTimeMillis() - lastExitTime <= 2000) {
            lastExitTime = 0;
            // 程序终止
            Utils.exit();
        }
    }

    /**
     * ActionBar选项监听
     *
     * @param item 点击的menu
     * @return 是否捕获处理
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);

        }
        return result;
    }

    /**
     * 获取服务器数据, 直接获取默认是JSON数据直接转化为指定对象
     */
    public <T> void getDataFromServer(int method, String url, Class<T> cls,
                                      com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        // The Class overloads suit plain types, while the TypeToken overloads keep generic type
        // arguments, such as a List of a model, for parsing.
        QBaoJsonRequest<T> request = new QBaoJsonRequest<>(method, url, cls, listener, errorListener);
        executeRequest(request);
    }

    public <T> void getDataFromServer(int method, String url, TypeToken<T> typeToken,
                                      com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        QBaoJsonRequest<T> request = new QBaoJsonRequest<>(method, url, typeToken, listener, errorListener);
        executeRequest(request);
    }

    /**
     * 获取服务器数据, 直接获取默认是JSON数据直接转化为指定对象
     */
    public <T> void getDataFromServer(int method, String url,
                                      Map<String, String> params,
                                      Class<T> cls, com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        QBaoJsonRequest<T> request = new QBaoJsonRequest<>(method, url, cls, listener, errorListener);
        // A null map just sends no extra parameters.
        if (params != null) {
            request.addParams(params);
        }
        executeRequest(request);
    }

    /**
     * 获取服务器数据,拦截session, 直接获取默认是JSON数据直接转化为指定对象
     */
    public <T> void getDataFromServerVerifySession(int method, String url,
                                                   Map<String, String> params,
                                                   Class<T> cls, com.android.volley.Response.Listener<T> listener,
                                                   com.android.volley.Response.ErrorListener errorListener) {
        SessionVerifyJsonRequest<T> request = new SessionVerifyJsonRequest<>(method, url, cls, listener, errorListener);
        if (params != null) {
            request.addParams(params);
        }
        executeRequest(request);
    }

    public <T> void getDataFromServer(int method, String url,
                                      Map<String, String> params,
                                      TypeToken<T> typeToken,
                                      com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        QBaoJsonRequest<T> request = new QBaoJsonRequest<>(method, url, typeToken, listener, errorListener);
        if (params != null) {
            request.addParams(params);
        }
        executeRequest(request);
    }

    /**
     * 获取postJson请求
     */
    public <T> void getDataFromServer(String url, JSONObject json, Class<T> cls,
                                      com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        // Posts json as the request body; no method argument is taken.
        PostJsonRequest<T> request = new PostJsonRequest<>(url, cls, json, listener, errorListener);
        executeRequest(request);
    }

    public <T> void getDataFromServer(String url, JSONObject json, TypeToken<T> typeToken,
                                      com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        PostJsonRequest<T> request = new PostJsonRequest<>(url, typeToken, json, listener, errorListener);
        executeRequest(request);
    }

    /**
     * 支持自定义请求头
     *
     * @param method
     * @param url
     * @param params
     * @param headers
     * @param cls
     * @param listener
     * @param errorListener
     * @param <T>
     */
    public <T> void getDataFromServer(int method, String url,
                                      Map<String, String> params,
                                      HashMap<String, String> headers,
                                      Class<T> cls, com.android.volley.Response.Listener<T> listener,
                                      com.android.volley.Response.ErrorListener errorListener) {
        QBaoJsonRequest<T> request = new QBaoJsonRequest<T>(method, url, cls, listener, errorListener);
        if (params != null) {
            request.addParams(params);
        }
        if (headers != null) {
            request.setHeaders(headers);
        }
        executeRequest(request);
    }

    /**
     * 和服务器通信，自动带上traceID的一套方法
     *
     * @param method
     * @param url
     * @param params
     * @param cls
     * @param listener
     * @param errorListener
     * @param <T>
     */
    public <T> void getDataFromServerNeedTraceID(int method, String url,
                       HashMap<String, String> params,
                       Class<T> cls, com.android.volley.Response.Listener<T> listener,
                       com.android.volley.Response.ErrorListener errorListener) {
        QBaoJsonRequest<T> request = new QBaoJsonRequest<T>(method, url, cls, listener, errorListener);
        if (params != null) {
            request.addParams(params);
        }
        // A fresh map holds only the trace id header, taken from HomeUserInfo under
        // AppConfig.traceIdKey.
        Map<String, String> headers = new HashMap<>();
        headers.put(AppConfig.traceIdKey, HomeUserInfo.getInstance().getTraceId());
        request.setHeaders(headers);
        executeRequest(request);
    }

    public ActionBar getCustomActionBar() {
        return mActionBar;
    }

    public void sendMessage(ChatMsg msg, int i) {
    }

    /**
     * 去除menu键弹出的popupwindow
     *
     * @param event
     * @return
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Every KEYCODE_MENU event, press and release, is consumed here, so the menu popup never
        // opens; other keys follow the normal dispatch.
        return KeyEvent.KEYCODE_MENU == event.getKeyCode() ? true : super.dispatchKeyEvent(event);
    }

    public Boolean checkLoginQB(LoginResultListener loginLinstener) {
        boolean loginQB = QianbaoApplication.isLoggedIn;
        mLoginLinstener = loginLinstener;
        String userId = HomeUserInfo.getInstance().getUserId();// 如果用户没有uid不能标记为已登录状态
        // Counts as logged in only when the login flag is set and a user id exists; the listener
        // is then told at once, with cached true, and dropped.
        if (loginQB && !TextUtils.isEmpty(userId)) {
            if (mLoginLinstener != null) {
                mLoginLinstener.onLoginSucess(true);
                mLoginLinstener = null;
            }
            return true;
        } else {
            // Otherwise, pending LoginManager requests are cancelled and the login screen opens;
            // the listener is kept until onActivityResult receives L0GIN_QB_REQUEST.
            LoginManager.getInstance().cancelRequests();
            LoginActivity.startForResult(this, L0GIN_QB_REQUEST);
            return false;
        }
    }

    /**
     * Unlike checkLoginQB, always opens the login screen, even for a user who is already logged
     * in.
     */
    public void forceLoginQB(LoginResultListener loginLinstener) {
        mLoginLinstener = loginLinstener;
        LoginManager.getInstance().cancelRequests();
        LoginActivity.startForResult(this, L0GIN_QB_REQUEST);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Re-enables image loading, because onStop set exitTasksEarly while the result screen
        // covered this one.
        if (mImageFetcher != null) {
            mImageFetcher.setExitTasksEarly(false);
        }

        // RESULT_OK reports a fresh login with cached false, RESULT_CANCELED reports a cancel, and
        // any other code reports nothing. The listener is cleared in every case, so it fires at
        // most once.
        if (requestCode == L0GIN_QB_REQUEST && mLoginLinstener != null) {
            if (resultCode == Activity.RESULT_OK) {
                mLoginLinstener.onLoginSucess(false);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                mLoginLinstener.onCancelLogin();
            }
            mLoginLinstener = null;
        }
    }

    /**
     * cached is true when checkLoginQB found the user already logged in and no login screen was
     * shown.
     */
    public interface LoginResultListener {
        void onLoginSucess(boolean cached);

        void onCancelLogin();
    }

    /**
     * 判断应用是否在前台运行
     *
     * @return 前台运行
     */
    public boolean isAppOnForeground() {
        // Scans running app processes for one named exactly as the package and at
        // IMPORTANCE_FOREGROUND. A null list counts as background, and processes with a suffixed
        // name do not match.
        ActivityManager activityManager = (ActivityManager) getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

}
