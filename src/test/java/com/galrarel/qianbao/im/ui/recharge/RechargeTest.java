/*
 * Drives the recharge flow through the UI against the in-process AppServer, from the personal
 * assets screen to the fee screen and the payment dialog, and checks the balance the server keeps.
 * The tests that pay go through orderFee, then verifyDialog, then pay. orderFee stores the
 * recharge activity in the shared field recharge, which later steps and result deliveries read.
 * The card test walks the add-card screens by hand and passes each screen's result back to the one
 * below it, then deletes the card in the list's edit mode.
 */
package com.galrarel.qianbao.im.ui.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.AppServer;
import standin.server.WalletRoutes;

/** Recharge from the personal assets screen, from the app's start against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    @After
    public void tearDown() {
        // Ends the session after every test so the next one starts signed out.
        AppFlow.signOut();
    }

    /** 充值 → the bound card, an amount, the fee, the SMS code and trade password: the balance rises. */
    @Test
    public void rechargeFromABoundCardRaisesTheBalance() throws Exception {
        AppServer server = AppFlow.server();
        String phone = "13919000101";
        // Registers a fresh account and stores its trade password in the same encrypted form the
        // app sends, keyed by the phone, so the dialog's 135790 matches on the server.
        server.register(phone, AppFlow.PASSWORD).tradePassword = Utils.getEncryptValue("135790", phone);
        WalletActivity wallet = WalletFlow.openWallet(phone);
        PersonalAssetsActivity assets = WalletFlow.openPersonalAssets(wallet);
        // An amount of 100 gives a fee of 0.20, leaving 99.80 credited, as the next two assertions
        // read from the fee screen.
        RechargeFeeActivity fee = orderFee(assets, "100");
        assertEquals("0.20元", ((TextView) fee.findViewById(R.id.fee)).getText().toString());
        assertEquals("99.80元", ((TextView) fee.findViewById(R.id.income_money)).getText().toString());

        // The dialog must be opened before pay, which types into its fields.
        Dialog verify = verifyDialog(fee);
        pay(verify, phone, "135790");
        // The successful payment starts the finish screen from the fee screen.
        Activity finish = AppFlow.follow(fee);
        WalletFlow.shows(finish, "充值申请已提交");
        AppServer.Account account = server.accounts.get(phone);
        // The balance is held in hundredths: the credited 99.80元 adds 9980 to the account's
        // starting 123456.
        assertEquals(123456 + 9980, WalletRoutes.of(server).balance(account));

        // The wallet reloads on the change; back on the personal assets screen, the recharge
        // screen's result reloads its figures.
        AppFlow.waitFor(() -> "1,794.36".equals(WalletFlow.personalFigure(wallet)));
        shadowOf(assets).receiveResult(new Intent(assets, RechargeActivity.class), shadowOf(recharge).getResultCode(), null);
        // The assets screen reloads on that result, and its total must reach the same figure the
        // wallet shows.
        AppFlow.waitFor(() -> "1,794.36".equals(((TextView) assets.findViewById(R.id.personal_total_assets)).getText().toString()));
    }

    /** No amount: the code's own message; a wrong trade password: the server's message in the dialog. */
    @Test
    public void rechargeRefusesNoAmountAndAWrongTradePassword() throws Exception {
        AppServer server = AppFlow.server();
        String phone = "13919000102";
        server.register(phone, AppFlow.PASSWORD).tradePassword = Utils.getEncryptValue("135790", phone);
        PersonalAssetsActivity assets = WalletFlow.openPersonalAssets(WalletFlow.openWallet(phone));
        // The empty amount makes orderFee tap submit once to see the refusal, then go on with 50.
        RechargeFeeActivity fee = orderFee(assets, "");
        Dialog verify = verifyDialog(fee);
        // 000000 differs from the stored 135790, so the server refuses the payment.
        pay(verify, phone, "000000");
        // The server's refusal text lands in the dialog's error line, not in a toast.
        AppFlow.waitFor(() -> "支付密码错误".equals(((TextView) verify.findViewById(R.id.error_info)).getText().toString()));
        // The refused payment leaves the starting balance untouched.
        assertEquals(123456, WalletRoutes.of(server).balance(server.accounts.get(phone)));
    }

    /** 充值 → the card list → 添加: a bank, a card number, the phone (real name on file): the new card is selected; then removed in edit mode. */
    @Test
    public void addThenRemoveARechargeCard() throws Exception {
        AppServer server = AppFlow.server();
        String phone = "13919000103";
        AppServer.Account account = server.register(phone, AppFlow.PASSWORD);
        // A real name and ID number on file let the card check skip asking for them, so only the
        // phone is typed later.
        account.realName = "王五";
        account.idCard = "330106199303031234";
        PersonalAssetsActivity assets = WalletFlow.openPersonalAssets(WalletFlow.openWallet(phone));
        AppFlow.tap(assets.findViewById(R.id.recharge));
        recharge = (RechargeActivity) AppFlow.follow(assets);
        // The recharge screen loads its default card asynchronously, and the card list can only be
        // opened once it is there.
        AppFlow.waitFor(() -> recharge.selectedBindCard != null);
        AppFlow.tap(recharge.findViewById(R.id.select_recharge_bank));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_bank_card));
        RechargeAddBankActivity add = (RechargeAddBankActivity) AppFlow.follow(recharge);
        AppFlow.waitFor(() -> add.supportBankList != null);
        // Tapping next before any bank is chosen must show the toast asserted next.
        AppFlow.tap(add.findViewById(R.id.next));
        assertEquals("请选择银行卡类型", AppFlow.toast());
        AppFlow.tap(add.findViewById(R.id.bank_card_type_layout));
        WalletFlow.tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "招商银行");
        ((EditText) add.findViewById(R.id.card_num)).setText("6225880099998888");
        AppFlow.tap(add.findViewById(R.id.next));
        RechargeVerifyCardInfoActivity verify = (RechargeVerifyCardInfoActivity) AppFlow.follow(add);
        // The verify screen waits for its auth info to load before its next button can be used.
        AppFlow.waitFor(() -> verify.authInfo != null);
        ((EditText) verify.findViewById(R.id.phone_no)).setText(phone);
        AppFlow.tap(verify.findViewById(R.id.next));
        // The verify screen closes once the server accepts the card.
        AppFlow.waitFor(verify::isFinishing);
        // Results are passed down by hand, first verify to add-card, then add-card to recharge, in
        // the same order the screens would close.
        shadowOf(add).receiveResult(new Intent(add, RechargeVerifyCardInfoActivity.class), shadowOf(verify).getResultCode(), shadowOf(verify).getResultIntent());
        shadowOf(recharge).receiveResult(new Intent(recharge, RechargeAddBankActivity.class), shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // The new card becomes the selection; its last four digits, 8888, appear in the bank label
        // asserted next.
        AppFlow.waitFor(() -> recharge.selectedBindCard != null && "6225880099998888".equals(recharge.selectedBindCard.getBankCardNo()));
        assertEquals("尾号 8888 | 储蓄卡", ((TextView) recharge.findViewById(R.id.bank_info)).getText().toString());

        AppFlow.tap(recharge.findViewById(R.id.select_recharge_bank));
        Dialog list = ShadowDialog.getLatestDialog();
        // Edit mode turns a tap on a row into a delete request, which asks for confirmation.
        AppFlow.tap(list.findViewById(R.id.edit));
        WalletFlow.tapRow(list.getWindow().getDecorView(), "尾号 8888 | 储蓄卡");
        // the question and its choices, no loading panel in the dialog
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppFlow.waitForText(confirm.getWindow().getDecorView(), "确定删除该充值银行卡吗？");
        // The message of this assertion lists every text in the dialog, so a failure shows what
        // the dialog held in place of the question.
        assertTrue(AppFlow.texts(confirm.getWindow().getDecorView()).toString(), AppFlow.findText(confirm.getWindow().getDecorView(), "加载中…") == null);
        AppFlow.tap(confirm.findViewById(R.id.btn_sure));
        // Reads the account's recharge card list from the server once, before the deletion
        // completes.
        org.json.JSONArray cards = WalletRoutes.of(server).wallet(account).getJSONArray("rechargeCards");
        // After the delete only one card is left in that list.
        AppFlow.waitFor(() -> cards.length() == 1);
        // With the new card gone, the selection falls back to the account's card RB1001.
        AppFlow.waitFor(() -> recharge.selectedBindCard != null && "RB1001".equals(recharge.selectedBindCard.getBindId()));
    }

    /**
     * Shared by orderFee, the tests and the lambdas given to waitFor; as a field it can be
     * reassigned and still be read inside those lambdas.
     */
    private RechargeActivity recharge;

    /** 充值 on the assets screen, an amount (an empty one is refused first), submit: the fee screen. */
    private RechargeFeeActivity orderFee(PersonalAssetsActivity assets, String amount) throws Exception {
        AppFlow.tap(assets.findViewById(R.id.recharge));
        recharge = (RechargeActivity) AppFlow.follow(assets);
        // The default card must have loaded before the label check and before submit, which needs
        // a card.
        AppFlow.waitFor(() -> recharge.selectedBindCard != null);
        // A freshly registered account starts with a card ending in 2233.
        assertEquals("尾号 2233 | 储蓄卡", ((TextView) recharge.findViewById(R.id.bank_info)).getText().toString());
        // the fee rate shows before the amount, as a user sees it (the fee screen takes the rate known at 提交)
        AppFlow.waitFor(() -> com.galrarel.qianbao.AppStart.seen(recharge.findViewById(R.id.fee_rate)));
        // An empty amount first checks the refusal toast, then falls back to 50 so the flow can
        // still reach the fee screen.
        if (amount.isEmpty()) {
            AppFlow.tap(recharge.findViewById(R.id.submit));
            assertEquals(recharge.getString(R.string.input_amount_more), AppFlow.toast());
            amount = "50";
        }
        ((EditText) recharge.findViewById(R.id.amount)).setText(amount);
        // Submitting a non-empty amount with a card selected opens the fee screen.
        AppFlow.tap(recharge.findViewById(R.id.submit));
        return (RechargeFeeActivity) AppFlow.follow(recharge);
    }

    /** Asks the SMS code, then pays with it and this trade password. */
    private static void pay(Dialog verify, String phone, String tradePassword) throws Exception {
        AppServer server = AppFlow.server();
        // The SMS code only exists on the server after this tap, so the test waits for it before
        // reading it.
        AppFlow.tap(verify.findViewById(R.id.get_verify_code));
        AppFlow.waitFor(() -> server.smsCodes.containsKey(phone));
        ((EditText) verify.findViewById(R.id.input_password)).setText(tradePassword);
        ((EditText) verify.findViewById(R.id.input_verify_code)).setText(server.smsCodes.get(phone));
        // Sends the trade password and code; the caller checks the outcome, success or the
        // dialog's error line.
        AppFlow.tap(verify.findViewById(R.id.next));
    }

    private static Dialog verifyDialog(RechargeFeeActivity fee) {
        // Submit on the fee screen shows the payment dialog; idling the main looper lets it appear
        // before the latest dialog is taken.
        AppFlow.tap(fee.findViewById(R.id.submit));
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }
}
