package com.galrarel.qianbao.im.ui.fortune;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.assets.MerchantAssetsActivity;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The merchant money home, opened by the app site's merchant page (a me-page grid entry the server sent). */
@RunWith(RobolectricTestRunner.class)
public class MoneyHomeTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** 我 -> 商家: the account's assets, month turnover and order counts as the server holds them; 资产 opens the assets. */
    @Test
    public void moneyHomeShowsTheServersFiguresThenOpensTheAssets() throws Exception {
        MerchantActivity home = (MerchantActivity) AgentFlow.meGridPage(AppFlow.signedIn("13918000023"), "商家");
        MerchantFragment money = (MerchantFragment) home.getSupportFragmentManager().findFragmentById(R.id.content);
        AppFlow.waitFor(() -> "12".equals(money.monthTurnoverNumberText.getText().toString()));
        assertEquals("12,500", money.moneyText.getText().toString());
        assertEquals("3,680", money.monthTurnoverAmountText.getText().toString());
        assertEquals("2", money.waitingPaymentNumText.getText().toString());
        assertEquals("5", money.waitingDeliveryNumText.getText().toString());
        assertEquals(View.GONE, money.deliveredNumText.getVisibility());
        assertEquals("99+", money.refundNumText.getText().toString());
        assertEquals(View.VISIBLE, money.aspectantPayManagerView.getVisibility());
        AppFlow.waitFor(() -> money.descText.getText().toString().startsWith("在售商品"));

        AppFlow.tap(money.assetsView);
        assertTrue(AppFlow.follow(home) instanceof MerchantAssetsActivity);
    }
}
