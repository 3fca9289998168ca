package com.galrarel.qianbao.im.ui.order.merchant.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.order.RefundListItem;
import com.galrarel.qianbao.im.ui.merchant.MerchantActivity;
import com.galrarel.qianbao.im.ui.order.MyOrders;
import com.galrarel.qianbao.im.ui.order.RefundDetailActivity;
import com.galrarel.qianbao.im.ui.order.RefuseRefundActivity;
import com.galrarel.qianbao.im.ui.order.merchant.SellerSalesTest;
import com.galrarel.qianbao.im.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;
import standin.server.ShopRoutes;

/** The refunds of the seller's orders, from the seller home's 退货 entry: a buyer's request
 * to handle opens, and the seller refuses it with a reason or agrees to a return. */
@RunWith(RobolectricTestRunner.class)
public class SellerRefundListTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** The seller home's 退货 entry, once the buyer's refund is listed as a user sees it (its state beside the goods; its reason; the order's total, the amount asked back): its row opened. */
    private static RefundDetailActivity openRefund(MerchantActivity home, String buyerPhone, String state, String reason, String trade, String refund) throws Exception {
        AppFlow.tap(home.findViewById(R.id.my_order_back_rl));
        MerchantRefundActivity refunds = (MerchantRefundActivity) AppFlow.follow(home);
        int row = SellerSalesTest.buyersRow(() -> refunds.pages.get(0).adapter, item -> ((RefundListItem) item).getBuyerId(), buyerPhone);
        ListView all = refunds.pages.get(0).listView;
        View shown = AppFlow.shownRow(all, all.getHeaderViewsCount() + row);
        AppFlow.besideWords(shown, ((TextView) shown.findViewById(R.id.commodity_name)).getText().toString(), state);
        assertTrue(((TextView) shown.findViewById(R.id.refund_reason)).getText().toString().contains(reason));
        java.util.List<String> texts = AppFlow.texts(shown);
        assertTrue(texts.toString(), java.util.Collections.indexOfSubList(texts, java.util.List.of("交易金额：", trade, "退款金额：", refund)) >= 0);
        SellerSalesTest.tapRow(all, row);
        return (RefundDetailActivity) AppFlow.follow(refunds);
    }

    /** A buyer asks in the app for its money back on an order not yet shipped; the seller refuses with a reason. */
    @Test
    public void aRefundToHandleOpensFromTheListAndIsRefusedWithAReason() throws Exception {
        String buyer = "13917000803";
        MyOrders.askRefund(buyer);
        MerchantActivity home = SellerSalesTest.sellerHome();
        AppServer server = AppFlow.server();
        RefundDetailActivity refund = openRefund(home, buyer, "待退款", "不想要了", "80.00", "80.00");
        TextView action = refund.findViewById(R.id.tv_refund_action);
        AppFlow.waitFor(() -> "同意退款".equals(action.getText().toString()));

        AppFlow.tap(refund.findViewById(R.id.tv_refund_secondary));
        RefuseRefundActivity refuse = (RefuseRefundActivity) AppFlow.follow(refund);
        Shadows.shadowOf(refuse).clickMenuItem(1);
        assertEquals("请填写拒绝原因", AppFlow.toast());
        ((EditText) refuse.findViewById(R.id.report_content_edit)).setText("商品已打包");
        Shadows.shadowOf(refuse).clickMenuItem(1);
        AppFlow.waitFor(refuse::isFinishing);
        JSONObject order = ShopRoutes.of(server).order(server.accounts.get(buyer), "170002");
        assertEquals(9002, order.getJSONObject("refund").getInt("status"));
        assertEquals(200, order.getInt("status"));
    }

    /** A buyer asks in the app to send back goods it received: the seller agrees to the return, then confirms the goods arrived. */
    @Test
    public void aReturnIsAgreedThenTheGoodsAreReceived() throws Exception {
        String buyer = "13917000804";
        MyOrders.askAfterSale(buyer, "170003", "30", true);
        MerchantActivity home = SellerSalesTest.sellerHome();
        AppServer server = AppFlow.server();
        server.accounts.get(SellerSalesTest.SELLER).tradePassword = Utils.getEncryptValue("135246", SellerSalesTest.SELLER);
        RefundDetailActivity refund = openRefund(home, buyer, "待退货", "质量问题", "50.00", "30.00");
        TextView action = refund.findViewById(R.id.tv_refund_action);
        AppFlow.waitFor(() -> "同意退货".equals(action.getText().toString()));
        JSONObject order = ShopRoutes.of(server).order(server.accounts.get(buyer), "170003");

        AppFlow.tap(action);
        password(ShadowDialog.getLatestDialog(), "135246");
        AppFlow.waitFor(() -> order.optJSONObject("refund").optInt("status") == 910);
        AppFlow.waitFor(() -> "确认收货".equals(action.getText().toString()));
        AppFlow.tap(action);
        android.app.Dialog received = ShadowDialog.getLatestDialog();
        password(received, "000000");
        AppFlow.waitFor(() -> "交易密码错误".equals(AppFlow.toast()));
        password(received, "135246");
        // the detail, reloaded on the answer, shows its new state: only then is the server done with it
        TextView status = refund.findViewById(R.id.tv_refund_status);
        AppFlow.waitFor(() -> "退货退款成功".equals(status.getText().toString()));
        AppFlow.waitFor(() -> order.optJSONObject("refund").optInt("status") == 9300);
        assertEquals("退货成功", order.getString("statusDesc"));
    }

    /** Types the trade password into the password dialog and confirms it. */
    private static void password(android.app.Dialog dialog, String password) {
        ((TextView) dialog.findViewById(R.id.trade_password_edit)).setText(password);
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
    }
}
