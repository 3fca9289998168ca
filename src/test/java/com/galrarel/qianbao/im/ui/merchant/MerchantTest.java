package com.galrarel.qianbao.im.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;
import com.galrarel.qianbao.im.ui.fortune.SellerAgreementActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;

/** The seller home, opened by the me page's server-sent grid entry. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** A seller: 我 -> 我是卖家 shows the shop the server holds, and asks once for the seller agreement, which signing keeps. */
    @Test
    public void sellerHomeThenSignTheAgreement() throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account account = server.register("13918000012", AppFlow.PASSWORD);
        account.security.put("accountType", 2);
        Activity main = AppFlow.signedIn("13918000012");
        MerchantActivity home = (MerchantActivity) AgentFlow.meGrid(main, "我是卖家");
        AppFlow.waitFor(() -> "稻香小铺".equals(home.merchantNameView.getText().toString()));
        assertEquals(View.VISIBLE, home.distributionView.getVisibility());

        SellerAgreementActivity agreement = (SellerAgreementActivity) AppFlow.follow(home);
        AppFlow.tap(agreement.findViewById(R.id.agreement_btn));
        AppFlow.waitFor(agreement::isFinishing);
        assertTrue(account.security.optBoolean("agreementSigned"));
    }

    /** A personal account: the seller home shows its no-shop page. */
    @Test
    public void personalAccountHasNoShop() throws Exception {
        Activity main = AppFlow.signedIn("13918000013");
        MerchantActivity home = (MerchantActivity) AgentFlow.meGrid(main, "我是卖家");
        assertEquals(View.VISIBLE, home.findViewById(R.id.noBusinessUser).getVisibility());
    }
}
