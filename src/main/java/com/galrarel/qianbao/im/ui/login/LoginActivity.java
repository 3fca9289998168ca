/*
 * Runs the login screen. It fills the name and password fields from one of three sources: the last
 * saved user, an account passed in by the account-switch page, or an entry tapped in the gallery
 * of stored accounts. If a stored password exists, it logs in right away. doLogin checks the
 * fields, asks for an image verify code when the preferences mark that user as needing one, clears
 * cached session data and hands the user to LoginManager with this activity as the LoginListener.
 * onLoginSuccess and onLoginFailed receive the outcome: success saves the user and account list,
 * starts background services depending on origin and whether the account changed, then finishes,
 * while failure may retry once, demand a verify code or open another page. currentUser and
 * loginUser are shared across these methods, and initData must set currentUser before any login
 * runs.
 */
package com.galrarel.qianbao.im.ui.login;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.event.RegisterEvent;
import com.galrarel.qianbao.im.model.login.SessionItem;
import com.galrarel.qianbao.im.model.login.UserInfoAfterLogin;
import com.galrarel.qianbao.im.model.login.UserItem;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.receiver.LoginResponseReceiver;
import com.galrarel.qianbao.im.service.QianBaoService;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.gesturelock.DrawGestureActivity;
import com.galrarel.qianbao.im.ui.gesturelock.GestureLockUtil;
import com.galrarel.qianbao.im.ui.gesturelock.UnLockActivity;
import com.galrarel.qianbao.im.ui.homepage.HomepageFragment;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.ui.mepage.MePageActivity;
import com.galrarel.qianbao.im.ui.register.RegisterStep1Page;
import com.galrarel.qianbao.im.ui.set.SwitchAccountActivity;
import com.galrarel.qianbao.im.ui.set.UpdatePasswordActivity;
import com.galrarel.qianbao.im.utils.Qianbao3Part;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.share.QianbaoShareQQ;
import com.galrarel.qianbao.im.utils.share.QianbaoShareWeibo;
import com.galrarel.qianbao.im.utils.sharedpreference.UserShareedpreference;
import com.galrarel.qianbao.im.utils.thirdlogin.QianbaoLoginWX;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;
import com.galrarel.qianbao.im.views.MyEditText;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements LoginListener {

    public static final String className = LoginActivity.class.getName();

    SimpleDraweeView userAvatar;

    Gallery loginedUsersGallery;

    AccountListAdapter userAdapter;

    private MyEditText nameEdit;
    private MyEditText passwordEdit;

    private Button loginButton;

    ImageView leftHand;

    ImageView rightHand;

    ImageView leftArm;

    ImageView rightArm;

    private ArrayList<View> editTexts;

    private Button registerButton;

    private TextView forgetPwdButton;
    private View wxLoginButton;
    private View qqLoginButton;
    private View sinaLoginButton;

    private ImageView baoerHead;

    private ImageView moreUserButton;

    /**
     * Flipped by toggleUserList on every call that does not return early, whatever value isShow
     * has.
     */
    Boolean userListShown = false;

    Boolean loginFlag = false;

    private RelativeLayout closeView;

    /**
     * Starts as this class name, but initData overwrites it with the "from" extra, which is null
     * when the launcher passed none.
     */
    private String fromSource = className;

    private View bottomWrapper;

    /**
     * Allows one TGT-reset retry in onLoginFailed. It stays at 1 after that retry until
     * onLoginSuccess sets it back to zero.
     */
    private int retryCount = 0;

    // 加入 Map<String, String> verifyCodes 对象，用于登陆用户的验证码,key: userName, value: verifyCode
    Map<String, String> verifyCodes = new HashMap<String, String>();

    /**
     * This activity is passed to login as the listener, so onDestroy must remove it from this
     * singleton.
     */
    private LoginManager loginManager = LoginManager.getInstance();

    /**
     * 密码框获得焦点时，双手收起、双臂上移遮住眼睛的动画
     */
    static void playCoverEyesAnimation(LoginActivity activity) {
        // Both hands shrink to nothing in 300 ms. The left hand pivots at its own top-right corner
        // (1.0, 0.0) and the right hand at its top-left (0.0, 0.0), so each collapses toward the
        // middle.
        Animation leftHandAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F,
                Animation.RELATIVE_TO_SELF, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        leftHandAnimation.setDuration(300L);
        activity.leftHand.startAnimation(leftHandAnimation);
        leftHandAnimation.setAnimationListener(new LeftHandAnimationListener(activity));
        Animation rightHandAnimation = new ScaleAnimation(1.0F, 0.0F, 1.0F, 0.0F,
                Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F);
        rightHandAnimation.setDuration(300L);
        activity.rightHand.startAnimation(rightHandAnimation);
        rightHandAnimation.setAnimationListener(new RightHandAnimationListener(activity));
        // Each arm slides 40 px toward the centre and up by its height less 40, over 500 ms, and
        // setFillAfter keeps it there afterwards. For a 200 px tall arm the vertical shift is
        // -160, while a height of 0 (before layout) would move it down by 40.
        Animation leftArmAnimation = new TranslateAnimation(0.0F, 40.0F, 0.0F, -activity.leftArm.getHeight() + 40);
        leftArmAnimation.setDuration(500L);
        leftArmAnimation.setFillAfter(true);
        activity.leftArm.startAnimation(leftArmAnimation);
        Animation rightArmAnimation = new TranslateAnimation(0.0F, -40.0F, 0.0F, -activity.rightArm.getHeight() + 40);
        rightArmAnimation.setDuration(500L);
        rightArmAnimation.setFillAfter(true);
        activity.rightArm.startAnimation(rightArmAnimation);
    }

    @Override
    protected boolean addWindowFeatures() {
        return false;
    }

    @Override
    public void initViews(Context mContext, View parentView) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getSupportActionBar().hide();
        closeView = (RelativeLayout) findViewById(R.id.close);
        closeView.setOnClickListener(new LoginCancelClickListener(this));

        leftHand = (ImageView) findViewById(R.id.lefthand);
        rightHand = (ImageView) findViewById(R.id.righthand);
        leftArm = (ImageView) findViewById(R.id.leftarm);
        rightArm = (ImageView) findViewById(R.id.rightarm);
        baoerHead = (ImageView) findViewById(R.id.baoerhead);
        userAvatar = (SimpleDraweeView) findViewById(R.id.userRealHead);
        loginedUsersGallery = (Gallery) findViewById(R.id.loginedUsers);
        moreUserButton = (ImageView) findViewById(R.id.moreUser);
        moreUserButton.setOnClickListener(new PasswordVisibilityToggleListener(this));

        nameEdit = (MyEditText) findViewById(R.id.name_ed);
        nameEdit.setCustomIcon(R.drawable.icon_login_delet1);
        passwordEdit = (MyEditText) findViewById(R.id.password_ed);
        passwordEdit.setCustomIcon(R.drawable.icon_login_delet1);
        passwordEdit.setOnFocusChangedListener(new PasswordFocusListener(this));

        loginButton = (Button) findViewById(R.id.login_bt);

        forgetPwdButton = (TextView) findViewById(R.id.forget_pwd_bt);
        wxLoginButton = findViewById(R.id.wx_login_btn);
        qqLoginButton = findViewById(R.id.qq_login_btn);
        sinaLoginButton = findViewById(R.id.sina_login_btn);
        registerButton = (Button) findViewById(R.id.register_bt);
        bottomWrapper = findViewById(R.id.bottomWraper);

        // One listener instance serves all six buttons and picks the action from the view id in
        // onClick.
        ButtonClickListener clicklei = new ButtonClickListener();
        loginButton.setOnClickListener(clicklei);
        forgetPwdButton.setOnClickListener(clicklei);
        wxLoginButton.setOnClickListener(clicklei);
        qqLoginButton.setOnClickListener(clicklei);
        sinaLoginButton.setOnClickListener(clicklei);
        registerButton.setOnClickListener(clicklei);
        // Registered here and unregistered in onDestroy. While registered, onEventMainThread
        // receives posted RegisterEvent objects.
        EventBus.getDefault().register(this);
        // Sent with Context.sendBroadcast, so any matching receiver can get it, unlike the local
        // receiver registered in onCreate.
        sendBroadcast(new Intent("LOGIN_PAGE_SHOWN"));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so initData reads the fresh "from" and
        // "user" extras instead of the ones the activity was first started with.
        setIntent(intent);
        initData();
    }


    /**
     * EventBus calls this on the main thread. It fills the fields with the registered name and
     * password, then clicks login, which goes through ButtonClickListener to hide the keyboard and
     * run doLogin.
     */
    public void onEventMainThread(RegisterEvent registerEvent){
        if (registerEvent != null){
            nameEdit.setText(registerEvent.userName);
            passwordEdit.setText(registerEvent.pwd);
            loginButton.performClick();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.login;
    }

    /**
     * A null user or empty name does nothing. A name without a password only fills the form and
     * waits, and a name with a password also logs in.
     */
    private void fillAndLogin(UserItem user) {
        if (user == null || TextUtils.isEmpty(user.getName())) {
            return;
        }
        fillUserInfo(user);

        if (!TextUtils.isEmpty(user.getPassword())) {
            doLogin();
        }

    }

    /**
     * 显示或隐藏登录视图
     *
     * @param visible
     */
    private void setLoginViewsVisible(boolean visible) {
        // True means a known account exists: the cartoon head, hands and arms are hidden, and the
        // real avatar plus the account-list arrow are shown. False is the reverse.
        if (visible) {
            leftHand.setVisibility(View.GONE);
            rightHand.setVisibility(View.GONE);
            leftArm.setVisibility(View.GONE);
            rightArm.setVisibility(View.GONE);
            baoerHead.setVisibility(View.GONE);
            userAvatar.setVisibility(View.VISIBLE);
            moreUserButton.setVisibility(View.VISIBLE);
        } else {
            leftHand.setVisibility(View.VISIBLE);
            rightHand.setVisibility(View.VISIBLE);
            leftArm.setVisibility(View.VISIBLE);
            rightArm.setVisibility(View.VISIBLE);
            baoerHead.setVisibility(View.VISIBLE);
            userAvatar.setVisibility(View.GONE);
            moreUserButton.setVisibility(View.GONE);
        }

    }

    /**
     * 填充已登录用户信息
     *
     * @param user
     */
    private void fillUserInfo(UserItem user) {
        // A null user leaves the fields unchanged. Otherwise the password field gets the stored
        // password, which may be empty, and the avatar loads through a Fresco controller built
        // from the stored URL.
        if (user != null) {
            // 加载头像
            String imgUrl = user.getAvatar();
            userAvatar.setController(FrescoImageControllerFactory.staticInstance(imgUrl));
            // 加载用户名
            nameEdit.setText(user.getName());
            passwordEdit.setText(user.getPassword());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // After the base setup, the global login and gesture-lock flags are cleared and the local
        // receiver for WeChat auth results is registered. onDestroy unregisters it, so the two
        // must stay paired.
        super.onCreate(savedInstanceState);
        // 登录时置于未登录状态
        QianbaoApplication.isLoggedIn = false;
        GestureLockUtil.isLocked = false;

        // 注册微信授权处理广播接受者对象
        LocalBroadcastManager.getInstance(this).registerReceiver(authReceiver,
                new IntentFilter("auth.result.from.weixin.action"));

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Walks the whole window to collect every EditText for dispatchTouchEvent. It runs on each
        // resume and appends to the same list.
        collectEditTexts(getWindow().getDecorView());
    }

    /**
     * 登录
     */
    final void doLogin() {
        // An empty name or password shows a toast and returns before loginUser is touched.
        String userName = nameEdit.getText().toString();
        String userPassword = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(userName)) {
            ShowUtils.showToast(mContext, R.string.usrname_miss_str);
            return;

        } else if (TextUtils.isEmpty(userPassword)) {
            ShowUtils.showToast(mContext, R.string.password_miss_str);
            return;

        } else {
            // loginUser is replaced on every attempt, so onLoginSuccess and onLoginFailed always
            // read the user of the latest attempt.
            loginUser = new UserItem();
            loginUser.setName(userName);
            loginUser.setPassword(userPassword);

            // Status 1 means this name must send an image verify code. With no cached code, the
            // dialog is shown and the login stops, with the dialog result going to
            // VerifyCodeListener. With a cached code, the code is attached and the login
            // continues.
            if (UserShareedpreference.getLoginUserVertifyCodeStatus(this, userName) == 1) {

                String verifyCode = verifyCodes.get(userName);

                if (TextUtils.isEmpty(verifyCode)) {

                    // 弹出验证码对话框

                    VerifyCodeDialog dialog = new VerifyCodeDialog(this, loginUser.getName());
                    dialog.setOnVerifyListener(new VerifyCodeListener(this));
                    dialog.showDialog();
                    return;

                } else {
                    loginUser.setVerifyImageCode(verifyCode);

                }

            }
            // 显示登录中
            showWaitingDialog();

            // Cached home profile data is dropped only when the name differs from the last saved
            // user. currentUser must already be set by initData, or this dereference throws.
            if (!loginUser.getName().equals(currentUser.getName())) {
                HomeUserInfo.getInstance().clear();
            }
            SessionItem item = new SessionItem();
            item.clear();
            // Empties the cookie store and the application session data before the request is
            // issued.
            clearCaches();
            // 登录操作
            loginManager.login(loginUser, this);

            // The cached code is removed right after the request, so each code serves one attempt
            // and the next status-1 login shows the dialog again.
            verifyCodes.remove(loginUser.getName());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registrations made by the login call (LoginManager listener), initViews
        // (EventBus) and onCreate (local receiver).
        loginManager.removeListener(this);
        EventBus.getDefault().unregister(this);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(authReceiver);
    }

    /**
     * 清除一些缓存数据
     */
    private static void clearCaches() {
        // 清除网络缓存
        com.android.volley.CookieStore.getInstance().clear();
        // 清除session数据
        QianbaoApplication.getInstance().clearSessionData();
    }

    /**
     * 启动登录页
     *
     * @param context
     * @param from
     */
    public static void startWithFrom(Context context, String from) {
        // The from extra steers later behaviour: "session" starts a service in initData and picks
        // the session branch in onLoginSuccess, while other values are compared with class names.
        // FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of this page
        // in the task.
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.putExtra("from", from);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(loginIntent);
    }

    public static void start(Context context) {
        // No from extra is set, so fromSource becomes null and onLoginSuccess takes its default
        // branch.
        Intent loginIntent = new Intent(context, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(loginIntent);
    }

    /**
     * 启动登录页
     *
     * @param activity
     * @param requestCode
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The caller's onActivityResult gets RESULT_OK from onLoginSuccess or RESULT_CANCELED from
        // onBackPressed.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultWithUser(Activity activity, String from, UserItem user,
            int requestCode) {
        // The UserItem travels as a serializable extra. initData uses it to fill the form only
        // when from equals the simple name of SwitchAccountActivity.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("user", user);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void bindListener() {
        // Back-key presses on dialogs go to KeyBackListener, which is given this activity.
        setOnDialogKeyBackListener(new KeyBackListener(this));
    }

    @Override
    public void initData() {

        // The image fetcher is rebuilt each time initData runs, including from onNewIntent, and is
        // handed to the account gallery adapter below.
        mImageFetcher = new com.android.bitmapfun.ImageFetcher(this);// 初始化图片加载器
        mImageFetcher.addImageCache(this);
        fromSource = getIntent().getStringExtra("from");
        // From the session page, the same service action used by updateSessionState is started at
        // once, before any login.
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("session")) {
            Intent service = new Intent(mContext, QianBaoService.class);
            service.setAction("65540");
            mContext.startService(service);
        }
        // 获取持久于SharedPreferences的上一次登录用户
        currentUser = UserShareedpreference.getUser(mContext);
        // currentUser, the last saved user, stays the reference for "did the account change"
        // checks. fillUser is what the form shows, and the account-switch page replaces it with
        // its own user.
        UserItem fillUser = currentUser;
        bottomWrapper.setVisibility(View.VISIBLE);
        // This check uses the simple class name, while redirectAfterLogin compares the full name
        // of MePageActivity, so callers must pass the matching form.
        if (SwitchAccountActivity.class.getSimpleName().equals(fromSource)) {
            bottomWrapper.setVisibility(View.GONE);
            loginUser = (UserItem) getIntent().getSerializableExtra("user");
            fillUser = loginUser;
        }
        String currentUserName = currentUser.getName();
        String fillUserName = fillUser.getName();
        // The avatar view replaces the cartoon when a last user exists or AccountStore holds any
        // account. For example, a first launch with no saved user and no accounts shows the
        // cartoon.
        setLoginViewsVisible(!TextUtils.isEmpty(currentUserName) || AccountStore.getInstance(this).getUserCount() > 0);
        // A named user gets its avatar from preferences and is added to AccountStore, so it
        // appears in the gallery.
        if (!TextUtils.isEmpty(fillUserName)) {
            fillUser.setAvatar(UserShareedpreference.getUserAvatar(this, fillUserName));
            AccountStore.getInstance(mContext).addUser(fillUser);
            // 上一次登录用户不为空，则默认填充到登录信息框中
            fillUserInfo(fillUser);

        }

        userAdapter = new AccountListAdapter(this, mImageFetcher, new UserItemSelectCallback(this));
        loginedUsersGallery.setAdapter(userAdapter);
        loginedUsersGallery.setOnItemLongClickListener(new RememberToggleLongClickListener(this));

        loginedUsersGallery.setOnItemClickListener(new UserItemClickListener(this));

        // Reset again here because initData also runs from onNewIntent, where onCreate does not
        // run.
        QianbaoApplication.isLoggedIn = false;
        QianbaoApplication.isLoginStateChanged = false;
        // Auto-login happens here when the chosen user has a saved password.
        fillAndLogin(fillUser);

    }

    /**
     * Null on either side means not the same user, while two empty names count as the same: "" and
     * "" returns true.
     */
    private static boolean isSameUser(String userName1, String userName2) {
        return userName1 != null && userName2 != null && userName2.equals(userName1);
    }

    /*
     * 登录成功事件 实现LoginListener的方法
     */
    @Override
    public final void onLoginSuccess(final UserInfoAfterLogin userInfo) {
        // Resets the retry budget. previousUserName comes from currentUser, the user saved before
        // this login, and is compared with the name just used to see whether the account changed.
        retryCount = 0;
        String previousUserName =
                currentUser == null ? "" : currentUser.getName();
        String currentUserName = loginUser == null ? "" : loginUser.getName();

        QianbaoApplication.isLoggedIn = true;

        // 保存用户名
        UserShareedpreference.saveUser(mContext, loginUser);

        // The avatar is saved under the name, then copied with the user id into loginUser before
        // AccountStore stores it, so the gallery shows the new avatar.
        UserShareedpreference.saveUserAvatar(mContext, currentUserName, userInfo.getAvatar());
        loginUser.setAvatar(userInfo.getAvatar());
        loginUser.setUserId(userInfo.getUserId());

        AccountStore.getInstance(this).addUser(loginUser);
        AccountStore.getInstance(this).save();

        // 登录成功，认为登录用户的验证码状态为正常
        UserShareedpreference.removeLoginUserVertifyCodeStatus(this, loginUser.getName());
        // Success clears both the stored verify-code requirement and any cached code for this
        // name.
        verifyCodes.remove(loginUser.getName());

        boolean sameAccount = false;

        // There are three cases by origin. From "session", services start only when the account
        // changed. From the unlock page, a changed account starts them, while the same account
        // goes to gesture drawing. From anywhere else, they start in both cases. sameAccount ends
        // up true only in the session branch with an unchanged user.
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals("session")) {
            // 从发消息页登陆过来的

            if (!isSameUser(previousUserName, currentUserName)) {
                // 更换登陆用户
                updateSessionState(true, true);
                sameAccount = false;
            } else {
                // Here updateSessionState(false, true) evaluates false || false and starts
                // nothing.
                updateSessionState(false, true);
                sameAccount = true;

            }
        } else if (!TextUtils.isEmpty(fromSource)
                && fromSource.equals(UnLockActivity.class.getSimpleName())) {
            // 从解锁页面登陆过来的
            if (!isSameUser(previousUserName, currentUserName)) {
                // 更换登陆用户
                sameAccount = false;
                updateSessionState(true, false);

            } else {
                // 同一用户，进入手势密码绘制页
                DrawGestureActivity.start(mContext);
                // The common code below still runs after this finish and calls finish again at the
                // end.
                this.finish();
            }

        } else {

            if (!isSameUser(previousUserName, currentUserName)) {
                // 更换登录用户时
                sameAccount = false;
                updateSessionState(true, false);
            } else {
                updateSessionState(false, false);
            }
        }

        // After the branch, the user id is passed on, the login-result broadcast carries
        // sameAccount, and LoginManager starts the IM service.
        Qianbao3Part.onLogin(userInfo.getUserId());

        LoginResponseReceiver.sendLoginResult(mContext, sameAccount);

        loginManager.startImService();

        setResult(RESULT_OK);// 回传值，供其他页面判断是否登录成功
        hideWaitingDialog();
        
        // Coming from the account-switch page, the main tab opens on the Me page before the
        // redirect check and finish.
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals(SwitchAccountActivity.class.getSimpleName())) {
        	  MainTabActivity.startWithFragment(this, MePageActivity.class.getName());
        }
        
        redirectAfterLogin();
        this.finish();

    }

    // 接受返回键返回的是 "未登录" 的 RESULT_CANCELED
    @Override
    public void onBackPressed() {
        // RESULT_CANCELED is set before super finishes the activity, so startForResult callers see
        // the cancel. redirectAfterLogin runs here too.
        setResult(RESULT_CANCELED);
        redirectAfterLogin();
        super.onBackPressed();
    }

    /**
     * 登录后跳转
     */
    final void redirectAfterLogin() {
        // Only a from value equal to the full class name of MePageActivity triggers this, opening
        // the main tab on the home fragment.
        if (!TextUtils.isEmpty(fromSource) && fromSource.equals(MePageActivity.class.getName())) {
            MainTabActivity.startWithFragment(this, HomepageFragment.class.getName());
        }
    }

    /**
     * 更换用户或非会话页登录时，启动消息服务及相关后台任务
     */
    private void updateSessionState(Boolean assumedFirst, Boolean andCondition) {

        // Services start unless assumedFirst is false and andCondition is true. So (true,true),
        // (true,false) and (false,false) start them, while (false,true), the session page with the
        // same user, does not.
        if (assumedFirst || !andCondition) {
            Intent service = new Intent(LoginActivity.this.mContext, QianBaoService.class);
            service.setAction("65540");
            LoginActivity.this.mContext.startService(service);
            LoginManager.getInstance().startSyncService();// 启动通讯录同步服务
            LoginManager.getInstance().startFriendsService();// 启动好友相关操作任务
            LoginManager.getInstance().startServiceAction65571();// 启动通知中心通知请求封装好的请求
        }

    }

    /**
     * 显示已登录用户列表
     *
     * @param isShow 是否显示
     */
    public final void toggleUserList(Boolean isShow) {
        // Showing with an empty adapter returns before anything changes. Otherwise the visibility
        // and arrow icon follow isShow, the selection moves to the middle item (index 2 of 5
        // accounts, or 1 of 3), and userListShown flips.
        if (isShow) {
            if (userAdapter.getCount() <= 0) {
                return;
            }
            loginedUsersGallery.setVisibility(View.VISIBLE);
            moreUserButton.setImageResource(R.drawable.icon_login_arrow_up);
        } else {
            loginedUsersGallery.setVisibility(View.GONE);
            moreUserButton.setImageResource(R.drawable.icon_login_arrow_down);
        }

        loginedUsersGallery.setSelection(userAdapter.getCount() / 2);
        userListShown = !userListShown;

    }

    UserItem currentUser;

    UserItem loginUser;

    /**
     * 登录失败回调
     */
    @Override
    public final void onLoginFailed(String msg, int loginType, String data) {
        // The global login and gesture-lock flags are reset on every failure, before the type is
        // examined.
        QianbaoApplication.isLoggedIn = false;
        GestureLockUtil.isLocked = false;
        SessionItem item = new SessionItem();
        item.clear();
        // On the first type-1 failure, the stored TGT is saved as an empty string and doLogin runs
        // again with no toast. Once retryCount is 1, later type-1 failures fall through to the
        // toast until a success resets it.
        if (loginType == 1) {
            // 首次失败时清空 TGT 并重试一次
            if (retryCount <= 0) {
                SessionItem session = new SessionItem();
                session.saveTGT("");
                retryCount++;
                doLogin();
                return;
            }

        } else if (loginType == -1000) {

            // 之后登录需要输入图片验证码
            verifyCodes.remove(loginUser.getName());
            // After a -1000 result, this name is marked with status 1, so the next doLogin asks
            // for the image code.
            UserShareedpreference.saveLoginUserVertifyCodeStatus(this, loginUser.getName(), 1);
        } else if (loginType == 9901) {
            // 登录黑名单
            LoginBlackUserActivity.start(this, loginUser.getName());
            // The blacklist page replaces the toast, so the dialog is hidden and the method
            // returns.
            hideWaitingDialog();
            return;
        } else if (loginType == -1001) {

            // With -1001, the verify page opens only when data is non-empty, and the toast below
            // is still shown.
            if (!TextUtils.isEmpty(data)) {
                LoginVerifyActivity.start(this, data, loginUser.getName());
            }
        }

        // Every path that did not return earlier ends here, hiding the dialog and showing the
        // server message.
        hideWaitingDialog();
        ShowUtils.showToast(mContext, msg);
    }

    @Override
    protected void onActivityResult(int reqestCode, int resultCode, Intent data) {
        super.onActivityResult(reqestCode, resultCode, data);

        // 101: 验证页返回的答案
        if (reqestCode == 101 && resultCode == RESULT_OK && data != null) {

            // Request 101 with RESULT_OK carries an answer that LoginManager submits, with the
            // waiting dialog shown again. An empty or missing answer does nothing.
            String answer = data.getStringExtra("answer");
            if (!TextUtils.isEmpty(answer)) {
                showWaitingDialog();
                loginManager.submitMiBaoAnswer(answer);
            }

        } else {
            // Any other result is first offered to a pending Weibo SSO handler, which is cleared
            // after one use. Request code 11101 then goes to the Tencent SDK with the QQ listener
            // created in the button handler.
            if (QianbaoShareWeibo.mSsoHandler != null) {
                QianbaoShareWeibo.mSsoHandler.authorizeCallBack(reqestCode, resultCode, data);
                QianbaoShareWeibo.mSsoHandler = null;
            }

            if (reqestCode == 11101 && qqListener != null) {
                Tencent.onActivityResultData(reqestCode, resultCode, data, qqListener);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked. The touch position is compared with each collected
        // EditText's window bounds using strict inequalities, so an edge counts as outside: a
        // field at (20,300) sized 400x80 accepts x strictly between 20 and 420 and y strictly
        // between 300 and 380.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // get all editTexts

            if ((editTexts == null) || (editTexts.size() == 0)) {
                return super.dispatchTouchEvent(ev);
            }
            Iterator<View> i = editTexts.iterator();
            View v;

            while (i.hasNext()) {
                v = i.next();

                int[] l = {
                        0, 0
                };
                v.getLocationInWindow(l);
                int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
                if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                    // 点击在输入框内，则不隐藏软键盘
                    return super.dispatchTouchEvent(ev);
                }
            }

            // A touch outside every field hides the keyboard when a focused view with a window
            // token exists. The event is still dispatched normally.
            if (this.getCurrentFocus() != null) {
                if (this.getCurrentFocus().getWindowToken() != null) {
                    ShowUtils.hideSoftInput(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);

    }

    /**
     * 删除或选中已登录用户列表中的用户
     *
     * @param isDelete 为真时删除该用户，否则选中该用户并登录
     */
    static void handleUserItem(LoginActivity activity, UserItem item, Boolean isDelete) {
        if (item != null) {
            if (isDelete) {
                AccountStore.getInstance(activity).removeUser(item);
                AccountStore.getInstance(activity).save();
                // The saved last user is cleared only when the deleted entry's name matches
                // currentUser's, and both names must be non-empty.
                if (!TextUtils.isEmpty(activity.currentUser.getName()) && !TextUtils.isEmpty(item.getName())
                        && activity.currentUser.getName().equals(item.getName())) {
                    UserShareedpreference.clearUser(activity);
                }
                activity.userAdapter.notifyDataSetChanged();
                // Deleting the last account collapses the list and switches back to the cartoon
                // view.
                if (activity.userAdapter.getCount() <= 0) {
                    activity.toggleUserList(Boolean.valueOf(false));
                    activity.setLoginViewsVisible(false);
                }
            }
            String inputName = activity.nameEdit.getText().toString();
            // If the deleted account is the one in the name field, both fields and the avatar are
            // cleared. Deleting any other account leaves the form alone.
            if (isDelete && !TextUtils.isEmpty(inputName) && !TextUtils.isEmpty(item.getName())
                    && inputName.equals(item.getName())) {
                activity.nameEdit.setText("");
                activity.passwordEdit.setText("");
                activity.userAvatar.setController(FrescoImageControllerFactory.staticInstance(""));
            } else if (!isDelete) {
                // Selecting fills the form and collapses the list, then fillAndLogin logs in at
                // once if the item has a password.
                activity.nameEdit.setText(item.getName());
                activity.passwordEdit.setText(item.getPassword());
                activity.userAvatar.setController(FrescoImageControllerFactory.staticInstance(item.getAvatar()));
                activity.toggleUserList(Boolean.valueOf(false));
                activity.fillAndLogin(item);
                activity.loginedUsersGallery.setVisibility(View.GONE);
            }
        }
    }

    private final class ButtonClickListener implements View.OnClickListener {
        private ButtonClickListener() {}

        @Override
        public final void onClick(View v) {
            // The click goes to an event tracer and the keyboard is hidden before dispatch. The
            // cast requires mContext to be an Activity.
            NBSEventTrace.onClickEvent(v);
            ShowUtils.hideSoftInput((Activity) mContext);
            switch (v.getId()) {
                case R.id.login_bt:
                    doLogin();
                    break;
                case R.id.register_bt:
                    // Registration is started with request code 100.
                    startActivityForResult(new Intent(LoginActivity.this.mContext,
                            RegisterStep1Page.class), 100);
                    break;
                case R.id.forget_pwd_bt:
                    // Opens the password page with argument 2 and the name currently typed.
                    UpdatePasswordActivity.launch(LoginActivity.this,
                            2,
                            nameEdit.getText().toString());

                    break;
                case R.id.sina_login_btn:
                    // Each third-party login first clears caches and blanks the password in both
                    // the saved user and the field. A later initData then finds no stored password
                    // and does not auto-login as the old account.
                    clearCaches();
                    UserItem user = UserShareedpreference.getUser(mContext);
                    user.setPassword("");
                    UserShareedpreference.saveUser(mContext, user);

                    passwordEdit.setText("");
                    QianbaoShareWeibo.weiboLogin(LoginActivity.this,
                            new LoginHandler(LoginActivity.this));

                    break;

                case R.id.qq_login_btn:
                    clearCaches();
                    user = UserShareedpreference.getUser(mContext);
                    user.setPassword("");
                    UserShareedpreference.saveUser(mContext, user);
                    passwordEdit.setText("");
                    LoginHandler qqHandler = new LoginHandler(LoginActivity.this);
                    // qqListener is kept in the field so onActivityResult can pass request 11101
                    // to it.
                    qqListener = new QianbaoShareQQ.QQBaseUiListener(LoginActivity.this, qqHandler);
                    QianbaoShareQQ.qq_login(LoginActivity.this, QianbaoApplication.tencent, qqHandler, qqListener);
                    break;

                case R.id.wx_login_btn:
                    clearCaches();
                    user = UserShareedpreference.getUser(mContext);
                    user.setPassword("");
                    UserShareedpreference.saveUser(mContext, user);
                    passwordEdit.setText("");
                    // authReceiver, registered in onCreate, listens for the WeChat auth result
                    // action.
                    QianbaoLoginWX
                            .getInstance()
                            .WXLogin(LoginActivity.this, new LoginHandler(LoginActivity.this), false);

                    break;

                default:
                    break;
            }
        }
    }

    // 微信授权处理广播接受者
    private BroadcastReceiver authReceiver = new AuthResultReceiver(this);

    // qq登录回调
    private IUiListener qqListener;

    /**
     * Recursively walks the subtree, adding each EditText child to editTexts and creating the list
     * on the first find. It returns the field, which stays null when no EditText exists.
     */
    private List<View> collectEditTexts(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childView = group.getChildAt(i);
                if (childView instanceof EditText) {
                    if (editTexts == null) {
                        editTexts = new ArrayList<View>();
                    }
                    editTexts.add(childView);
                }
                collectEditTexts(childView);
            }
        }
        return editTexts;
    }

}
