package com.galrarel.qianbao.im.ui.set;

import static com.galrarel.qianbao.im.ui.set.SettingsTest.account;
import static com.galrarel.qianbao.im.ui.set.SettingsTest.openSecurity;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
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
        AppFlow.signOut();
    }

    static EditText password(Activity activity, int id) {
        return ((PasswordVisiableEditText) activity.findViewById(id)).getPasswordEdit();
    }

    /** Taps a row of the latest list dialog (MySelectedDialog). */
    static void pick(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.selected_list);
        list.getAdapter().getView(position, null, list).findViewById(R.id.content_area).performClick();
    }

    @Test
    public void changeLoginPasswordChecksTheOldOne() throws Exception {
        AppServer.Account account = account("13913000014");
        SecurityPrivacyActivity security = openSecurity("13913000014");
        security.findViewById(R.id.rl_loginpassword_set).performClick();
        Activity check = AppFlow.follow(security);
        check.findViewById(R.id.confirm).performClick();
        assertEquals(check.getString(R.string.password_is_null), AppFlow.toast());
        password(check, R.id.password).setText("wrong-one");
        check.findViewById(R.id.confirm).performClick();
        AppFlow.waitFor(() -> "登录密码错误".equals(AppFlow.toast()));

        password(check, R.id.password).setText(AppFlow.PASSWORD);
        check.findViewById(R.id.confirm).performClick();
        Activity change = AppFlow.follow(check);
        password(change, R.id.new_password).setText("new12345");
        change.findViewById(R.id.confirm).performClick();
        AppFlow.waitFor(change::isFinishing);
        assertEquals(change.getString(R.string.success_set), AppFlow.toast());
        assertEquals(Utils.getEncryptValue("new12345", "13913000014"), account.password);
    }

    /** An account without a login password is asked to set one first. */
    @Test
    public void setLoginPasswordWhereNoneIsSet() throws Exception {
        AppServer.Account account = account("13913000015");
        SecurityPrivacyActivity security = openSecurity("13913000015");
        account.password = null;
        security.findViewById(R.id.rl_loginpassword_set).performClick();
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Activity set = AppFlow.follow(security);
        assertEquals(SetLoginPasswordActivity.class, set.getClass());
        set.findViewById(R.id.confirm).performClick();
        assertEquals(set.getString(R.string.password_is_null), AppFlow.toast());
        password(set, R.id.password).setText("set12345");
        set.findViewById(R.id.confirm).performClick();
        AppFlow.waitFor(() -> account.password != null);
        assertEquals(Utils.getEncryptValue("set12345", "13913000015"), account.password);
    }

    @Test
    public void setTheTradePassword() throws Exception {
        AppServer.Account account = account("13913000016");
        account.tradePassword = null;
        SecurityPrivacyActivity security = openSecurity("13913000016");
        security.findViewById(R.id.rl_paypassword_set).performClick();
        Activity set = AppFlow.follow(security);
        ((EditText) set.findViewById(R.id.pay_password_edit)).setText("135790");
        ((EditText) set.findViewById(R.id.pay_password_confirm_edit)).setText("135791");
        set.findViewById(R.id.pay_password_submit).performClick();
        assertEquals(set.getString(R.string.password_affirm_error), AppFlow.toast());
        ((EditText) set.findViewById(R.id.pay_password_confirm_edit)).setText("135790");
        set.findViewById(R.id.pay_password_submit).performClick();
        AppFlow.waitFor(set::isFinishing);
        assertEquals(set.getString(R.string.set_payment_pwd_success), AppFlow.toast());
        assertEquals(Utils.getEncryptValue("135790", "13913000016"), account.tradePassword);

    }

    @Test
    public void changeTheTradePasswordChecksTheOldOne() throws Exception {
        AppServer.Account account = account("13913000012");
        account.tradePassword = "135790";
        SecurityPrivacyActivity again = openSecurity("13913000012");
        again.findViewById(R.id.rl_paypassword_set).performClick();
        pick(0);
        Activity check = AppFlow.follow(again);
        password(check, R.id.password).setText("111111");
        check.findViewById(R.id.confirm).performClick();
        AppFlow.waitFor(() -> "支付密码错误".equals(AppFlow.toast()));
        password(check, R.id.password).setText("135790");
        check.findViewById(R.id.confirm).performClick();
        Activity change = AppFlow.follow(check);
        password(change, R.id.new_password).setText("246802");
        change.findViewById(R.id.confirm).performClick();
        AppFlow.waitFor(change::isFinishing);
        assertEquals(Utils.getEncryptValue("246802", "13913000012"), account.tradePassword);
    }

    /** Forgot the trade password: the email and card mode; the phone mode asks the user-center host, which has no session. */
    @Test
    public void recoverTheTradePasswordByEmailAndCard() throws Exception {
        AppServer.Account account = account("13913000018");
        account.tradePassword = "135790";
        account.email = "qb13918@mail.example";
        account.bankCards.clear();
        account.bankCards.add(new JSONObject().put("id", "7").put("cardNo", "6222000011112222"));
        SecurityPrivacyActivity security = openSecurity("13913000018");
        security.findViewById(R.id.rl_paypassword_set).performClick();
        pick(1);
        Activity mode = AppFlow.follow(security);
        AppFlow.waitFor(() -> mode.findViewById(R.id.rl_email_and_card).getVisibility() == View.VISIBLE);
        mode.findViewById(R.id.rl_email_and_card).performClick();
        Activity code = AppFlow.follow(mode);
        code.findViewById(R.id.verify_code_next).performClick();
        assertEquals(code.getString(R.string.verify_code_empty), AppFlow.toast());
        code.findViewById(R.id.verify_code_send).performClick();
        AppFlow.waitFor(() -> code.getString(R.string.verify_code_sent).equals(AppFlow.toast()));
        ((EditText) code.findViewById(R.id.verify_code_input)).setText(AppFlow.server().smsCodes.get(account.email));
        code.findViewById(R.id.verify_code_next).performClick();
        Activity card = AppFlow.follow(code);
        ((EditText) card.findViewById(R.id.card_no_edit)).setText("6222000099998888");
        card.findViewById(R.id.card_no_next).performClick();
        AppFlow.waitFor(() -> "银行卡号不正确".equals(AppFlow.toast()));
        ((EditText) card.findViewById(R.id.card_no_edit)).setText("6222000011112222");
        card.findViewById(R.id.card_no_next).performClick();
        Activity reset = AppFlow.follow(card);
        ((EditText) reset.findViewById(R.id.met_password)).setText("975310");
        ((EditText) reset.findViewById(R.id.met_password_again)).setText("975310");
        reset.findViewById(R.id.tv_next).performClick();
        Activity done = AppFlow.follow(reset);
        assertEquals(SetNewPasswordSuccessForTradePasswordActivity.class, done.getClass());
        assertEquals(Utils.getEncryptValue("975310", "13913000018"), account.tradePassword);
    }
}
