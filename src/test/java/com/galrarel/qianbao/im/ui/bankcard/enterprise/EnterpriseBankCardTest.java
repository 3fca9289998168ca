/*
 * Opens the enterprise bank cards from the 商家 page of the me-page grid, for an account whose real
 * name is a company name. It checks the list row's bank, number tail and name, then opens that
 * card and checks the detail fields. The cards are only viewed; nothing is sent back to the
 * server.
 */
package com.galrarel.qianbao.im.ui.bankcard.enterprise;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.assets.WalletFlow;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The enterprise bank cards, view only, from the money home (a me-page grid entry the server sent). */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseBankCardTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** 我 → 商家 → 企业银行卡: the server's cards with the enterprise's name; a card opens with its bank, branch and city. */
    @Test
    public void enterpriseCardsListAndOpenOne() throws Exception {
        String phone = "13919000801";
        // register returns the Account, and its realName is what both the list and the detail show
        // as the enterprise name.
        AppFlow.server().register(phone, AppFlow.PASSWORD).realName = "南京示例商贸有限公司";
        // meGridPage signs the phone in and follows the grid entry labelled 商家 to its page.
        android.app.Activity home = AgentFlow.meGridPage(AppFlow.signedIn(phone), "商家");
        AppFlow.tap(home.findViewById(R.id.enterprise_bankcard));
        EnterpriseBankCardListActivity list = (EnterpriseBankCardListActivity) AppFlow.follow(home);
        WalletFlow.shows(list, "招商银行");
        WalletFlow.shows(list, "尾号4567");
        WalletFlow.shows(list, "南京示例商贸有限公司");

        WalletFlow.tapRow(list, "招商银行");
        EnterpriseBankCardDetailActivity detail = (EnterpriseBankCardDetailActivity) AppFlow.follow(list);
        // The detail masks the middle of the number, keeping the first four and the last four
        // digits in groups of four.
        assertEquals("6225 **** **** 7654", ((TextView) detail.findViewById(R.id.bank_card_number)).getText().toString());
        assertEquals("南京示例商贸有限公司", ((TextView) detail.findViewById(R.id.enterprise_name)).getText().toString());
        assertEquals("江苏 南京市", ((TextView) detail.findViewById(R.id.enterprise_province_city)).getText().toString());
        assertEquals("南京分行", ((TextView) detail.findViewById(R.id.enterprise_subbank)).getText().toString());
    }
}
