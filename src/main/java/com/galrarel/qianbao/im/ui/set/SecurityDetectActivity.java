/*
 * Shows an account security check-up: a score with a rating band, plus one row per protection with
 * its set or unset state. onStart shows the last stored score, starts the spinning-circle
 * animation, disables every row and, after 2000 ms, runs SecurityDetectRunnable.
 * requestSecurityStatus sends the server's reply to SecurityStatusListener or
 * SecurityStatusErrorListener. refreshSecurityStatus redraws the header from score and detecting
 * and each row from the fields filled in initData, moving unset rows to the top and making them
 * clickable. Row clicks hand off to helpers for phone, email, card, trade password, gesture and
 * password protection; a gesture result comes back through onActivityResult.
 */
package com.galrarel.qianbao.im.ui.set;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.security.SecurityStatus;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.net.ServerUrl;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.gesturelock.AppBackgroundChecker;
import com.galrarel.qianbao.im.ui.gesturelock.DrawGestureActivity;
import com.galrarel.qianbao.im.utils.DisplayMetricsUtils;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.utils.sharedpreference.GestureSharedPreference;
import com.galrarel.qianbao.im.views.MySelectedDialog;

import java.util.ArrayList;
import java.util.List;

public class SecurityDetectActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout statusLayout;
    ImageView circleImage;
    private TextView scoreText;
    TextView hintText;

    private LinearLayout detectDetailLayout;

    private RelativeLayout phoneBindLayout;
    private TextView phoneStatusText;
    private RelativeLayout emailBindLayout;
    private TextView emailStatusText;
    private RelativeLayout cardBindLayout;
    private TextView cardStatusText;
    private RelativeLayout payPasswordLayout;
    private TextView payPasswordStatusText;
    private RelativeLayout gestureLayout;
    private TextView gestureText;

    private RelativeLayout passwordProtectLayout;
    private TextView passwordProtectText;
    private boolean passwordProtect;

    /**
     * Set items are shown in gray with no drawable; unset items are shown in this blue as a call
     * to action.
     */
    private int grayColor = Color.GRAY;
    private int blueColor = Color.parseColor("#1670df");

    /**
     * requestCodeGesture is the code handed to PasswordHelper.verifyPassword, and onActivityResult
     * matches on it; requestCodeBind is not read anywhere in this class.
     */
    final int requestCodeBind = 2;
    final int requestCodeGesture = 3;
    Animation detectAnimation;
    GestureSharedPreference gestureSharedPreference;
    /**
     * Holds the score saved in GestureSharedPreference, read again on every onStart.
     */
    int score;
    String bindingMobile, bindingEmail;
    boolean authenticated, tradePasswordSet;
    /**
     * While true, refreshSecurityStatus shows the "checking" text instead of the score and band.
     */
    boolean detecting = true;

    /** 体检动画开始两秒后取安全状态 */
    static void startDetect(SecurityDetectActivity activity) {
        // Static so a runnable that holds only the activity can start the request.
        activity.requestSecurityStatus();
    }

    // Loads the security status from the server
    void requestSecurityStatus() {
        // Request kind 1 with no parameters; the reply is parsed as SecurityStatus.
        getDataFromServer(1, ServerUrl.URL_SECURITY_STAUTS, SecurityStatus.class, new SecurityStatusListener(this),
                new SecurityStatusErrorListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme has to take effect before any views are inflated, which is why it runs before
        // super.onCreate; MX2 devices get a theme with a background instead of the transparent
        // overlay action bar.
        if (!Utils.isMX2()) {
            // Non-MX2
            setTheme(R.style.QBTheme_Holo_OverlayActionBar_Transparent);
        } else {
            // MX2
            setTheme(R.style.QBTheme_Holo_MX2Background);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initActionBar() {
        super.initActionBar();
        mActionBar.setTitle(R.string.security_detect);
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
        setStatusBarTintResource(R.color.status_bar_security_blue);
    }

    @Override
    public void initViews(Context context, View contentView) {
        statusLayout = (RelativeLayout) findViewById(R.id.rl_security_status);
        circleImage = (ImageView) findViewById(R.id.iv_circle);
        // A linear interpolator keeps the rotation speed even, so the loop shows no easing at each
        // restart.
        detectAnimation = AnimationUtils.loadAnimation(this, R.anim.security_detecting);
        LinearInterpolator lin = new LinearInterpolator();
        detectAnimation.setInterpolator(lin);

        scoreText = (TextView) findViewById(R.id.security_score);
        hintText = (TextView) findViewById(R.id.security_hint);

        detectDetailLayout = (LinearLayout) findViewById(R.id.layout_detect_etail);

        phoneBindLayout = (RelativeLayout) findViewById(R.id.rl_phone_bind);
        phoneStatusText = (TextView) findViewById(R.id.tv_phone_status);
        emailBindLayout = (RelativeLayout) findViewById(R.id.rl_email_bind);
        emailStatusText = (TextView) findViewById(R.id.tv_email_status);

        cardBindLayout = (RelativeLayout) findViewById(R.id.rl_card_bind);
        cardStatusText = (TextView) findViewById(R.id.tv_card_status);

        payPasswordLayout = (RelativeLayout) findViewById(R.id.rl_paypassword_set);
        payPasswordStatusText = (TextView) findViewById(R.id.tv_paypassword_status);

        gestureLayout = (RelativeLayout) findViewById(R.id.rl_gesture);
        gestureText = (TextView) findViewById(R.id.tv_gesture);

        passwordProtectLayout = (RelativeLayout) findViewById(R.id.rl_password_protect);
        passwordProtectText = (TextView) findViewById(R.id.tv_password_protect);
    }

    @Override
    public void initData() {
        super.initData();
        // These values are read once from the HomeUserInfo singleton and are not read again in
        // refreshSecurityStatus; password protection is the only state re-read there.
        HomeUserInfo userInfo = HomeUserInfo.getInstance();
        bindingMobile = userInfo.getBindingMobile();
        authenticated = userInfo.isAuthenticated();
        // Only the value 1 counts as set; 0 or any other code shows the trade-password row as
        // unset.
        tradePasswordSet = (userInfo.getTradePassword() == 1);
        bindingEmail = userInfo.getBindingEmail();
    }

    @Override
    public void bindListener() {
        phoneBindLayout.setOnClickListener(this);
        emailBindLayout.setOnClickListener(this);
        cardBindLayout.setOnClickListener(this);
        payPasswordLayout.setOnClickListener(this);
        gestureLayout.setOnClickListener(this);
        passwordProtectLayout.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_detect;
    }

    @Override
    protected void onStart() {
        super.onStart();
        gestureSharedPreference = new GestureSharedPreference();
        score = gestureSharedPreference.getDetectScore();
        circleImage.setImageResource(R.drawable.ic_security_detecting);
        // The animation is posted to the view's queue rather than started here, so it runs once
        // the view is attached.
        circleImage.post(new SecurityDetectAnimRunnable(this));
        detecting = true;
        // Because detecting was just set true, this draws the "checking" header; the rows are
        // still laid out from the current fields.
        refreshSecurityStatus();

        // This runs after the refresh, so every row stays unclickable during the check even where
        // refreshSecurityStatus had enabled it; a later refresh is what makes unset rows clickable
        // again.
        cardBindLayout.setClickable(false);
        emailBindLayout.setClickable(false);
        gestureLayout.setClickable(false);
        phoneBindLayout.setClickable(false);
        payPasswordLayout.setClickable(false);
        passwordProtectLayout.setClickable(false);
        // The two-second delay lets the check-up animation play before the next step.
        new Handler().postDelayed(new SecurityDetectRunnable(this), 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the request started with requestCodeGesture opens gesture
        // drawing; a cancelled check does nothing.
        if (requestCode == requestCodeGesture && resultCode == RESULT_OK) {
            startActivity(new Intent(mContext, DrawGestureActivity.class));
        }
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.rl_phone_bind:
                new PhoneBindHelper(this).requestToPhoneBind();
                break;
            case R.id.rl_email_bind:
                EmailBindApi.requestPasswordProtectQuestion(this, bindingEmail, mErrorListener);
                break;
            case R.id.rl_card_bind:
                // The card row offers a two-item choice, debit card at position 0 and credit card
                // at position 1; BindingDialogClickListener acts on the pick.
                final MySelectedDialog dialog = new MySelectedDialog(this, 1);
                List<DialogItemContent> list = new ArrayList<DialogItemContent>();
                DialogItemContent item1 = new DialogItemContent();
                item1.item_content = getString(R.string.deposit_card);
                list.add(item1);
                DialogItemContent item2 = new DialogItemContent();
                item2.item_content = getString(R.string.credit_card);
                list.add(item2);
                dialog.setListContent(list);
                dialog.setTitleVisiable(true);
                dialog.setTitle(R.string.add_bank_card);
                dialog.setClickListener(new BindingDialogClickListener(this));
                dialog.showDialog();
                break;
            case R.id.rl_paypassword_set:
                // The trade-password and password-protection rows both go through
                // SecurityBindingChecker; they differ only in the callback and in the tips string
                // passed.
                new SecurityBindingChecker(this).check(new SecurityDetectCallback(this), R.string.set_trade_password_tips);
                break;
            case R.id.rl_gesture:
                new PasswordHelper(this).verifyPassword(requestCodeGesture);
                break;
            case R.id.rl_password_protect:
                new SecurityBindingChecker(this).check(new DetectActivityMobileCallback(this), R.string.tips);
                break;
            default:
                break;
        }
    }

    final void refreshSecurityStatus() {
        // The header shows either the "checking" text or the score, never both; the row updates
        // below run in either case.
        if (detecting) {
            scoreText.setText("正在体检");
        } else {
            String score_str;
            // Bands: score at most 25 (negatives too) is danger with a yellow status bar; 26–60
            // fair; 61–85 good; above 85 very safe. For example, 60 falls in fair and 61 in good.
            if (score <= 25) {
                setStatusBarTintResource(R.color.status_bar_security_yellow);
                statusLayout.setBackgroundResource(R.drawable.bg_security_danger);
                hintText.setText("危险！请马上进行安全设置");
            } else if (score > 25 && score <= 60) {
                setStatusBarTintResource(R.color.status_bar_security_blue);
                statusLayout.setBackgroundResource(R.drawable.bg_security_safe);
                hintText.setText("一般，建议加强安全措施");
            } else if (score > 60 && score <= 85) {
                setStatusBarTintResource(R.color.status_bar_security_blue);
                statusLayout.setBackgroundResource(R.drawable.bg_security_safe);
                hintText.setText("还不错，记得经常做体检哦");
            } else {
                setStatusBarTintResource(R.color.status_bar_security_blue);
                statusLayout.setBackgroundResource(R.drawable.bg_security_safe);
                hintText.setText("账号非常安全，请继续保持");
            }
            // For score 72 the text is "72分" and index is 2, so "72" gets 55 dp and "分" gets 14
            // dp, both scaled by density; at density 2.0 that is 110 px and 28 px.
            score_str = score + "分";
            int index = score_str.indexOf("分");
            Spannable WordtoSpan = new SpannableString(score_str);
            WordtoSpan.setSpan(new AbsoluteSizeSpan((int) (55 * DisplayMetricsUtils.getDensity())), 0, index, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            WordtoSpan.setSpan(new AbsoluteSizeSpan((int) (14 * DisplayMetricsUtils.getDensity())), index, score_str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            scoreText.setText(WordtoSpan);
        }

        // gesture password
        if (AppBackgroundChecker.hasPattern()) {
            gestureLayout.setClickable(false);
            gestureText.setText(R.string.set_has);
            gestureText.setTextColor(grayColor);
            // Clearing the compound drawables removes the row's trailing icon, so a set item looks
            // inert as well as being unclickable.
            gestureText.setCompoundDrawables(null, null, null, null);
        } else {
            gestureLayout.setClickable(true);
            gestureText.setText(R.string.immediate_set);
            gestureText.setTextColor(blueColor);
            // A view can have only one parent, so it is removed before being added back at the top
            // of the list.
            detectDetailLayout.removeView(gestureLayout);
            detectDetailLayout.addView(gestureLayout, 0);
        }

        // trade password
        if (tradePasswordSet) {

            payPasswordLayout.setClickable(false);
            payPasswordStatusText.setText(R.string.set_has);
            payPasswordStatusText.setTextColor(grayColor);
            payPasswordStatusText.setCompoundDrawables(null, null, null, null);
        } else {
            payPasswordLayout.setClickable(true);
            payPasswordStatusText.setText(R.string.immediate_set);
            payPasswordStatusText.setTextColor(blueColor);
            detectDetailLayout.removeView(payPasswordLayout);
            detectDetailLayout.addView(payPasswordLayout, 0);
        }

        // certification
        if (authenticated) {
            cardBindLayout.setClickable(false);
            cardStatusText.setText(R.string.bind_has);
            cardStatusText.setTextColor(grayColor);
            cardStatusText.setCompoundDrawables(null, null, null, null);
        } else {
            cardBindLayout.setClickable(true);
            cardStatusText.setText(R.string.immediate_bind);
            cardStatusText.setTextColor(blueColor);
            detectDetailLayout.removeView(cardBindLayout);
            detectDetailLayout.addView(cardBindLayout, 0);
        }

        // bind email
        if (!TextUtils.isEmpty(bindingEmail)) {
            emailBindLayout.setClickable(false);
            // A bound email or phone is shown in the form returned by Utils.encryptEmail or
            // Utils.encryptPhone, not as stored.
            emailStatusText.setText(Utils.encryptEmail(bindingEmail));
            emailStatusText.setTextColor(grayColor);
            emailStatusText.setCompoundDrawables(null, null, null, null);
        } else {
            emailBindLayout.setClickable(true);
            emailStatusText.setText(R.string.immediate_bind);
            emailStatusText.setTextColor(blueColor);
            detectDetailLayout.removeView(emailBindLayout);
            detectDetailLayout.addView(emailBindLayout, 0);
        }

        // bind phone
        if (!TextUtils.isEmpty(bindingMobile)) {
            phoneBindLayout.setClickable(false);
            phoneStatusText.setText(Utils.encryptPhone(bindingMobile));
            phoneStatusText.setTextColor(grayColor);
            phoneStatusText.setCompoundDrawables(null, null, null, null);
        } else {
            phoneBindLayout.setClickable(true);
            phoneStatusText.setText(R.string.immediate_bind);
            phoneStatusText.setTextColor(blueColor);
            detectDetailLayout.removeView(phoneBindLayout);
            detectDetailLayout.addView(phoneBindLayout, 0);
        }

        // password protect
        passwordProtect = HomeUserInfo.getInstance().isPasswordProtect();
        if (passwordProtect) {
            passwordProtectLayout.setClickable(false);
            passwordProtectText.setText(R.string.set_has);
            passwordProtectText.setTextColor(grayColor);
            passwordProtectText.setCompoundDrawables(null, null, null, null);
        } else {
            passwordProtectLayout.setClickable(true);
            passwordProtectText.setText(R.string.immediate_set);
            passwordProtectText.setTextColor(blueColor);
            detectDetailLayout.removeView(passwordProtectLayout);
            detectDetailLayout.addView(passwordProtectLayout, 0);

        }
    }
    
}
