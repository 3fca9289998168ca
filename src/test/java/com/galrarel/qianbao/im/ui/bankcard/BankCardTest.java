/*
 * Drives the wallet's bank card screens through AppFlow and WalletFlow, then checks what the
 * AppServer account from AppFlow.server() holds afterwards. openCard registers a phone, opens
 * wallet → bank cards and taps the row naming the bank, returning the detail screen. card() reads
 * a card back from that account by id, so each test can assert on the server's record rather than
 * only on the screen. tearDown signs out after every test.
 */
package com.galrarel.qianbao.im.ui.bankcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.AppServer;

/** My bank cards from the wallet: the list, a card's detail and its changes, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BankCardTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /**
     * Matches optString("id") against each card in turn. It throws an AssertionError carrying the
     * id instead of returning null, so a missing card fails the test at the lookup itself.
     */
    static JSONObject card(AppServer.Account account, String id) {
        for (JSONObject card : account.bankCards) {
            if (id.equals(card.optString("id"))) {
                return card;
            }
        }
        throw new AssertionError(id);
    }

    /** 钱包 → 银行卡 → a card: the card in the list opens. */
    static BankCardDetailsActivity openCard(String phone, String bank) throws Exception {
        AppFlow.server().register(phone, AppFlow.PASSWORD);
        BankCardListActivity list = (BankCardListActivity) WalletFlow.openBankCards(WalletFlow.openWallet(phone));
        WalletFlow.shows(list, bank);
        WalletFlow.tapRow(list, bank);
        return (BankCardDetailsActivity) AppFlow.follow(list);
    }

    /** Set a card as default, then stop it: the server keeps both; Back leaves without a prompt and the list reloads. */
    @Test
    public void setDefaultThenDisableACard() throws Exception {
        String phone = "13919000301";
        BankCardDetailsActivity details = openCard(phone, "招商银行");
        AppServer.Account account = AppFlow.server().accounts.get(phone);
        AppFlow.clickText(details.getWindow().getDecorView(), "设为默认");
        // The 招商银行 row opens card BC2002. Setting it as default must also clear the flag on
        // BC2001, so only one card stays default.
        AppFlow.waitFor(() -> card(account, "BC2002").optBoolean("defaultBankCard"));
        assertFalse(card(account, "BC2001").optBoolean("defaultBankCard"));
        WalletFlow.shows(details, details.getString(R.string.default_str));

        AppFlow.tap(details.disableCardText);
        // Runs the posted main-thread work first, so the confirmation dialog exists before
        // getLatestDialog fetches it.
        ShadowLooper.idleMainLooper();
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // The wait is on the server's lock flag turning false. Only after that does the screen
        // offer enable_bank_card.
        AppFlow.waitFor(() -> !card(account, "BC2002").optBoolean("lock"));
        WalletFlow.shows(details, details.getString(R.string.enable_bank_card));

        // No dialog is tapped here, so a finishing screen proves Back asks nothing. RESULT_OK is
        // what tells the list to reload.
        AppFlow.backKey(details);
        assertTrue(details.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
    }

    /** The branch: pick another of the bank's branches and save; the server holds it. */
    @Test
    public void changeTheBranchOfACard() throws Exception {
        String phone = "13919000302";
        BankCardDetailsActivity details = openCard(phone, "招商银行");
        AppFlow.tap(details.findViewById(R.id.subbank_name_layout));
        Activity branches = AppFlow.follow(details);
        WalletFlow.shows(branches, "南京新街口支行");
        WalletFlow.tapRow(branches, "南京新街口支行");
        Intent picked = shadowOf(branches).getResultIntent();
        // The request intent is rebuilt by component rather than taken from the started activity.
        // It has to match what details started for a result, or the result would not reach it.
        shadowOf(details).receiveResult(new Intent(details, SubBankListActivity.class), shadowOf(branches).getResultCode(), picked);
        assertEquals("南京新街口支行", ((TextView) details.findViewById(R.id.subbank_name)).getText().toString());

        assertTrue(shadowOf(details).clickMenuItem(1));
        AppFlow.waitFor(details::isFinishing);
        // SB402 is the branch id the server stores for 南京新街口支行 after the save.
        assertEquals("SB402", card(AppFlow.server().accounts.get(phone), "BC2002").optString("subBankId"));
    }
}
