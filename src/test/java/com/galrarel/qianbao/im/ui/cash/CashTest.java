/*
 * Drives the withdrawal screens end to end through the UI and checks the results on the server's
 * account records. The static helpers chain in order: account registers the user and sets the
 * trade password and identity details, openCash moves from the assets screen to the withdrawal
 * screen, and enterAmountAndPassword submits through the password dialog. Each test then goes
 * through the SMS-code screen and reads the balance back from the wallet routes. Amounts are kept
 * in hundredths: entering 200 lowers 123456 by 20000.
 */
package com.galrarel.qianbao.im.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.assets.PersonalAssetsActivity;
import com.galrarel.qianbao.im.ui.assets.WalletActivity;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;
import com.galrarel.qianbao.im.utils.Utils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.server.AppServer;
import standin.server.WalletRoutes;

/** Withdrawal from the personal assets screen to a bank card, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CashTest {

    @After
    public void tearDown() {
        // Signing out after each test lets the next one sign in as a fresh account from the start.
        AppFlow.signOut();
    }

    static AppServer.Account account(String phone) throws Exception {
        AppServer.Account account = AppFlow.server().register(phone, AppFlow.PASSWORD);
        // The trade password is stored encrypted against the username, so the plain digits typed
        // into the dialog must match it once encrypted the same way.
        account.tradePassword = Utils.getEncryptValue("135790", account.username);
        account.realName = "张三";
        account.idCard = "310101199001011234";
        return account;
    }

    /** 提现 on the assets screen: the withdrawal screen with the default card in use. */
    static CashMoneyActivity openCash(PersonalAssetsActivity assets) throws Exception {
        AppFlow.tap(assets.findViewById(R.id.cash_money));
        CashMoneyActivity cash = (CashMoneyActivity) AppFlow.follow(assets);
        // The default card arrives asynchronously; the amount checks below only run once a card is
        // selected.
        AppFlow.waitFor(() -> cash.selectedCard != null);
        return cash;
    }

    /** Amount and trade password; the server checks the password. */
    static void enterAmountAndPassword(CashMoneyActivity cash, String amount, String password) {
        cash.transferAmount.setText(amount);
        AppFlow.tap(cash.transferButton);
        // A null dialog means the screen refused the amount before asking for a password, and the
        // toast says why.
        if (cash.promptDialog == null) {
            throw new AssertionError("no trade password dialog; toast " + AppFlow.toast());
        }
        Dialog dialog = cash.promptDialog.getDialog();
        ((EditText) dialog.findViewById(R.id.paypassword)).setText(password);
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
        // Idling runs the work posted by the confirm tap, so the server's answer has arrived
        // before the caller continues.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void withdrawToTheDefaultCardLowersTheBalance() throws Exception {
        String phone = "13919000201";
        AppServer server = AppFlow.server();
        AppServer.Account account = account(phone);
        WalletActivity wallet = WalletFlow.openWallet(phone);
        PersonalAssetsActivity assets = WalletFlow.openPersonalAssets(wallet);
        CashMoneyActivity cash = openCash(assets);
        assertEquals("中国建设银行", cash.bankName.getText().toString());

        enterAmountAndPassword(cash, "200", "135790");
        CashVerifyCodeActivity verify = (CashVerifyCodeActivity) AppFlow.follow(cash);
        AppFlow.tap(verify.findViewById(R.id.get_verify_code));
        AppFlow.waitFor(() -> server.smsCodes.containsKey(phone));
        ((EditText) verify.findViewById(R.id.verify_code)).setText(server.smsCodes.get(phone));
        AppFlow.tap(verify.findViewById(R.id.comfirm));
        AppFlow.waitFor(() -> verify.isFinishing());
        // Robolectric does not deliver a finished activity's result on its own, so the verify
        // screen's result code is handed back to the withdrawal screen here.
        shadowOf(cash).receiveResult(new Intent(cash, CashVerifyCodeActivity.class), shadowOf(verify).getResultCode(), null);
        AppFlow.waitFor(() -> "提现申请已提交".equals(AppFlow.toast()));
        // 123456 less 20000 leaves 103456, which the withdrawal screen shows as its new limit of
        // 1,034.56.
        assertEquals(123456 - 20000, WalletRoutes.of(server).balance(account));
        // The wallet shows the lower figure; the withdrawal screen its new limit.
        AppFlow.waitFor(() -> "1,494.56".equals(WalletFlow.personalFigure(wallet)));
        WalletFlow.shows(cash, cash.getString(R.string.max_limit_cash_money, "1,034.56"));
    }

    /** No amount, more than the balance: the code's messages; a wrong trade password: the server's. */
    @Test
    public void withdrawRefusesNoAmountTooMuchAndAWrongTradePassword() throws Exception {
        String phone = "13919000202";
        account(phone);
        CashMoneyActivity cash = openCash(WalletFlow.openPersonalAssets(WalletFlow.openWallet(phone)));
        AppFlow.tap(cash.transferButton);
        assertEquals(cash.getString(R.string.input_cash_amount), AppFlow.toast());
        // 5000 exceeds the account's balance, so the screen refuses it locally without opening the
        // password dialog.
        cash.transferAmount.setText("5000");
        AppFlow.tap(cash.transferButton);
        assertEquals(cash.getString(R.string.not_enough_banlance), AppFlow.toast());

        // The amount passes the local checks, so the dialog opens, and the server rejects the
        // wrong password with its own message.
        enterAmountAndPassword(cash, "200", "000000");
        AppFlow.waitFor(() -> "支付密码错误".equals(AppFlow.toast()));
    }

    /** An enterprise account: 商家资产 → 提现 to its card with the trade password and SMS code; the merchant balance falls. */
    @Test
    public void merchantWithdrawalLowersTheMerchantBalance() throws Exception {
        String phone = "13919000203";
        AppServer server = AppFlow.server();
        AppServer.Account account = account(phone);
        // The account type is set before the wallet opens, so the wallet offers the merchant
        // route.
        account.security.put("accountType", 3);
        MerchantCashMoneyActivity cash = (MerchantCashMoneyActivity) WalletFlow.openMerchantRollOut(WalletFlow.openWallet(phone));
        AppFlow.waitFor(() -> cash.selectedCard != null);
        cash.transferAmount.setText("100");
        AppFlow.tap(cash.transferButton);
        Dialog dialog = cash.passwordDialog.getDialog();
        ((EditText) dialog.findViewById(R.id.paypassword)).setText("135790");
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
        CashVerifyCodeActivity verify = (CashVerifyCodeActivity) AppFlow.follow(cash);
        AppFlow.tap(verify.findViewById(R.id.get_verify_code));
        AppFlow.waitFor(() -> server.smsCodes.containsKey(phone));
        ((EditText) verify.findViewById(R.id.verify_code)).setText(server.smsCodes.get(phone));
        AppFlow.tap(verify.findViewById(R.id.comfirm));
        AppFlow.waitFor(verify::isFinishing);
        // The merchant's transferable amount is read from the wallet route's merchant object after
        // the 100 withdrawal.
        assertEquals(40000, WalletRoutes.of(server).wallet(account).getJSONObject("merchant").getLong("canTransferAmount"));
    }
}
