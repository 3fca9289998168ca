package com.galrarel.qianbao.im.ui.order.merchant.refund;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.merchant.MerchantActivity;
import com.galrarel.qianbao.im.ui.order.RefundDetailActivity;
import com.galrarel.qianbao.im.ui.order.merchant.SellerSalesTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AppServer;
import standin.server.ShopRoutes;

/** The refunds of the seller's orders, from the seller home's 退货 entry: a buyer's request to handle opens. */
@RunWith(RobolectricTestRunner.class)
public class SellerRefundListTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void refundsToHandleOpenOne() throws Exception {
        MerchantActivity home = SellerSalesTest.sellerHome();
        AppServer server = AppFlow.server();
        ShopRoutes.of(server).applyRefund(server.accounts.get(SellerSalesTest.BUYER), "170002", "31");
        home.findViewById(R.id.my_order_back_rl).performClick();
        MerchantRefundActivity refunds = (MerchantRefundActivity) AppFlow.follow(home);
        AppFlow.waitFor(() -> refunds.pages.get(0).adapter != null && refunds.pages.get(0).adapter.getCount() == 1);
        ListView all = refunds.pages.get(0).listView;
        TextView reason = all.getAdapter().getView(all.getHeaderViewsCount(), null, all).findViewById(R.id.refund_reason);
        assertTrue(reason.getText().toString().contains("不想要了"));
        SellerSalesTest.tapRow(all, 0);
        RefundDetailActivity refund = (RefundDetailActivity) AppFlow.follow(refunds);
        TextView action = refund.findViewById(R.id.tv_refund_action);
        AppFlow.waitFor(() -> "同意退款".equals(action.getText().toString()));
    }
}
