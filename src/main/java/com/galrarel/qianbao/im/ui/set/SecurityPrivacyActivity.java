/*
 * Drives the security-and-privacy settings screen, where each row shows whether a protection
 * (phone, email, trade and login passwords, password protection, device verification, gesture
 * lock, QQ, Weibo, WeChat) is set and opens the flow that changes it. initData registers a local
 * WeChat-auth receiver, which onDestroy unregisters, and sends two server requests whose listener
 * classes report back through the package-private and public methods here. Each onResume reloads
 * the cached flags from the HomeUserInfo singleton through refreshStatus and asks the server again
 * for the device-verification state. Gesture-lock changes go through a password check that returns
 * by request code to onActivityResult, which also forwards Weibo and QQ login results to their SDK
 * handlers.
 */
package com.galrarel.qianbao.im.ui.set;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.config.AppConfig;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.security.CheckSecurityBindModel;
import com.galrarel.qianbao.im.model.security.SecurityStatus;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.net.http.QBStringDataModel;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.UiMarker;
import com.galrarel.qianbao.im.ui.gesturelock.AppBackgroundChecker;
import com.galrarel.qianbao.im.ui.gesturelock.DrawGestureActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.share.QianbaoShareQQ;
import com.galrarel.qianbao.im.utils.share.QianbaoShareWeibo;
import com.galrarel.qianbao.im.utils.sharedpreference.GestureSharedPreference;
import com.galrarel.qianbao.im.utils.thirdlogin.QianbaoLoginWX;
import com.galrarel.qianbao.im.views.MyPromptDialog;
import com.galrarel.qianbao.im.views.MySelectedDialog;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SecurityPrivacyActivity extends BaseActivity implements View.OnClickListener, UiMarker {
    private RelativeLayout phoneBindLayout;
    private TextView phoneStatusText;
    private RelativeLayout payPasswordLayout;
    private TextView payPasswordStatusText;
    private RelativeLayout loginPasswordLayout;
    private TextView loginPasswordStatusText;
    /**
     * Request code given to PasswordHelper.verifyPassword for the change-gesture row; a RESULT_OK
     * with this code opens the gesture drawing screen.
     */
    final int requestChangeGesture = 4;
    private RelativeLayout thirdAccountLayout;
    private TextView thirdStatusText;
    private RelativeLayout emailBindLayout;
    private TextView emailStatusText;
    private RelativeLayout passwordProtectLayout;
    private TextView passwordProtectStatusText;
    private RelativeLayout wechatBindLayout;
    private TextView wechatStatusText;
    private RelativeLayout weiboBindLayout;
    private TextView weiboStatusText;
    private RelativeLayout qqBindLayout;
    private TextView qqStatusText;
    private RelativeLayout deviceVerifyLayout;
    private ImageView deviceVerifyCheck;
    private RelativeLayout gesturePasswordLayout;
    private ImageView gesturePasswordCheck;
    private RelativeLayout gestureChangeLayout;
    private RelativeLayout securityDetectLayout;
    private TextView securityScoreText;
    /**
     * hasLoginPassword, bindingThirdType, bindingPhone, bindingEmail and hasTradePassword are
     * copies of HomeUserInfo values taken in refreshStatus; onClick branches on them, so they are
     * only as fresh as the last resume.
     */
    private boolean hasLoginPassword;
    /**
     * refreshStatus maps 0 to unbound, 1 to QQ and 2 to Weibo; any other value leaves the
     * third-account row as it was.
     */
    private int bindingThirdType;
    private String bindingPhone;
    private String bindingEmail;
    private boolean hasTradePassword;
    /**
     * Created in initData and read in refreshStatus for the last detection score, so refreshStatus
     * needs initData to have run first.
     */
    private GestureSharedPreference gesturePreference;
    private Drawable arrowDrawable;
    private Drawable foundPointDrawable;
    /**
     * deviceVerifyOn picks whether a click on the device row sends the close or the open request;
     * passwordProtectSet picks the action type passed to the password-protection callback.
     */
    boolean deviceVerifyOn;
    boolean passwordProtectSet;

    /**
     * boundColor marks rows that are set or bound and is also written as a plain int into the
     * score HTML; unboundColor marks rows still to be set.
     */
    private int boundColor = Color.parseColor("#90909b");
    private int unboundColor = Color.parseColor("#c2c2d0");
    /**
     * Null until the QQ row is clicked while QQ is unbound; onActivityResult only forwards QQ
     * results once it exists.
     */
    IUiListener qqUiListener;
    /**
     * An empty or null id means that platform is not bound; the setters below store these ids and
     * redraw the matching row.
     */
    String qqId;
    String weiboId;
    String wechatId;
    /**
     * Request code for the gesture on/off row; its result in onActivityResult toggles the lock
     * rather than always setting it.
     */
    final int requestSetGesture = 3;

    /**
     * Convenience launcher; it adds no extras, since the screen loads all its state itself.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SecurityPrivacyActivity.class));
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results drive the gesture flow; the Weibo and QQ forwarding below runs
        // for every result code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestSetGesture:
                    // A pattern already stored means the password check was for turning the lock
                    // off, so the pattern is cleared and the row redrawn; with no pattern the user
                    // is sent to draw a new one.
                    if (AppBackgroundChecker.hasPattern()) {//关闭手势密码
                        AppBackgroundChecker.savePattern(null);
                        updateGestureStatus();
                        ShowUtils.showToast(mContext, R.string.close_gesture_pwd);
                    } else {//打开手势密码
                        startActivity(new Intent(this, DrawGestureActivity.class));
                    }
                    break;
                // Changing the gesture always leads to drawing a new pattern after the password
                // check, whatever is stored now.
                case requestChangeGesture:
                    startActivity(new Intent(this, DrawGestureActivity.class));
                    break;
            }
        }
        // Any activity result is offered to the pending Weibo SSO handler, which is then cleared
        // so a later result is not delivered to it again.
        if (QianbaoShareWeibo.mSsoHandler != null) {
            QianbaoShareWeibo.mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
            QianbaoShareWeibo.mSsoHandler = null;
        }
        // Only request code 11101 is handed to Tencent.onActivityResultData, together with the
        // listener created when the QQ row was clicked.
        if (requestCode == 11101) {
            if (qqUiListener != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener);
            }
        }
    }

    @Override public int getLayoutId() {
        return R.layout.setting_security_privacy;
    }

    @Override protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.securuty_center);
    }

    /**
     * Looks up every row and status view once; the two drawables loaded at the end are reused by
     * updatePasswordProtectStatus on each refresh.
     */
    @Override public void initViews(Context context, View contentView) {
        securityDetectLayout = (RelativeLayout) findViewById(R.id.rl_security_detect);
        securityScoreText = (TextView) findViewById(R.id.tv_security_score);
        phoneBindLayout = (RelativeLayout) findViewById(R.id.rl_phone_bind);
        phoneStatusText = (TextView) findViewById(R.id.tv_phone_status);
        payPasswordLayout = (RelativeLayout) findViewById(R.id.rl_paypassword_set);
        payPasswordStatusText = (TextView) findViewById(R.id.tv_paypassword_status);
        loginPasswordLayout = (RelativeLayout) findViewById(R.id.rl_loginpassword_set);
        loginPasswordStatusText = (TextView) findViewById(R.id.tv_loginpassword_status);
        passwordProtectLayout = (RelativeLayout) findViewById(R.id.rl_password_protect_set);
        passwordProtectStatusText = (TextView) findViewById(R.id.tv_password_protect_status);
        deviceVerifyLayout = (RelativeLayout) findViewById(R.id.rl_deviceverify_set);
        deviceVerifyCheck = (ImageView) findViewById(R.id.ck_deviceverify_status);
        gesturePasswordLayout = (RelativeLayout) findViewById(R.id.rl_gesturepassword_set);
        gesturePasswordCheck = (ImageView) findViewById(R.id.ck_gesturepassword_status);
        gestureChangeLayout = (RelativeLayout) findViewById(R.id.rl_gesturepassword_change);
        thirdAccountLayout = (RelativeLayout) findViewById(R.id.rl_third_account);
        thirdStatusText = (TextView) findViewById(R.id.tv_third_status);
        wechatBindLayout = (RelativeLayout) findViewById(R.id.rl_wechat_bind);
        wechatStatusText = (TextView) findViewById(R.id.tv_wechat_status);
        weiboBindLayout = (RelativeLayout) findViewById(R.id.rl_weibo_bind);
        weiboStatusText = (TextView) findViewById(R.id.tv_weibo_status);
        qqBindLayout = (RelativeLayout) findViewById(R.id.rl_qq_bind);
        qqStatusText = (TextView) findViewById(R.id.tv_qq_status);
        emailBindLayout = (RelativeLayout) findViewById(R.id.rl_email_bind);
        emailStatusText = (TextView) findViewById(R.id.tv_email_status);
        foundPointDrawable = getResources().getDrawable(R.drawable.icon_found_point);
        arrowDrawable = getResources().getDrawable(R.drawable.arrow);
    }

    /**
     * All thirteen clickable rows share this activity as listener, so onClick dispatches on the
     * view id.
     */
    @Override public void bindListener() {
        securityDetectLayout.setOnClickListener(this);
        phoneBindLayout.setOnClickListener(this);
        payPasswordLayout.setOnClickListener(this);
        loginPasswordLayout.setOnClickListener(this);
        passwordProtectLayout.setOnClickListener(this);
        deviceVerifyLayout.setOnClickListener(this);
        gesturePasswordLayout.setOnClickListener(this);
        gestureChangeLayout.setOnClickListener(this);
        thirdAccountLayout.setOnClickListener(this);
        wechatBindLayout.setOnClickListener(this);
        weiboBindLayout.setOnClickListener(this);
        qqBindLayout.setOnClickListener(this);
        emailBindLayout.setOnClickListener(this);
    }

    @Override public void initData() {
        // Listens on a local broadcast for the WeChat auth result; registration here is paired
        // with unregisterReceiver in onDestroy.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(weixinAuthReceiver, new IntentFilter("auth.result.from.weixin.action"));

        gesturePreference = new GestureSharedPreference();

        // Server errors for the security status request go to a listener that ignores them, so a
        // failure leaves the rows as refreshStatus drew them from HomeUserInfo.
        getDataFromServer(1, ServerUrl.URL_SECURITY_STAUTS, SecurityStatus.class, new SecurityStatusResponseListener(this), new SecurityStatusErrorIgnoreListener(this));

        HashMap<String, String> map = new HashMap<String, String>();
        String userId = HomeUserInfo.getInstance().getUserId();
        // The signature input is the user id followed by AppConfig.appSecret; only the output of
        // Utils.getSign is sent, under "sign", next to the plain userId.
        String sign = userId + AppConfig.appSecret;

        map.put("userId", userId);
        map.put("sign", com.galrarel.qianbao.im.utils.Utils.getSign(sign));
        // The bind-check response is handled by PrivacyBindResponseListener, which receives this
        // activity; failures are again ignored.
        getDataFromServer(1, ServerUrl.URL_CHECK_SECURITY_BIND, map, CheckSecurityBindModel.class, new PrivacyBindResponseListener(this), new SecurityErrorIgnoreListener(this));
    }

    /**
     * Redraws every row on each resume, so HomeUserInfo changes made while another screen was on
     * top show up on return.
     */
    @Override protected void onResume() {
        super.onResume();
        refreshStatus();

        // Device verification is asked for again on every resume, not only once; errors go to the
        // shared mErrorListener.
        getDataFromServer(1, ServerUrl.URL_CHECK_DEVICE_VERIFY, null, QBStringDataModel.class, new DeviceVerifyResponseListener(this), mErrorListener);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(weixinAuthReceiver);
    }

    /**
     * Copies seven values from HomeUserInfo into fields first, then redraws each row from those
     * fields in turn.
     */
    final void refreshStatus() {
        bindingPhone = HomeUserInfo.getInstance().getBindingMobile();
        bindingEmail = HomeUserInfo.getInstance().getBindingEmail();
        hasLoginPassword = HomeUserInfo.getInstance().isPassword();
        // The trade-password flag is an int; only the value 1 counts as set, so 0 or any other
        // value shows the set prompt.
        hasTradePassword = HomeUserInfo.getInstance().getTradePassword() == 1;
        bindingThirdType = HomeUserInfo.getInstance().getBindingThird();
        passwordProtectSet = HomeUserInfo.getInstance().isPasswordProtect();
        deviceVerifyOn = HomeUserInfo.getInstance().isDeviceVerify();
        // A bound phone is shown masked through Utils.encryptPhone; an empty or null number shows
        // the bind prompt in the unbound colour.
        if (!TextUtils.isEmpty(bindingPhone)) {
            phoneStatusText.setText(Utils.encryptPhone(bindingPhone));
            phoneStatusText.setTextColor(boundColor);
        } else {
            phoneStatusText.setText(R.string.immediate_bind);
            phoneStatusText.setTextColor(unboundColor);
        }

        if (hasTradePassword) {
            payPasswordStatusText.setText(R.string.change);
            payPasswordStatusText.setTextColor(boundColor);
        } else {
            payPasswordStatusText.setText(R.string.immediate_set);
            payPasswordStatusText.setTextColor(unboundColor);
        }

        if (hasLoginPassword) {
            loginPasswordStatusText.setText(R.string.change);
            loginPasswordStatusText.setTextColor(boundColor);
        } else {
            loginPasswordStatusText.setText(R.string.immediate_set);
            loginPasswordStatusText.setTextColor(unboundColor);
        }

        updatePasswordProtectStatus();

        // A bound third account makes the row unclickable, so the bind dialog can only open while
        // bindingThirdType is 0.
        if (bindingThirdType == 0) {
            thirdAccountLayout.setClickable(true);
            thirdStatusText.setText(R.string.immediate_bind);
            thirdStatusText.setTextColor(unboundColor);
        } else if (bindingThirdType == 1) {
            thirdAccountLayout.setClickable(false);
            thirdStatusText.setText("已绑定QQ");
            thirdStatusText.setTextColor(boundColor);
        } else if (bindingThirdType == 2) {
            thirdAccountLayout.setClickable(false);
            thirdStatusText.setText("已绑定微博");
            thirdStatusText.setTextColor(boundColor);
        }

        updateDeviceVerifyStatus();
        updateGestureStatus();

        if (!TextUtils.isEmpty(bindingEmail)) {
            emailStatusText.setText(Utils.encryptEmail(bindingEmail));
            emailStatusText.setTextColor(boundColor);
        } else {
            emailStatusText.setText(R.string.immediate_bind);
            emailStatusText.setTextColor(unboundColor);
        }

        // The third-party ids do not come from HomeUserInfo; calling the setters with the cached
        // ids redraws those rows without changing them.
        setWechatId(wechatId);
        setWeiboId(weiboId);
        setQqId(qqId);
        int lastSecurityScore = gesturePreference.getDetectScore();
        // The score line is built as HTML with boundColor written as a decimal int in the font
        // tag; a stored score of 85 renders the label followed by "85分".
        securityScoreText.setText(Html.fromHtml("<font color=" + boundColor + ">上次得分：</font>" + "<font color=" + "-65536>" + lastSecurityScore + "分</font>"));
    }

    @Override public void onClick(View v) {
        // Each click is passed to NBSEventTrace before the switch dispatches on the view id.
        NBSEventTrace.onClickEvent(v);

        switch (v.getId()) {
            case R.id.rl_security_detect://安全指数检测

                Intent intent = new Intent(this, SecurityDetectActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_phone_bind://手机绑定
                new PhoneBindHelper(this).requestToPhoneBind();
                break;

            case R.id.rl_paypassword_set://交易密码设置
                // With a trade password set, a two-item menu offers change and forget;
                // TradePasswordOptionsClickListener decides what each choice does.
                if (hasTradePassword) {
                    final MySelectedDialog mySelectedDialog = new MySelectedDialog(mContext, 1);
                    List<DialogItemContent> list = new ArrayList<>();
                    DialogItemContent dialogItemContent = new DialogItemContent();
                    dialogItemContent.item_content = "修改交易密码";
                    dialogItemContent.textColor = getResources().getColor(R.color.black);
                    list.add(dialogItemContent);
                    DialogItemContent dialogItemContent2 = new DialogItemContent();
                    dialogItemContent2.item_content = "忘记交易密码";
                    dialogItemContent2.textColor = getResources().getColor(R.color.color_fd472b);
                    list.add(dialogItemContent2);
                    mySelectedDialog.setListContent(list);
                    mySelectedDialog.setTitleVisiable(false);
                    mySelectedDialog.setTitle(R.string.operate);
                    mySelectedDialog.setClickListener(new TradePasswordOptionsClickListener(this));
                    mySelectedDialog.showDialog();
                } else {
                    // Without a trade password the bind checker runs first with
                    // PrivacyTradePasswordCallback and the set-trade-password tip.
                    new SecurityBindingChecker(this).checkBindParams(new PrivacyTradePasswordCallback(this), R.string.set_trade_password_tips);
                }
                break;

            case R.id.rl_loginpassword_set://登录密码设置
                // An existing login password goes through the bind checker with
                // SetTradePasswordConfirmCallback; with none the user goes straight to
                // SetLoginPasswordActivity.
                if (hasLoginPassword) {
                    new SecurityBindingChecker(this).checkBindParams(new SetTradePasswordConfirmCallback(this), R.string.tips);
                } else {
                    intent = new Intent(mContext, SetLoginPasswordActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.rl_password_protect_set://密保设置

                // Action type 2 is used when password protection is already set and 1 when it is
                // not; PrivacyCardTypeCallback receives that value.
                int actionType = passwordProtectSet ? 2 : 1;
                new SecurityBindingChecker(this).checkBindParams(new PrivacyCardTypeCallback(this, actionType), R.string.tips);
                break;

            case R.id.rl_deviceverify_set://设备认证
                // A waiting dialog is shown before either request; the close and open requests use
                // different response listeners and share mErrorListener for failures.
                if (deviceVerifyOn) {
                    showWaitingDialog();
                    getDataFromServer(1, ServerUrl.URL_CLOSE_DEVICE_VERIFY, null, QBStringDataModel.class, new DeviceVerifyDisableResponseListener(this), mErrorListener);
                } else {
                    showWaitingDialog();
                    getDataFromServer(1, ServerUrl.URL_OPEN_DEVICE_VERIFY, null, QBStringDataModel.class, new DeviceVerifyStatusResponseListener(this), mErrorListener);
                }
                break;

            case R.id.rl_gesturepassword_set://手势密码设置
                // The gesture lock needs a login password; without one the user is prompted to set
                // it, and with one the check returns via onActivityResult with requestSetGesture.
                if (hasLoginPassword) {
                    new PasswordHelper(this).verifyPassword(requestSetGesture);
                } else {
                    new PasswordHelper(this).showSetLoginPasswordDialog();
                }
                break;

            case R.id.rl_gesturepassword_change://手势修改
                new PasswordHelper(this).verifyPassword(requestChangeGesture);
                break;

            case R.id.rl_wechat_bind://微信绑定
                // An empty WeChat id starts a WeChat login with the bind flag true; a bound id
                // opens the unbind dialog with type 3.
                if (TextUtils.isEmpty(wechatId)) {
                    QianbaoLoginWX.getInstance().WXLogin(this, new ThirdLoginBindHandler(this), true);
                } else {
                    showUnbindDialog(3);
                }
                break;

            case R.id.rl_weibo_bind://微博绑定
                // Same pattern for Weibo: empty id starts the login, a bound id opens unbind type
                // 2.
                if (TextUtils.isEmpty(weiboId)) {
                    QianbaoShareWeibo.weiboLogin(this, new ThirdLoginBindHandler(this), true);
                } else {
                    showUnbindDialog(2);
                }
                break;

            case R.id.rl_qq_bind://QQ绑定
                if (TextUtils.isEmpty(qqId)) {
                    // The same handler is shared by the stored UI listener and the login call;
                    // storing qqUiListener first lets onActivityResult forward the QQ result to
                    // it.
                    ThirdLoginBindHandler qqBindHandler = new ThirdLoginBindHandler(this);
                    qqUiListener = new QianbaoShareQQ.QQBaseUiListener(this, qqBindHandler);
                    QianbaoShareQQ.qq_login(this, QianbaoApplication.tencent, qqBindHandler, true, qqUiListener);
                } else {
                    showUnbindDialog(1);
                }
                break;
            case R.id.rl_third_account://绑定第三方帐号
                // The third-account dialog offers Weibo and QQ; each option's listener gets the
                // dialog along with this activity.
                final MyPromptDialog bindThirdDialog = new MyPromptDialog(this);
                bindThirdDialog.setButtonVisiableModel(4);
                bindThirdDialog.setTitle(R.string.third_account);
                View dialogView = LayoutInflater.from(mContext).inflate(R.layout.dialog_bind_third_account, null);
                TextView weiboLogin = (TextView) dialogView.findViewById(R.id.weibo);
                TextView qqLogin = (TextView) dialogView.findViewById(R.id.qq);
                weiboLogin.setOnClickListener(new WeiboLoginClickListener(this, bindThirdDialog));
                qqLogin.setOnClickListener(new QqLoginClickListener(this, bindThirdDialog));
                bindThirdDialog.setCustomView(dialogView);
                bindThirdDialog.showDialog();
                break;

            case R.id.rl_email_bind://邮箱绑定
                // Email binding starts by asking for the password-protection question, passing the
                // current email, which may be empty.
                EmailBindApi.requestPasswordProtectQuestion(this, bindingEmail, mErrorListener);
                break;
        }
    }

    /**
     * Types 1, 2 and 3 build the same layout with QQ, Weibo or WeChat hint text and pass "qq",
     * "wb" or "wx" to the confirm listener; any other type returns without a dialog.
     */
    private void showUnbindDialog(final int bindType) {
        final Dialog commonDialog;
        StringBuilder sb = new StringBuilder();
        switch (bindType) {
            case 1:
                commonDialog = new Dialog(this, R.style.BankListDialog);
                commonDialog.setContentView(R.layout.dialog_unbind_status);
                sb.append(getString(R.string.qq_unbind_hint));
                TextView descText = (TextView) commonDialog.findViewById(R.id.desc);
                descText.setText(sb.toString());
                commonDialog.findViewById(R.id.back_btn).setOnClickListener(new PrivacyDismissClickListener(this, commonDialog));
                commonDialog.findViewById(R.id.tv_cancel_btn).setOnClickListener(new PrivacyDismissDialogListener(this, commonDialog));
                Button positiveBtn = (Button) commonDialog.findViewById(R.id.tv_btn);
                positiveBtn.setOnClickListener(new UnbindThirdPartyClickListener(this, "qq", bindType, commonDialog));
                break;
            case 2:
                commonDialog = new Dialog(this, R.style.BankListDialog);
                commonDialog.setContentView(R.layout.dialog_unbind_status);
                sb.append(getString(R.string.weibo_unbind_hint));
                TextView descText2 = (TextView) commonDialog.findViewById(R.id.desc);
                descText2.setText(sb.toString());
                commonDialog.findViewById(R.id.back_btn).setOnClickListener(new PrivacyDismissClickListener(this, commonDialog));
                commonDialog.findViewById(R.id.tv_cancel_btn).setOnClickListener(new PrivacyDismissDialogListener(this, commonDialog));
                Button positiveBtn2 = (Button) commonDialog.findViewById(R.id.tv_btn);
                positiveBtn2.setOnClickListener(new UnbindThirdPartyClickListener(this, "wb", bindType, commonDialog));
                break;
            case 3:
                commonDialog = new Dialog(this, R.style.BankListDialog);
                commonDialog.setContentView(R.layout.dialog_unbind_status);
                sb.append(getString(R.string.wechat_unbind_hint));
                TextView descText3 = (TextView) commonDialog.findViewById(R.id.desc);
                descText3.setText(sb.toString());
                commonDialog.findViewById(R.id.back_btn).setOnClickListener(new PrivacyDismissClickListener(this, commonDialog));
                commonDialog.findViewById(R.id.tv_cancel_btn).setOnClickListener(new PrivacyDismissDialogListener(this, commonDialog));
                Button positiveBtn3 = (Button) commonDialog.findViewById(R.id.tv_btn);
                positiveBtn3.setOnClickListener(new UnbindThirdPartyClickListener(this, "wx", bindType, commonDialog));
                break;
            default:
                return;
        }

        // Touching outside does not close the dialog, so only its back, cancel or confirm buttons
        // end it.
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }

    /**
     * The selected state of the device-verification image mirrors deviceVerifyOn; callers set the
     * field before calling this.
     */
    final void updateDeviceVerifyStatus() {
        if (deviceVerifyOn) {
            deviceVerifyCheck.setSelected(true);
        } else {
            deviceVerifyCheck.setSelected(false);
        }
    }

    /**
     * Reads the stored pattern from AppBackgroundChecker, not from a cached field, so it reflects
     * a pattern cleared in onActivityResult at once; the change row is visible only while a
     * pattern exists.
     */
    private void updateGestureStatus() {
        if (AppBackgroundChecker.hasPattern()) {
            gestureChangeLayout.setVisibility(View.VISIBLE);
            gesturePasswordCheck.setSelected(true);
        } else {
            gestureChangeLayout.setVisibility(View.GONE);
            gesturePasswordCheck.setSelected(false);
        }
    }

    /**
     * An unset state adds the found-point drawable on the left; the arrow on the right is shown in
     * both states.
     */
    final void updatePasswordProtectStatus() {
        if (passwordProtectSet) {
            passwordProtectStatusText.setText(R.string.change);
            passwordProtectStatusText.setTextColor(boundColor);
            passwordProtectStatusText.setCompoundDrawablesWithIntrinsicBounds(null, null, arrowDrawable, null);
        } else {
            passwordProtectStatusText.setText(R.string.immediate_set);
            passwordProtectStatusText.setTextColor(unboundColor);
            passwordProtectStatusText.setCompoundDrawablesWithIntrinsicBounds(foundPointDrawable, null, arrowDrawable, null);
        }
    }

    /**
     * Public setter used by bind callbacks; stores the id and redraws the WeChat row, treating
     * null and empty alike as unbound.
     */
    public final void setWechatId(String wechatId) {
        this.wechatId = wechatId;

        if (!TextUtils.isEmpty(wechatId)) {
            wechatStatusText.setText(R.string.bind_has);
            wechatStatusText.setTextColor(boundColor);
        } else {
            wechatStatusText.setText(R.string.immediate_bind);
            wechatStatusText.setTextColor(unboundColor);
        }
    }

    /**
     * Same contract as setWechatId, for the Weibo row.
     */
    public final void setWeiboId(String weiboId) {
        this.weiboId = weiboId;

        if (!TextUtils.isEmpty(weiboId)) {
            weiboStatusText.setText(R.string.bind_has);
            weiboStatusText.setTextColor(boundColor);
        } else {
            weiboStatusText.setText(R.string.immediate_bind);
            weiboStatusText.setTextColor(unboundColor);
        }
    }

    /**
     * Same contract as setWechatId, for the QQ row.
     */
    public final void setQqId(String qqId) {
        this.qqId = qqId;

        if (!TextUtils.isEmpty(qqId)) {
            qqStatusText.setText(R.string.bind_has);
            qqStatusText.setTextColor(boundColor);
        } else {
            qqStatusText.setText(R.string.immediate_bind);
            qqStatusText.setTextColor(unboundColor);
        }
    }

    /** 忘记支付密码：打开重设支付密码的网页 */
    static void startSetTradePassword(SecurityPrivacyActivity activity) {
        // The reset page address goes under the "url" extra key of HTMLViewerActivity.
        Intent intent = new Intent(activity, HTMLViewerActivity.class);
        intent.putExtra("url", ServerUrl.URL_RESET_TRADE_PASSWORD);
        activity.startActivity(intent);
    }

    /** 设备验证的提示对话框（重新设置或首次设置），返回和确认都关闭它 */
    static void showDeviceVerifyDialog(SecurityPrivacyActivity activity, int layoutId) {
        // The given layout must contain back_btn and tv_btn views; without either, findViewById
        // returns null and setting its listener throws.
        Dialog dialog = new Dialog(activity, R.style.BankListDialog);
        dialog.setContentView(layoutId);
        dialog.findViewById(R.id.back_btn).setOnClickListener(new PrivacyDismissClickListener(activity, dialog));
        dialog.findViewById(R.id.tv_btn).setOnClickListener(new PrivacyDismissDialogListener(activity, dialog));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Same layout requirement as showDeviceVerifyDialog; its back and confirm buttons use the
     * bind-status listeners, which get this activity and the dialog.
     */
    void showBindStatusDialog(int layoutId) {
        Dialog statusDialog = new Dialog(mContext, R.style.BankListDialog);
        statusDialog.setContentView(layoutId);
        statusDialog.findViewById(R.id.back_btn).setOnClickListener(new BindStatusBackListener(this, statusDialog));
        statusDialog.findViewById(R.id.tv_btn).setOnClickListener(new BindStatusConfirmListener(this, statusDialog));
        statusDialog.setCanceledOnTouchOutside(false);
        statusDialog.show();
    }

    /**
     * Always uses dialog_bind_status with the bind-failed title; only the description varies, and
     * the confirm button reads as a got-it acknowledgement.
     */
    void showBindFailedDialog(String desc) {
        Dialog failedDialog = new Dialog(this, R.style.BankListDialog);
        failedDialog.setContentView(R.layout.dialog_bind_status);
        ((TextView) failedDialog.findViewById(R.id.title)).setText(R.string.bind_failed);
        ((TextView) failedDialog.findViewById(R.id.desc)).setText(desc);
        ((TextView) failedDialog.findViewById(R.id.title)).setText(R.string.bind_failed);
        failedDialog.findViewById(R.id.back_btn).setOnClickListener(new BindFailedBackListener(this, failedDialog));
        Button confirmBtn = (Button) failedDialog.findViewById(R.id.tv_btn);
        confirmBtn.setText(R.string.got_it_hint);
        confirmBtn.setOnClickListener(new BindFailedConfirmListener(this, failedDialog));
        failedDialog.setCanceledOnTouchOutside(false);
        failedDialog.show();
    }

    /**
     * Button model 3 with the confirm label "去实名"; RealNamePromptListener handles the buttons.
     */
    void showRealNameDialog() {
        MyPromptDialog realNameDialog = new MyPromptDialog(this);
        realNameDialog.setButtonVisiableModel(3);
        realNameDialog.setTitle(R.string.forget_trade_password_tips);
        realNameDialog.setMsg(R.string.str_authentication_tips);
        realNameDialog.setConfirmButtonText("去实名");
        realNameDialog.setClickListener(new RealNamePromptListener(this));
        realNameDialog.showDialog();
    }

    /**
     * Items are added deposit card first and credit card second, and AddBankCardTypeListener sees
     * them in that order.
     */
    void showAddBankCardDialog() {
        MySelectedDialog bankCardDialog = new MySelectedDialog(this, 1);
        List<DialogItemContent> list = new ArrayList<>();
        DialogItemContent depositItem = new DialogItemContent();
        depositItem.item_content = getString(R.string.deposit_card);
        list.add(depositItem);
        DialogItemContent creditItem = new DialogItemContent();
        creditItem.item_content = getString(R.string.credit_card);
        list.add(creditItem);
        bankCardDialog.setListContent(list);
        bankCardDialog.setTitleVisiable(true);
        bankCardDialog.setTitle(R.string.add_bank_card);
        bankCardDialog.setClickListener(new AddBankCardTypeListener(this));
        bankCardDialog.showDialog();
    }

    /**
     * Built as soon as the activity object is created, so it already exists when initData
     * registers it and when onDestroy unregisters it.
     */
    private BroadcastReceiver weixinAuthReceiver = new WeixinAuthReceiver(this);

}
