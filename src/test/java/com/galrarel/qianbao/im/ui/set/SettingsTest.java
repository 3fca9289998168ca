package com.galrarel.qianbao.im.ui.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.login.UpdateManager;
import com.galrarel.qianbao.im.ui.login.UpdateActivity;
import com.galrarel.qianbao.im.ui.main.MainTabActivity;
import com.galrarel.qianbao.im.ui.mepage.MePageActivity;
import com.galrarel.qianbao.im.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


import standin.server.AppServer;
import standin.server.SettingsRoutes;

/** The settings and security jobs, from the app's start through the me page's settings, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Signed in as an account of this part, the settings from the me page's grid. */
    static Activity openSettings(String phone) throws Exception {
        return openSettings(AppFlow.signedIn(phone));
    }

    /** The settings from the me page's grid of the main screen. */
    public static Activity openSettings(Activity main) throws Exception {
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> ((MainTabActivity) main).getCurrentFragment() instanceof MePageActivity);
        // The me page's server grid names the settings.
        AppFlow.clickText(main.findViewById(R.id.me_recycler_view), "设置");
        return AppFlow.follow(main);
    }

    /** The security center, opened from the settings, once it shows the server's state. */
    static SecurityPrivacyActivity openSecurity(String phone) throws Exception {
        return openSecurity(openSettings(phone));
    }

    public static SecurityPrivacyActivity openSecurity(Activity setting) throws Exception {
        AppFlow.tap(setting.findViewById(R.id.setting_security));
        SecurityPrivacyActivity security = (SecurityPrivacyActivity) AppFlow.follow(setting);
        AppServer server = AppFlow.server();
        AppFlow.waitFor(() -> server.http.requests().stream().anyMatch(r -> r.contains("queryCommonDev")));
        ShadowLooper.idleMainLooper();
        return security;
    }

    static AppServer.Account account(String phone) throws Exception {
        AppServer server = AppFlow.server();
        if (!server.accounts.containsKey(phone)) {
            server.register(phone, AppFlow.PASSWORD);
        }
        return server.accounts.get(phone);
    }

    static JSONObject state(String phone) throws Exception {
        return SettingsRoutes.of(AppFlow.server()).state(account(phone));
    }

    /** The account's settings state on the stand-in (for lambdas: no checked exception). */
    static JSONObject stateOf(String phone) {
        try {
            return state(phone);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The colour of the plain placeholder that an image view shows in its present state. */
    static int colour(android.widget.ImageView view) {
        return ((android.graphics.drawable.GradientDrawable) view.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    /** A row of a screen shows these texts, its name first. */
    static void row(Activity activity, int id, String... texts) {
        assertEquals(java.util.Arrays.asList(texts), AppFlow.texts(activity.findViewById(id)));
    }

    @Test
    public void aboutAgreementVersionAndFeedback() throws Exception {
        Activity setting = openSettings("13913000010");
        AppFlow.tap(setting.findViewById(R.id.setting_about));
        Activity about = AppFlow.follow(setting);
        // Each row names itself and has room on the screen, so a user sees what to tap.
        View rows = about.getWindow().getDecorView();
        for (int row : new int[] {R.id.setting_feedback, R.id.setting_agreement, R.id.setting_version}) {
            assertTrue(about.findViewById(row).getHeight() > 0);
        }

        AppFlow.clickText(rows, "用户协议");
        Activity agreement = AppFlow.follow(about);
        assertEquals(HTMLViewerActivity.class, agreement.getClass());
        String address = AppFlow.loadedUrl(agreement);
        assertTrue(address.endsWith("/phonehelp/protocol.htm"));
        assertTrue(AppFlow.html(address).contains("<h1>用户协议</h1>"));
        AppFlow.back(about);

        AppFlow.clickText(rows, "检查新版本");
        AppFlow.waitFor(() -> about.getString(R.string.no_new_version_str).equals(AppFlow.toast()));
        // The app compares its own version with the server's latest one: an older install is offered it.
        shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionName = "0.9";
        AppFlow.tap(about.findViewById(R.id.setting_version));
        Intent[] update = new Intent[1];
        AppFlow.waitFor(() -> (update[0] = shadowOf(about.getApplication()).getNextStartedActivity()) != null);
        assertEquals(UpdateActivity.class.getName(), update[0].getComponent().getClassName());
        assertEquals("1.0", UpdateManager.getInstance().getUpdateItem().getVersion());

        AppFlow.clickText(rows, "意见反馈");
        Activity feedback = AppFlow.follow(about);
        AppFlow.tap(feedback.findViewById(R.id.feedback_submit));
        assertEquals(feedback.getString(R.string.feedback_empty), AppFlow.toast());
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText("希望增加夜间模式");
        AppFlow.tap(feedback.findViewById(R.id.feedback_submit));
        AppFlow.waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.feedback_sent), AppFlow.toast());
        assertEquals("希望增加夜间模式", state("13913000010").getJSONArray("feedback").getString(0));
    }

    /** The overview shows the account's state; the check-up scores it and opens the flow of an unset row. */
    @Test
    public void securityCenterAndCheckUpFollowTheAccount() throws Exception {
        AppServer.Account account = account("13913000011");
        account.tradePassword = Utils.getEncryptValue("123456", account.username);
        account.email = "qb13913@mail.example";
        SecurityPrivacyActivity security = openSecurity("13913000011");
        assertEquals("139****0011", text(security, R.id.tv_phone_status));
        assertEquals(security.getString(R.string.change), text(security, R.id.tv_loginpassword_status));
        assertFalse(text(security, R.id.tv_email_status).equals(security.getString(R.string.immediate_bind)));
        // Each row names what it is beside its state. The 密保 row reads 修改 until the server's bind check has come.
        AppFlow.waitFor(() -> security.getString(R.string.immediate_set).equals(text(security, R.id.tv_password_protect_status)));
        row(security, R.id.rl_security_detect, "安全体检", "上次得分：0分");
        row(security, R.id.rl_phone_bind, "绑定手机", "139****0011");
        row(security, R.id.rl_paypassword_set, "支付密码", "修改");
        row(security, R.id.rl_loginpassword_set, "登录密码", "修改");
        row(security, R.id.rl_password_protect_set, "密保问题", "立即设置");
        row(security, R.id.rl_deviceverify_set, "常用设备验证");
        row(security, R.id.rl_gesturepassword_set, "手势密码");
        row(security, R.id.rl_third_account, "第三方账号", "立即绑定");
        row(security, R.id.rl_wechat_bind, "微信", "立即绑定");
        row(security, R.id.rl_weibo_bind, "微博", "立即绑定");
        row(security, R.id.rl_qq_bind, "QQ", "立即绑定");
        row(security, R.id.rl_email_bind, "绑定邮箱", "qb1****@mail.example");

        AppFlow.tap(security.findViewById(R.id.rl_security_detect));
        SecurityDetectActivity detect = (SecurityDetectActivity) AppFlow.follow(security);
        // the check-up's circle and the bar's title show clear of each other
        assertTrue("the check-up's circle lies under the bar", com.galrarel.qianbao.AppStart.seen(detect.circleImage));
        AppFlow.titleReads(detect, "安全检测");
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        AppFlow.waitFor(() -> !detect.detecting);
        assertEquals("80分", text(detect, R.id.security_score));
        assertEquals(detect.getString(R.string.set_has), text(detect, R.id.tv_paypassword_status));
        assertEquals(detect.getString(R.string.immediate_bind), text(detect, R.id.tv_card_status));
        row(detect, R.id.rl_card_bind, "绑定银行卡", "立即绑定");
        row(detect, R.id.rl_paypassword_set, "支付密码", "已设置");
        row(detect, R.id.rl_password_protect, "密保问题", "立即设置");
        AppFlow.tap(detect.findViewById(R.id.rl_password_protect));
        assertEquals(SetPasswordProtectActivity.class, AppFlow.follow(detect).getClass());
    }

    @Test
    public void deviceVerificationOnAndOff() throws Exception {
        SecurityPrivacyActivity security = openSecurity("13913000017");
        android.widget.ImageView check = security.findViewById(R.id.ck_deviceverify_status);
        assertFalse(check.isSelected());
        // The switch is a plain placeholder whose colour tells on from off.
        assertEquals(0xFFBDBDBD, colour(check));
        AppFlow.tap(security.findViewById(R.id.rl_deviceverify_set));
        AppFlow.waitFor(check::isSelected);
        assertEquals(0xFF2E9E4F, colour(check));
        assertTrue(state("13913000017").getBoolean("deviceVerify"));
        AppFlow.tap(security.findViewById(R.id.rl_deviceverify_set));
        AppFlow.waitFor(() -> !check.isSelected());
        assertFalse(state("13913000017").getBoolean("deviceVerify"));
    }

    /** Unbinding is a server call; binding ends at the sign-in stand-in of the platform. */
    @Test
    public void unbindWeChatAndBindEndsAtTheSdk() throws Exception {
        AppServer.Account account = account("13913000019");
        account.security.put("wxPlatFormName", "微信用户");
        SecurityPrivacyActivity security = openSecurity("13913000019");
        org.robolectric.android.controller.ActivityController<? extends Activity> screen = com.galrarel.qianbao.StandIn.screen(security);
        AppFlow.waitFor(() -> security.getString(R.string.bind_has).equals(text(security, R.id.tv_wechat_status)));
        AppFlow.tap(security.findViewById(R.id.rl_qq_bind));
        assertEquals("授权失败", AppFlow.toast());
        // The third-party account row offers the platforms by name.
        AppFlow.tap(security.findViewById(R.id.rl_third_account));
        AppFlow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微博");
        assertEquals("设备未安装微博客户端,请安装后再试", AppFlow.toast());
        AppFlow.tap(security.findViewById(R.id.rl_weibo_bind));
        assertEquals("设备未安装微博客户端,请安装后再试", AppFlow.toast());
        AppFlow.tap(security.findViewById(R.id.rl_wechat_bind));
        Dialog unbind = ShadowDialog.getLatestDialog();
        AppFlow.clickText(unbind.getWindow().getDecorView(), "确定");
        AppFlow.waitFor(() -> !account.security.has("wxPlatFormName"));
        // its answer recreates the screen, which reads WeChat unbound (before the test ends, not in the next one's start)
        AppFlow.waitFor(() -> screen.get() != security && security.getString(R.string.immediate_bind).equals(text(screen.get(), R.id.tv_wechat_status)));
    }

    /** The email row opens the email page with the bound email; it checks what is typed and hands it back. */
    @Test
    public void emailPageChecksAndReturnsTheEmail() throws Exception {
        account("13913000020").email = "qb13920@mail.example";
        SecurityPrivacyActivity security = openSecurity("13913000020");
        AppFlow.tap(security.findViewById(R.id.rl_email_bind));
        Activity email = AppFlow.follow(security);
        EditText input = email.findViewById(R.id.editText);
        assertEquals("qb13920@mail.example", input.getText().toString());
        input.setText("");
        assertTrue(shadowOf(email).clickMenuItem(0));
        assertEquals(email.getString(R.string.email_is_null), AppFlow.toast());
        input.setText("qb13920-mail");
        shadowOf(email).clickMenuItem(0);
        assertEquals(email.getString(R.string.illegal_email), AppFlow.toast());
        input.setText("new13920@mail.example");
        shadowOf(email).clickMenuItem(0);
        assertTrue(email.isFinishing());
        assertEquals("new13920@mail.example", shadowOf(email).getResultIntent().getStringExtra("email"));
    }

    /** A bound email longer than the page's 50 characters opens cut to 50, the cursor at its end. */
    @Test
    public void emailPageOpensALongBoundEmail() throws Exception {
        String bound = "qb13932.customer.service.department@mail-shanghai.example";
        account("13913000032").email = bound;
        SecurityPrivacyActivity security = openSecurity("13913000032");
        AppFlow.tap(security.findViewById(R.id.rl_email_bind));
        EditText input = AppFlow.follow(security).findViewById(R.id.editText);
        assertEquals(bound.substring(0, 50), input.getText().toString());
        assertEquals(50, input.getSelectionStart());
    }
}
