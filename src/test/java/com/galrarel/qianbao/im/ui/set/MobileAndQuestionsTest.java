/*
 * Drives the security centre's mobile binding, mobile change and security question screens against
 * the in-process AppServer, using helpers from SettingsTest and PasswordsTest. Each flow first
 * gets an SMS code, read back from the server's smsCodes map, then types it in and submits. The
 * binding test moves the wallet balance, which is held in hundredths, to check the 1.00元 fee:
 * refused for a held number, refused while short, then taken. The other tests check which step
 * becomes visible and what the server stored.
 */
package com.galrarel.qianbao.im.ui.set;

import static com.galrarel.qianbao.im.ui.set.PasswordsTest.password;
import static com.galrarel.qianbao.im.ui.set.SettingsTest.account;
import static com.galrarel.qianbao.im.ui.set.SettingsTest.openSecurity;
import static com.galrarel.qianbao.im.ui.set.SettingsTest.stateOf;
import static com.galrarel.qianbao.im.ui.set.SettingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;
import standin.server.WalletRoutes;

/** Binding a mobile (SMS code from the stand-in, then the paid binding) and the security questions. */
@RunWith(RobolectricTestRunner.class)
public class MobileAndQuestionsTest {

    @After
    public void tearDown() {
        // Signs out so the next test starts with no session.
        AppFlow.signOut();
    }

    /** The stand-in's account that signed up by its user name and has bound no mobile yet (settings.json). */
    static final String NO_MOBILE = "linxiaoyu";

    /**
     * A number another account holds is refused before the fee is taken; the fee that the code check names is
     * taken from the wallet's balance (refused while short); the number is bound.
     */
    @Test
    public void bindAMobilePayingTheFeeFromTheBalance() throws Exception {
        SecurityPrivacyActivity security = openSecurity(NO_MOBILE);
        // Without a bound mobile, the phone row offers to bind one.
        assertEquals(security.getString(R.string.immediate_bind), text(security, R.id.tv_phone_status));
        AppServer.Account account = account(NO_MOBILE);
        WalletRoutes wallet = WalletRoutes.of(AppFlow.server());
        // Sets the balance to 150 hundredths, enough for the 1.00元 fee, so the held-number refusal
        // is not a balance refusal.
        wallet.wallet(account).put("balance", 150);
        AppFlow.tap(security.findViewById(R.id.rl_phone_bind));
        Activity held = AppFlow.follow(security);
        // Asking for a code with no number typed is refused locally with the toast checked next.
        AppFlow.tap(held.findViewById(R.id.bind_get_code));
        assertEquals(held.getString(R.string.phone_is_null), AppFlow.toast());
        // The shop's seller's number (shop.json): the code to it checks, and the payment refuses it.
        ((EditText) held.findViewById(R.id.bind_phone_edit)).setText("13917000001");
        AppFlow.tap(held.findViewById(R.id.bind_get_code));
        AppServer server = AppFlow.server();
        // The code is sent even to a number another account holds; the refusal comes at payment.
        AppFlow.waitFor(() -> server.smsCodes.containsKey("13917000001"));
        ((EditText) held.findViewById(R.id.bind_code_edit)).setText(server.smsCodes.get("13917000001"));
        AppFlow.tap(held.findViewById(R.id.bind_submit));
        Activity refused = AppFlow.follow(held);
        // The payment page's code field is reached through the password helper from PasswordsTest.
        password(refused, R.id.security_code_et).setText("135790");
        AppFlow.clickText(refused.getWindow().getDecorView(), "确认支付");
        // The server refuses the held number when paying, before any fee is taken.
        AppFlow.waitFor(() -> "该手机号已被绑定".equals(AppFlow.toast()));
        assertNull(account.mobile);
        // The balance is still 150: the refused payment took nothing.
        assertEquals(150, wallet.balance(account));
        // Returns to the security centre to start over with another number.
        AppFlow.back(security);

        // 99 hundredths is one short of the 1.00元 fee, so the next payment must be refused.
        wallet.wallet(account).put("balance", 99);
        AppFlow.tap(security.findViewById(R.id.rl_phone_bind));
        Activity bind = AppFlow.follow(security);
        ((EditText) bind.findViewById(R.id.bind_phone_edit)).setText("13913000099");
        AppFlow.tap(bind.findViewById(R.id.bind_get_code));
        AppFlow.waitFor(() -> server.smsCodes.containsKey("13913000099"));
        ((EditText) bind.findViewById(R.id.bind_code_edit)).setText("000000".equals(server.smsCodes.get("13913000099")) ? "111111" : "000000");
        // The code typed just before is chosen to differ from the sent one: 111111 if the server
        // sent 000000, otherwise 000000, so the check below must fail.
        AppFlow.tap(bind.findViewById(R.id.bind_submit));
        AppFlow.waitFor(() -> "验证码错误".equals(AppFlow.toast()));
        ((EditText) bind.findViewById(R.id.bind_code_edit)).setText(server.smsCodes.get("13913000099"));
        AppFlow.tap(bind.findViewById(R.id.bind_submit));
        Activity pay = AppFlow.follow(bind);
        // The fee named on the payment page is 1.00元, which is 100 hundredths of the balance.
        assertEquals("绑定手机需缴纳服务费1.00元", text(pay, R.id.tv_server_pay));
        password(pay, R.id.security_code_et).setText("135790");
        AppFlow.clickText(pay.getWindow().getDecorView(), "确认支付");
        // With 99 in the balance the payment is refused and no mobile is bound.
        AppFlow.waitFor(() -> "余额不足，请先充值".equals(AppFlow.toast()));
        assertNull(account.mobile);

        // Topping up to 150 and retrying on the same page succeeds.
        wallet.wallet(account).put("balance", 150);
        AppFlow.clickText(pay.getWindow().getDecorView(), "确认支付");
        AppFlow.waitFor(() -> pay.getString(R.string.bind_phone_pay_success).equals(AppFlow.toast()));
        assertEquals("13913000099", account.mobile);
        // 150 less the 100 fee leaves 50.
        assertEquals(50, wallet.balance(account));
        // The payment closes itself: back on the security centre, as the phone ends it, its row shows the number.
        AppFlow.waitFor(pay::isFinishing);
        // Ends the finished payment screen so the security centre is back in front and refreshes
        // its row.
        com.galrarel.qianbao.StandIn.endFinished();
        // The security row masks the middle four digits of the bound number.
        assertEquals("139****0099", text(security, R.id.tv_phone_status));
    }

    @Test
    public void setTheSecurityQuestions() throws Exception {
        SecurityPrivacyActivity security = openSecurity("13913000025");
        // Without security questions set, the protect row offers to set them.
        assertEquals(security.getString(R.string.immediate_set), text(security, R.id.tv_password_protect_status));
        AppFlow.tap(security.findViewById(R.id.rl_password_protect_set));
        SetPasswordProtectActivity protect = (SetPasswordProtectActivity) AppFlow.follow(security);
        // Next with no code is refused locally before any code is asked for.
        AppFlow.tap(protect.findViewById(R.id.protect_step1_next));
        assertEquals(protect.getString(R.string.verify_code_empty), AppFlow.toast());
        AppFlow.tap(protect.findViewById(R.id.protect_get_code));
        AppServer server = AppFlow.server();
        AppFlow.waitFor(() -> server.smsCodes.containsKey("13913000025"));
        ((EditText) protect.findViewById(R.id.protect_sms_code)).setText(server.smsCodes.get("13913000025"));
        AppFlow.tap(protect.findViewById(R.id.protect_step1_next));
        // A correct code moves the page to its second step.
        AppFlow.waitFor(() -> protect.findViewById(R.id.protect_step_2).getVisibility() == View.VISIBLE);

        // Submitting with no answers is refused with the toast checked next.
        AppFlow.tap(protect.findViewById(R.id.protect_step2_submit));
        assertEquals(protect.getString(R.string.password_protect_is_null), AppFlow.toast());
        ((EditText) protect.findViewById(R.id.protect_answer_1)).setText("王芳");
        ((EditText) protect.findViewById(R.id.protect_answer_2)).setText("实验小学");
        ((EditText) protect.findViewById(R.id.protect_answer_3)).setText("杭州");
        AppFlow.tap(protect.findViewById(R.id.protect_step2_submit));
        AppFlow.waitFor(() -> protect.findViewById(R.id.protect_step_3).getVisibility() == View.VISIBLE);
        // The server keeps the answers under the mibao key; the third answer is stored under key
        // 3.
        assertEquals("杭州", stateOf("13913000025").getJSONObject("mibao").getString("3"));
    }

    /** With a bound mobile, the change starts with an SMS code to it; then the new number is bound (a bound one is refused). */
    @Test
    public void changeTheMobileToTheNewNumber() throws Exception {
        SecurityPrivacyActivity security = openSecurity("13913000027");
        AppFlow.tap(security.findViewById(R.id.rl_phone_bind));
        Activity change = AppFlow.follow(security);
        // With a bound mobile the phone row opens the change page, which shows the current number.
        assertEquals("13913000027", text(change, R.id.account_phone));
        AppFlow.tap(change.findViewById(R.id.step1_next));
        assertEquals(change.getString(R.string.verify_code_empty), AppFlow.toast());
        AppFlow.tap(change.findViewById(R.id.get_code));
        AppServer server = AppFlow.server();
        AppFlow.waitFor(() -> server.smsCodes.containsKey("13913000027"));
        ((EditText) change.findViewById(R.id.sms_code_edit)).setText(server.smsCodes.get("13913000027"));
        AppFlow.tap(change.findViewById(R.id.step1_next));
        AppFlow.waitFor(() -> change.findViewById(R.id.update_step_2).getVisibility() == View.VISIBLE);
        ((EditText) change.findViewById(R.id.new_phone_edit)).setText("13913000027");
        // Offering the account's own current number is refused as already bound.
        AppFlow.tap(change.findViewById(R.id.step2_submit));
        AppFlow.waitFor(() -> "该手机号已被绑定".equals(AppFlow.toast()));
        // After the refusal the page stays on step 2 so another number can be typed.
        assertEquals(View.VISIBLE, change.findViewById(R.id.update_step_2).getVisibility());
        ((EditText) change.findViewById(R.id.new_phone_edit)).setText("13913000098");
        AppFlow.tap(change.findViewById(R.id.step2_submit));
        AppFlow.waitFor(() -> change.findViewById(R.id.update_step_3).getVisibility() == View.VISIBLE);
        // The server now holds the new number for the account.
        assertEquals("13913000098", account("13913000027").mobile);
    }
}
