package com.galrarel.qianbao.im.ui.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.fortune.SellerAgreementActivity;
import com.galrarel.qianbao.im.ui.order.merchant.SellerSalesTest;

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

    /**
     * A seller of the stand-in (shop.json): 我 -> 我是卖家 shows the shop the server holds, and asks once for the seller
     * agreement, which signing keeps; then its entries.
     */
    @Test
    public void sellerHomeThenSignTheAgreement() throws Exception {
        AppServer.Account account = AppFlow.server().accounts.get("13918000012");
        MerchantActivity home = SellerSalesTest.sellerHome(AppFlow.signedIn("13918000012"));
        AppFlow.waitFor(() -> "稻香小铺".equals(home.merchantNameView.getText().toString()));
        assertEquals(View.VISIBLE, home.distributionView.getVisibility());

        SellerAgreementActivity agreement = (SellerAgreementActivity) AppFlow.follow(home);
        assertTrue(AppFlow.texts(agreement.getWindow().getDecorView()).stream().anyMatch(text -> text.contains("担保交易")));
        // 同意 takes no press until the text has been scrolled to its end
        View agree = agreement.findViewById(R.id.agreement_btn);
        assertTrue(!agree.isEnabled() && !agreement.isFinishing() && !account.security.optBoolean("agreementSigned"));
        View text = agreement.findViewById(R.id.scroll_view);
        AppFlow.drag(text, text.getHeight() - 10, -3 * text.getHeight());
        AppFlow.tap(agree);
        AppFlow.waitFor(agreement::isFinishing);
        assertTrue(account.security.optBoolean("agreementSigned"));

        // The home's entries, each where a user sees it; 店铺主页 opens the shop's page.
        View screen = home.getWindow().getDecorView();
        assertTrue(AppFlow.texts(screen).toString(), AppFlow.texts(screen).containsAll(
                java.util.List.of("全部订单", "待付款", "待发货", "待收货", "退货", "商品", "店铺主页")));
        AppFlow.clickText(screen, "店铺主页");
        assertTrue(AppFlow.loadedUrl(AppFlow.follow(home)).endsWith("shopUserId=" + account.userId));
    }

    /** A personal account: the seller home shows its no-shop page. */
    @Test
    public void personalAccountHasNoShop() throws Exception {
        MerchantActivity home = SellerSalesTest.sellerHome(AppFlow.signedIn("13918000013"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.noBusinessUser).getVisibility());
    }
}
