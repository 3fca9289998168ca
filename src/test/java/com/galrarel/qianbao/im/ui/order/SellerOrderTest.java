package com.galrarel.qianbao.im.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderMsg;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;
import com.galrarel.qianbao.im.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;
import standin.server.ShopRoutes;

/** The seller's side of an order, reached from the order card a buyer's chat brings. */
@RunWith(RobolectricTestRunner.class)
public class SellerOrderTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    private static AppServer.Account account(AppServer server, String phone) {
        return server.accounts.containsKey(phone) ? server.accounts.get(phone) : server.register(phone, AppFlow.PASSWORD);
    }

    /** The shop's seller: an account of the stand-in (shop.json); its buyers' orders are its sales. */
    private static final String SELLER = "13917000001";
    private static final String BUYER = "13917000701";
    private static final String OTHER = "13917000703";
    private static final String THIRD = "13917000704";

    /** The buyer sends the seller the card of one of its orders (a chat message the IM server pushes). */
    private static void pushCard(String orderId) throws Exception {
        pushCard(BUYER, orderId);
    }

    private static void pushCard(String buyerPhone, String orderId) throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account buyer = server.accounts.get(buyerPhone);
        AppServer.Account seller = server.accounts.get(SELLER);
        JSONObject order = ShopRoutes.of(server).order(buyer, orderId);
        JSONObject card = new JSONObject().put("id", orderId).put("title", order.getString("productTitle"))
                .put("total", String.valueOf(order.getLong("totalAmount") / 100)).put("number", order.getString("productNum"))
                .put("state", order.getString("statusDesc")).put("stateVale", order.getInt("status"))
                .put("buyer_id", String.valueOf(buyer.userId));
        JSONObject refund = order.optJSONObject("refund");
        if (refund != null) {
            card.put("refundOrderId", String.valueOf(refund.getLong("refundOrderId")));
        }
        long low = Math.min(seller.userId, buyer.userId);
        long high = Math.max(seller.userId, buyer.userId);
        assertTrue(server.push(seller.userId, buyer.userId, 4, "4:" + low + ":" + high, 6, 902, card));
    }

    private static Activity main;

    /** The chat with the buyer, opened (again) from its row in the 消息 tab. */
    private static Activity chat() throws Exception {
        return ChatCards.openChat(main, "[订单]笔记本");
    }

    /** Signed in as the seller, the buyer's cards pushed; the chat, opened from the 消息 tab. */
    private static Activity openChat(String... orderIds) throws Exception {
        AppServer server = AppFlow.server();
        AppServer.Account buyer = account(server, BUYER);
        AppServer.Account seller = account(server, SELLER);
        main = AppFlow.signedIn(SELLER);
        AppFlow.imConnected(main, seller.userId);
        int acked = server.imAcks.size();
        for (String orderId : orderIds) {
            pushCard(orderId);
        }
        AppFlow.waitFor(() -> server.imAcks.size() >= acked + orderIds.length);
        return chat();
    }

    /** The seller's detail of the order whose card the chat shows, once it shows that status. */
    private static MerchantOrderDetailActivity openCard(Activity chat, String orderId, String status) throws Exception {
        ChatCards.tap(chat, item -> item instanceof ChatCommodityOrderMsg && orderId.equals(((ChatCommodityOrderMsg) item).id),
                "订单号：" + orderId);
        MerchantOrderDetailActivity detail = (MerchantOrderDetailActivity) AppFlow.follow(chat);
        TextView shown = detail.findViewById(R.id.order_status);
        AppFlow.waitFor(() -> status.equals(shown.getText().toString()));
        return detail;
    }

    private static JSONObject sold(String buyerPhone, String orderId) throws Exception {
        AppServer server = AppFlow.server();
        return ShopRoutes.of(server).order(server.accounts.get(buyerPhone), orderId);
    }

    private static void pick(ListView list, int position) {
        AppFlow.tapRow(list, list.getHeaderViewsCount() + position);
    }

    @Test
    public void fromBuyersOrderCardsChangePriceCloseShipExtendReceiptAgreeRefund() throws Exception {
        // Two other buyers ask in the app for their money back on their 170002, not yet shipped (orders of different
        // buyers share ids: the buyer's 170002 is shipped below).
        MyOrders.askRefund(OTHER);
        MyOrders.askRefund(THIRD);
        MerchantOrderDetailActivity detail = openCard(openChat("170001", "170002", "170003"), "170001", "待付款");
        JSONObject order = sold(BUYER, "170001");
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).contains("订单号：170001\n下单时间：" + MyOrders.placed(BUYER, "170001")));
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).toString().contains("买家留言 : 请开发票")); // the buyer's remark
        // its icon is a plain mark of its own, not the 编辑 button's, no higher than the text, and the remark's first
        // character (买) lies clear of it
        TextView remark = detail.findViewById(R.id.order_buyer_remark);
        android.text.Spanned shown = (android.text.Spanned) remark.getText();
        android.text.style.ImageSpan icon = shown.getSpans(0, shown.length(), android.text.style.ImageSpan.class)[0];
        android.graphics.Rect drawn = icon.getDrawable().getBounds();
        assertTrue("the 编辑 button's picture", R.drawable.common_edit != org.robolectric.Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertTrue(drawn + " over text " + remark.getTextSize() + " px high", drawn.height() <= remark.getTextSize());
        assertEquals('买', shown.charAt(shown.getSpanEnd(icon)));
        assertTrue(drawn.toString(), remark.getLayout().getPrimaryHorizontal(shown.getSpanEnd(icon)) >= drawn.right);

        AppFlow.tap(detail.findViewById(R.id.order_primary_btn));
        SellerEditAmountActivity price = (SellerEditAmountActivity) AppFlow.follow(detail);
        AppFlow.waitFor(() -> price.originalAmount != null);
        assertTrue(AppFlow.findText(price.getWindow().getDecorView(), "运费") != null
                && AppFlow.findText(price.getWindow().getDecorView(), "价格") != null);
        price.amountInput.setText("abc");
        AppFlow.clickText(price.getWindow().getDecorView(), "免运费");
        assertEquals("0", price.carriageInput.getText().toString());
        AppFlow.clickText(price.getWindow().getDecorView(), "确定");
        assertEquals("输入价格格式无效", AppFlow.toast());
        price.amountInput.setText("99");
        AppFlow.clickText(price.getWindow().getDecorView(), "确定");
        AppFlow.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        AppFlow.waitFor(() -> "9900".equals(order.optString("totalAmount")) && price.isFinishing());

        AppFlow.tap(detail.findViewById(R.id.order_secondary_btn));
        CancelOrderRefundReasonActivity reasons = (CancelOrderRefundReasonActivity) AppFlow.follow(detail);
        AppFlow.waitFor(() -> reasons.reasons.size() == 2);
        pick(reasons.pullToRefreshListView.getRefreshableView(), 1);
        AppFlow.waitFor(() -> "订单已关闭".equals(AppFlow.toast()));
        assertEquals(2102, order.getInt("status"));
        assertEquals("缺货", order.getString("reasonDesc"));

        MerchantOrderDetailActivity toShip = openCard(chat(), "170002", "待发货");
        JSONObject shipped = sold(BUYER, "170002");
        ship(toShip, shipped);

        MerchantOrderDetailActivity toReceive = openCard(chat(), "170003", "待收货");
        AppFlow.tap(toReceive.findViewById(R.id.order_primary_btn));
        OrderActionsTest.asksToExtendTheReceipt(ShadowDialog.getLatestDialog());
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "已延长收货时间".equals(AppFlow.toast()));
        assertEquals(1, sold(BUYER, "170003").getInt("sellerDelayNum"));

        // The other buyer's card opens the other's refund, and only that one is agreed (the third's and the buyer's
        // orders of the same number stay as they are).
        AppServer server = AppFlow.server();
        server.accounts.get(SELLER).tradePassword = Utils.getEncryptValue("135246", SELLER);
        int acked = server.imAcks.size();
        pushCard(OTHER, "170002");
        AppFlow.waitFor(() -> server.imAcks.size() > acked);
        Activity chat = ChatCards.openChat(main, "[订单]陶瓷杯");
        ChatCards.tap(chat, item -> item instanceof ChatCommodityOrderMsg, "订单号：170002");
        RefundDetailActivity refund = (RefundDetailActivity) AppFlow.follow(chat);
        TextView action = refund.findViewById(R.id.tv_refund_action);
        AppFlow.waitFor(() -> "同意退款".equals(action.getText().toString()));
        assertTrue(AppFlow.texts(refund.getWindow().getDecorView()).toString().contains("不想要了"));
        AppFlow.tap(action);
        android.app.Dialog password = ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.trade_password_edit)).setText("135246");
        AppFlow.tap(password.findViewById(R.id.btn_confirm));
        JSONObject refunded = sold(OTHER, "170002");
        // the detail, reloaded on the answer, shows its new state: only then is the server done with it
        TextView status = refund.findViewById(R.id.tv_refund_status);
        AppFlow.waitFor(() -> "退款成功".equals(status.getText().toString()));
        AppFlow.waitFor(() -> refunded.optJSONObject("refund").optInt("status") == 2201);
        assertEquals(2201, refunded.getInt("status"));
        assertEquals(210, sold(THIRD, "170002").getJSONObject("refund").getInt("status"));
        assertEquals(300, sold(BUYER, "170002").getInt("status"));
    }

    /**
     * Ships an order from its detail as a seller fills the page by what it shows: 其他 with its name, then 无需物流, then a
     * carrier with its waybill, each picked from the carrier list; each field by its word, what the carrier needs not
     * shown, and the submit after the fields, its on and off apart.
     */
    private static void ship(MerchantOrderDetailActivity detail, JSONObject order) throws Exception {
        AppFlow.tap(detail.findViewById(R.id.order_primary_btn));
        SellerDispatchActivity dispatch = (SellerDispatchActivity) AppFlow.follow(detail);
        View page = dispatch.getWindow().getDecorView();
        TextView carrier = dispatch.findViewById(R.id.dispatchCorpId), name = dispatch.findViewById(R.id.dispatchCorpName),
                seq = dispatch.findViewById(R.id.dispatchSeq), submit = dispatch.findViewById(R.id.submit);
        assertTrue("the chooser shows what to do", AppStart.seen(carrier) && "选择物流公司".equals(String.valueOf(carrier.getHint())));
        AppFlow.besideWords(page, "*", "物流公司");
        AppFlow.tap(submit);
        assertEquals("请选择物流公司", AppFlow.toast());
        carrier(dispatch, "其他");
        name.setText("德邦物流");
        seq.setText("DB170002");
        AppFlow.besideWords(page, "物流公司", "其他", "公司名称", "德邦物流", "运单编号", "DB170002");
        carrier(dispatch, "无需物流");
        assertTrue("无需物流 takes no name nor waybill", !name.isShown() && !seq.isShown() && submit.isEnabled());
        carrier(dispatch, "顺风快递");
        assertTrue("顺风快递 takes no name", !name.isShown() && AppFlow.findText(page, "公司名称") == null && !submit.isEnabled());
        AppFlow.inAColumn(page, R.id.dispatchCorpId, R.id.dispatchSeq, R.id.submit);
        AppFlow.readable(submit);
        int off = AppFlow.apart(submit, AppFlow.ground((View) submit.getParent()));
        seq.setText("SF170002");
        AppFlow.besideWords(page, "运单编号", "SF170002");
        AppFlow.readable(submit);
        AppFlow.apart(submit, off, AppFlow.ground((View) submit.getParent()));
        AppFlow.tap(submit);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> order.optInt("status") == 300 && dispatch.isFinishing());
        assertEquals("SF170002", order.getString("dispatchSeq"));
        assertEquals("顺风快递", order.getString("dispatchCorpName"));
    }

    /** Picks the carrier from the list that the page's chooser opens, as a seller does. */
    private static void carrier(SellerDispatchActivity dispatch, String name) throws Exception {
        AppFlow.tap(dispatch.findViewById(R.id.dispatchCorpId));
        ChooseExpressActivity carriers = (ChooseExpressActivity) AppFlow.follow(dispatch);
        AppFlow.waitFor(() -> carriers.expresses.size() == 4);
        ListView list = carriers.pullToRefreshListView.getRefreshableView();
        AppFlow.tapRow(list, AppFlow.rowWith(list, name));
        AppFlow.deliverResult(dispatch, carriers);
        assertEquals(name, ((TextView) dispatch.findViewById(R.id.dispatchCorpId)).getText().toString());
    }
}
