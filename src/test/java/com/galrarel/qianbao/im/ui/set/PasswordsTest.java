/*
 * Drives the security centre's login password, trade password, trade password recovery and gesture
 * lock screens against the in-process AppServer. Server-side passwords are compared in the
 * encrypted form Utils.getEncryptValue produces from the password and the account's name. Several
 * static helpers are shared with other tests: recoveryCodePage, enterCode, cardNumber and
 * newTradePassword chain one recovery screen into the next, and checkPassword and
 * checkPasswordThenDraw run the password check and the gesture recording. Each helper returns or
 * leaves the screen the next step continues from.
 */
package com.galrarel.qianbao.im.ui.set;

import static com.galrarel.qianbao.im.ui.set.SettingsTest.account;
import static com.galrarel.qianbao.im.ui.set.SettingsTest.openSecurity;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;


import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.bankcard.AddBankCardActivity;
import com.galrarel.qianbao.im.ui.bankcard.AddBankCardTest;
import com.galrarel.qianbao.im.ui.bankcard.BankCardListActivity;
import com.galrarel.qianbao.im.ui.gesturelock.AppBackgroundChecker;
import com.galrarel.qianbao.im.ui.gesturelock.DrawGestureActivity;
import com.galrarel.qianbao.im.ui.gesturelock.LockPatternView;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.PasswordVisiableEditText;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;

/** Login and trade passwords from the security center, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordsTest {

    @After
    public void tearDown() {
        // Signs out after each test.
        AppFlow.signOut();
    }

    static EditText password(Activity activity, int id) {
        // The password fields are composite views; the actual EditText is read from inside them.
        return ((PasswordVisiableEditText) activity.findViewById(id)).getPasswordEdit();
    }

    /** Taps a row of the latest list dialog (MySelectedDialog). */
    @Test
    public void changeLoginPasswordChecksTheOldOne() throws Exception {
        // Fetches the server's account to compare its stored password at the end.
        AppServer.Account account = account("13913000014");
        SecurityPrivacyActivity security = openSecurity("13913000014");
        AppFlow.tap(security.findViewById(R.id.rl_loginpassword_set));
        Activity check = AppFlow.follow(security);
        // Confirm with an empty field is refused locally with the toast checked next.
        AppFlow.tap(check.findViewById(R.id.confirm));
        assertEquals(check.getString(R.string.password_is_null), AppFlow.toast());
        password(check, R.id.password).setText("wrong-one");
        // A wrong old password is refused by the server, shown as a toast.
        AppFlow.tap(check.findViewById(R.id.confirm));
        AppFlow.waitFor(() -> "登录密码错误".equals(AppFlow.toast()));

        password(check, R.id.password).setText(AppFlow.PASSWORD);
        AppFlow.tap(check.findViewById(R.id.confirm));
        // The right old password opens the page for the new one.
        Activity change = AppFlow.follow(check);
        password(change, R.id.new_password).setText("new12345");
        AppFlow.clickText(change.getWindow().getDecorView(), "确定");
        AppFlow.waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.success_set), AppFlow.toast());
        // The server holds the new password, encrypted with the account's phone.
        assertEquals(Utils.getEncryptValue("new12345", "13913000014"), account.password);
    }

    /** An account without a login password is asked to set one first. */
    @Test
    public void setLoginPasswordWhereNoneIsSet() throws Exception {
        AppServer.Account account = account("13913000015");
        SecurityPrivacyActivity security = openSecurity("13913000015");
        // The password is cleared once the security screen is open, so the row finds none and the
        // app asks in a dialog to set one.
        account.password = null;
        AppFlow.tap(security.findViewById(R.id.rl_loginpassword_set));
        // Waits until the latest dialog is the confirm dialog, not just any dialog.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        Activity set = AppFlow.follow(security);
        assertEquals(SetLoginPasswordActivity.class, set.getClass());
        assertTrue(AppFlow.texts(set.getWindow().getDecorView()).toString(), AppFlow.texts(set.getWindow().getDecorView()).contains("设置登录密码"));
        AppFlow.clickText(set.getWindow().getDecorView(), "确定");
        assertEquals(set.getString(R.string.password_is_null), AppFlow.toast());
        password(set, R.id.password).setText("set12345");
        // the password typed is masked until the eye shows it
        int text = android.text.InputType.TYPE_CLASS_TEXT;
        // Before the eye is tapped the field is a plain text field with the password variation, so
        // characters are masked.
        assertEquals(text | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD, password(set, R.id.password).getInputType());
        AppFlow.tap(set.findViewById(R.id.chang_pwd_visiable));
        // The eye switches the variation to visible password, keeping the text class.
        assertEquals(text | android.text.InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, password(set, R.id.password).getInputType());
        AppFlow.clickText(set.getWindow().getDecorView(), "确定");
        // The server stores the password asynchronously, so the test waits for it to appear.
        AppFlow.waitFor(() -> account.password != null);
        assertEquals(Utils.getEncryptValue("set12345", "13913000015"), account.password);
    }

    @Test
    public void setTheTradePassword() throws Exception {
        AppServer.Account account = account("13913000016");
        // Clearing the trade password before opening the security centre makes its row open the
        // set page directly.
        account.tradePassword = null;
        SecurityPrivacyActivity security = openSecurity("13913000016");
        AppFlow.tap(security.findViewById(R.id.rl_paypassword_set));
        Activity set = AppFlow.follow(security);
        ((EditText) set.findViewById(R.id.pay_password_edit)).setText("135790");
        ((EditText) set.findViewById(R.id.pay_password_confirm_edit)).setText("135791");
        // 135790 and 135791 differ, so the mismatch toast is expected.
        AppFlow.tap(set.findViewById(R.id.pay_password_submit));
        assertEquals(set.getString(R.string.password_affirm_error), AppFlow.toast());
        ((EditText) set.findViewById(R.id.pay_password_confirm_edit)).setText("135790");
        AppFlow.tap(set.findViewById(R.id.pay_password_submit));
        // Matching entries are saved and the page closes.
        AppFlow.waitFor(set::isFinishing);
        assertEquals(set.getString(R.string.set_payment_pwd_success), AppFlow.toast());
        assertEquals(Utils.getEncryptValue("135790", "13913000016"), account.tradePassword);

    }

    @Test
    public void changeTheTradePasswordChecksTheOldOne() throws Exception {
        AppServer.Account account = account("13913000012");
        // A trade password already set makes the row show an options dialog instead of the set
        // page.
        account.tradePassword = Utils.getEncryptValue("135790", account.username);
        SecurityPrivacyActivity again = openSecurity("13913000012");
        AppFlow.tap(again.findViewById(R.id.rl_paypassword_set));
        // Row 0 of the options dialog opens the check page for changing the trade password.
        AppFlow.pick(0);
        Activity check = AppFlow.follow(again);
        password(check, R.id.password).setText("111111");
        AppFlow.tap(check.findViewById(R.id.confirm));
        // 111111 does not match the stored 135790, so the server refuses it.
        AppFlow.waitFor(() -> "支付密码错误".equals(AppFlow.toast()));
        password(check, R.id.password).setText("135790");
        AppFlow.tap(check.findViewById(R.id.confirm));
        Activity change = AppFlow.follow(check);
        password(change, R.id.new_password).setText("246802");
        AppFlow.clickText(change.getWindow().getDecorView(), "确定");
        AppFlow.waitFor(change::isFinishing);
        // The server holds the new trade password encrypted with the account's phone.
        assertEquals(Utils.getEncryptValue("246802", "13913000012"), account.tradePassword);
    }

    /** Forgot the trade password (its options dialog, row 1): the verification code page of a recovery mode, tapped by its name. */
    static Activity recoveryCodePage(String phone, int modeRow, String modeName) throws Exception {
        // Opening the security centre signs the given phone in.
        SecurityPrivacyActivity security = openSecurity(phone);
        AppFlow.tap(security.findViewById(R.id.rl_paypassword_set));
        // Row 1 of the options dialog opens the recovery mode page.
        AppFlow.pick(1);
        Activity mode = AppFlow.follow(security);
        // The mode rows appear after the page loads; the one asked for must be visible before its
        // text is tapped.
        AppFlow.waitFor(() -> mode.findViewById(modeRow).getVisibility() == View.VISIBLE);
        AppFlow.clickText(mode.findViewById(modeRow), modeName);
        // Returns the verification code page the chosen mode opens.
        return AppFlow.follow(mode);
    }

    /** The code the stand-in sent, typed in, then the next page. */
    static Activity enterCode(Activity code, String to) throws Exception {
        // The to argument is the key the server files the code under, the phone or the email
        // address depending on the mode.
        AppServer server = AppFlow.server();
        AppFlow.tap(code.findViewById(R.id.verify_code_send));
        // The code only exists on the server after the send tap, so the test waits before reading
        // it.
        AppFlow.waitFor(() -> server.smsCodes.containsKey(to));
        ((EditText) code.findViewById(R.id.verify_code_input)).setText(server.smsCodes.get(to));
        AppFlow.tap(code.findViewById(R.id.verify_code_next));
        // Returns the page that follows a correct code.
        return AppFlow.follow(code);
    }

    /**
     * Types a card number and taps next; the caller checks the outcome, a refusal toast or the
     * next page.
     */
    static void cardNumber(Activity card, String number) {
        ((EditText) card.findViewById(R.id.card_no_edit)).setText(number);
        AppFlow.tap(card.findViewById(R.id.card_no_next));
    }

    static void newTradePassword(Activity reset, String password, String again) throws Exception {
        // Checks the hints before typing, so a call on a page with different fields fails here.
        assertEquals("请输入新密码", String.valueOf(((EditText) reset.findViewById(R.id.met_password)).getHint()));
        assertEquals("请再次输入支付密码", String.valueOf(((EditText) reset.findViewById(R.id.met_password_again)).getHint()));
        // new, then again, 确定 under them
        AppFlow.inAColumn(reset.getWindow().getDecorView(), R.id.met_password, R.id.met_password_again, R.id.tv_next);
        ((EditText) reset.findViewById(R.id.met_password)).setText(password);
        ((EditText) reset.findViewById(R.id.met_password_again)).setText(again);
        // digits only, each shown as a dot as typed, like the app's other trade-password fields
        for (int id : new int[] {R.id.met_password, R.id.met_password_again}) {
            EditText field = reset.findViewById(id);
            // Each field must be a numeric password field with the dot transformation; the failure
            // message names the field's resource entry.
            assertTrue(reset.getResources().getResourceEntryName(id) + " shows the digits typed", field.getInputType()
                    == (android.text.InputType.TYPE_CLASS_NUMBER | android.text.InputType.TYPE_NUMBER_VARIATION_PASSWORD)
                    && field.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod);
        }
        // Taps 确定; the caller checks whether the mismatch toast shows or the next page opens.
        AppFlow.clickText(reset.getWindow().getDecorView(), "确定");
    }

    /** Forgot the trade password: the email and card mode. */
    @Test
    public void recoverTheTradePasswordByEmailAndCard() throws Exception {
        AppServer.Account account = account("13913000018");
        account.tradePassword = Utils.getEncryptValue("135790", account.username);
        // The email mode sends its code to this address, used as the key in enterCode.
        account.email = "qb13918@mail.example";
        account.bankCards.clear();
        // Leaves exactly one card on the account, so only its number passes the card step.
        account.bankCards.add(new JSONObject().put("id", "7").put("cardNum", "6222000011112222"));
        Activity code = recoveryCodePage("13913000018", R.id.rl_email_and_card, "邮箱 + 银行卡");
        // Next with no code entered is refused locally.
        AppFlow.tap(code.findViewById(R.id.verify_code_next));
        assertEquals(code.getString(R.string.verify_code_empty), AppFlow.toast());
        Activity card = enterCode(code, account.email);
        cardNumber(card, "6222000099998888");
        // A number that is not the account's card is refused.
        AppFlow.waitFor(() -> "银行卡号不正确".equals(AppFlow.toast()));
        cardNumber(card, "6222000011112222");
        Activity reset = AppFlow.follow(card);
        newTradePassword(reset, "975310", "975310");
        Activity done = AppFlow.follow(reset);
        // Matching passwords lead to the success page.
        assertEquals(SetNewPasswordSuccessForTradePasswordActivity.class, done.getClass());
        assertEquals(Utils.getEncryptValue("975310", "13913000018"), account.tradePassword);
        // 完成 goes back to the security centre
        AppFlow.clickText(done.getWindow().getDecorView(), "完成");
        assertEquals(SecurityPrivacyActivity.class, AppFlow.follow(done).getClass());
    }

    /** The other recovery mode: an SMS code to the bound mobile, one of the account's security questions, then a card bound in the app. */
    @Test
    public void recoverTheTradePasswordBySmsQuestionAndCard() throws Exception {
        // Binds a card through the app's add-card form first, so the card step has a card to
        // match.
        AddBankCardActivity form = AddBankCardTest.openForm("13913000026", new BankCardListActivity[1]);
        AddBankCardTest.fill(form, "李四", "6222000033334444");
        AppFlow.tap(form.findViewById(R.id.submit));
        AppFlow.waitFor(form::isFinishing);
        AppServer.Account account = account("13913000026");
        account.tradePassword = Utils.getEncryptValue("135790", account.username);
        // Stores one security question under key 3 with its answer; the page asks that question.
        SettingsTest.state("13913000026").put("mibao", new JSONObject().put("3", "杭州"));
        Activity question = enterCode(recoveryCodePage("13913000026", R.id.rl_phone_and_card, "手机号 + 银行卡"), "13913000026");
        assertEquals(AnswerQuestionForTradePasswordActivity.class, question.getClass());
        AppFlow.waitFor(() -> "密保问题：您最喜欢的城市是？".equals(SettingsTest.text(question, R.id.tv_question)));
        assertEquals("请输入答案", String.valueOf(((EditText) question.findViewById(R.id.met_answer)).getHint()));
        AppFlow.clickText(question.getWindow().getDecorView(), "下一步");
        // Next with an empty answer is refused locally.
        assertEquals(question.getString(R.string.password_protect_is_null), AppFlow.toast());
        ((EditText) question.findViewById(R.id.met_answer)).setText("上海");
        AppFlow.clickText(question.getWindow().getDecorView(), "下一步");
        // A wrong answer is refused by the server.
        AppFlow.waitFor(() -> "密保答案错误".equals(AppFlow.toast()));
        ((EditText) question.findViewById(R.id.met_answer)).setText("杭州");
        AppFlow.clickText(question.getWindow().getDecorView(), "下一步");
        Activity card = AppFlow.follow(question);
        cardNumber(card, "6222000033334444");
        Activity reset = AppFlow.follow(card);
        newTradePassword(reset, "864200", "864201");
        // Mismatched entries show the mismatch toast and keep the reset page open for a second
        // try.
        assertEquals(reset.getString(R.string.password_affirm_error), AppFlow.toast());
        newTradePassword(reset, "864200", "864200");
        // The matching pair moves on, and the server holds the new trade password.
        AppFlow.follow(reset);
        assertEquals(Utils.getEncryptValue("864200", "13913000026"), account.tradePassword);
    }

    /** The SMS mode for an account with no security question: the page says so, and 下一步 with an answer keeps it open. */
    @Test
    public void recoverBySmsWhereNoQuestionIsSet() throws Exception {
        AppServer.Account account = account("13913000028");
        account.tradePassword = Utils.getEncryptValue("135790", account.username);
        Activity question = enterCode(recoveryCodePage("13913000028", R.id.rl_phone_and_card, "手机号 + 银行卡"), "13913000028");
        // The page tells the user that no security question has been set.
        AppFlow.waitFor(() -> "未设置密保问题".equals(AppFlow.toast()));
        ((EditText) question.findViewById(R.id.met_answer)).setText("杭州");
        AppFlow.clickText(question.getWindow().getDecorView(), "下一步");
        // An answer typed anyway does not move the flow on; the page stays open.
        assertFalse(question.isFinishing());
    }

    /** A finger drawn over the cells (0 to 8, row by row) of the pattern view. */
    public static void draw(LockPatternView view, int... cells) {
        // Uses the shorter side so the 3×3 grid fits a square at the view's top-left corner.
        float size = Math.min(view.getWidth(), view.getHeight());
        float[] path = new float[cells.length * 2];
        for (int i = 0; i < cells.length; i++) {
            // Each cell's centre is at (2·col+1)/6 of that side, with col the cell mod 3; cell 4
            // is at 3/6, the middle, and cell 8 at 5/6.
            path[2 * i] = size * (cells[i] % 3 * 2 + 1) / 6f;
            // The row is the cell divided by 3, placed the same way, so cell 8 lands on row 2 at
            // 5/6.
            path[2 * i + 1] = size * (cells[i] / 3 * 2 + 1) / 6f;
        }
        // Drags the finger through the centres in the given order.
        AppFlow.drag(view, path);
    }

    /** The security center's row tapped, the login password it asks for typed; its answer goes back to the security center. */
    public static void checkPassword(Activity security, int row) throws Exception {
        AppFlow.tap(security.findViewById(row));
        Activity check = AppFlow.follow(security);
        password(check, R.id.password).setText(AppFlow.PASSWORD);
        AppFlow.tap(check.findViewById(R.id.confirm));
        // Waits for the check page to close after the server accepts the password.
        AppFlow.waitFor(check::isFinishing);
        // Hands the check page's result to the security centre by hand, so it can open the next
        // screen.
        AppFlow.deliverResult(security, check);
    }

    /** The login password checked, then the gesture drawn twice, as the security center reads it. */
    static void checkPasswordThenDraw(SecurityPrivacyActivity security, int row, boolean draw) throws Exception {
        // Every change to the gesture lock starts with the login password check.
        checkPassword(security, row);
        if (draw) {
            // After the check, the security centre opens the drawing screen.
            DrawGestureActivity gesture = (DrawGestureActivity) AppFlow.follow(security);
            // Three cells are too few, so the recording tip asks for a longer pattern.
            draw((LockPatternView) gesture.findViewById(R.id.lock_pattern), 0, 1, 4);
            assertEquals(gesture.getString(R.string.lockpattern_recording_incorrect_too_short),
                    ((TextView) gesture.findViewById(R.id.tip2)).getText().toString());
            // A four-cell pattern drawn twice the same way is recorded, and the drawing screen
            // closes.
            draw((LockPatternView) gesture.findViewById(R.id.lock_pattern), 0, 1, 4, 8);
            draw((LockPatternView) gesture.findViewById(R.id.lock_pattern), 0, 1, 4, 8);
            assertTrue(gesture.isFinishing());
        }
        // Rereads the lock state so the switch and rows reflect the change.
        security.refreshStatus();
    }

    @Test
    public void gesturePasswordOnChangeAndOff() throws Exception {
        SecurityPrivacyActivity security = openSecurity("13913000023");
        // Clears any saved pattern so the switch starts off.
        AppBackgroundChecker.savePattern(null);
        security.refreshStatus();
        View on = security.findViewById(R.id.ck_gesturepassword_status);
        assertFalse(on.isSelected());
        checkPasswordThenDraw(security, R.id.rl_gesturepassword_set, true);
        assertTrue(on.isSelected());
        // With a pattern set, the change row appears.
        assertEquals(View.VISIBLE, security.findViewById(R.id.rl_gesturepassword_change).getVisibility());
        // The server's account state records that the gesture lock is on.
        AppFlow.waitFor(() -> SettingsTest.stateOf("13913000023").optBoolean("gesture"));

        // Changing the pattern goes through the same check and drawing, and the switch stays on.
        checkPasswordThenDraw(security, R.id.rl_gesturepassword_change, true);
        assertTrue(on.isSelected());

        // Passing false checks the password without drawing, which turns the lock off.
        checkPasswordThenDraw(security, R.id.rl_gesturepassword_set, false);
        assertEquals(security.getString(R.string.close_gesture_pwd), AppFlow.toast());
        assertFalse(on.isSelected());
        // Turning it off also removes the saved pattern.
        assertFalse(AppBackgroundChecker.hasPattern());
    }
}
