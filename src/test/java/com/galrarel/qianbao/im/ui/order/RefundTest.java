package com.galrarel.qianbao.im.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AppServer;
import standin.server.FeedRoutes;
import standin.server.ShopRoutes;

/**
 * Apply for a refund (money only) on an order not yet shipped, follow it under 退款/售后, withdraw it; ask for a return of
 * goods received, or money back for goods not received. Each form's reason and 说明 keep their own rows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // texts measured as drawn: a row's height is what a user sees
@Config(shadows = com.galrarel.qianbao.im.ui.message.ShadowMediaScanner.class)
public class RefundTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void applyForARefundFollowItAndWithdrawIt() throws Exception {
        String phone = "13917000501";
        MyOrderActivity orders = MyOrders.open(phone, R.id.my_order_wait_send_rl);
        AppServer server = AppFlow.server();
        JSONObject order = ShopRoutes.of(server).order(server.accounts.get(phone), "170002");
        OrderDetailActivity detail = MyOrders.openRow(orders, MyOrders.tab(orders, 2, 1), 0, "待发货");

        GiveMeMoneyActivity apply = MyOrders.refundForm(detail, R.id.order_primary_btn);
        AppFlow.tap(apply.findViewById(R.id.tv_refund_submit));
        assertEquals("请选择退款原因", AppFlow.toast());
        // The reason and the 说明 each show on their own row; with no 说明 written its page asks for one.
        MyOrders.reasonAndExplain(apply, apply.reasonItemView, 1, apply.commentItemView, "请输入退款说明", "颜色拍错了，要的是蓝色");
        assertEquals("拍错了", apply.reasonItemView.getContent());
        // a picture from the gallery goes up with the application: the server gets its address, not the phone's file
        AppFlow.tap(apply.findViewById(R.id.refund_add_pic));
        android.content.Intent pick = shadowOf(apply).getNextStartedActivityForResult().intent;
        shadowOf(apply).receiveResult(pick, android.app.Activity.RESULT_OK, new android.content.Intent().setData(AppFlow.picture("refund_photo")));
        AppFlow.waitFor(() -> apply.picEntries.size() == 1);
        MyOrders.submitRefund(apply);
        assertTrue(apply.isFinishing());
        org.json.JSONArray uploads = FeedRoutes.of(server).uploads();
        assertEquals("https://cms.platform.example/standin/img/" + uploads.optString(uploads.length() - 1),
                order.getJSONObject("refund").getString("picUrls"));
        assertEquals(210, order.getJSONObject("refund").getInt("status"));
        assertEquals("拍错了", order.getJSONObject("refund").getString("reason"));
        assertEquals("颜色拍错了，要的是蓝色", order.getJSONObject("refund").getString("comment"));
        assertEquals(210, order.getInt("status"));
        // Back on the detail: the order as the server holds it now, with no second 申请退款.
        AppFlow.deliverResult(detail, apply);
        TextView detailStatus = detail.findViewById(R.id.order_status);
        AppFlow.waitFor(() -> "待退款".equals(detailStatus.getText().toString()));
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.order_primary_btn).getVisibility());

        // 退款/售后 lists it; its record shows the application, and it is withdrawn there.
        AppFlow.back(orders);
        AppFlow.clickText(orders.findViewById(R.id.indicator), "退款/售后");
        RefundListFragment refunds = (RefundListFragment) orders.tabs.get(4).getFragment();
        AppFlow.waitFor(() -> { // the pager glides over as its frames are drawn, until the tab's page fills the screen's width
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            AppFlow.frame(orders.getWindow().getDecorView());
            android.graphics.Rect shown = new android.graphics.Rect();
            return refunds.getView().getGlobalVisibleRect(shown) && shown.width() == refunds.getView().getWidth();
        });
        if (refunds.refundItems.isEmpty() && !refunds.pullListView.isRefreshing()) { // not loaded yet: a pull loads it
            refunds.pullListView.setRefreshingOnCreate(null);
        }
        AppFlow.waitFor(() -> refunds.refundItems.size() == 1);
        ListView refundList = refunds.pullListView.getRefreshableView();
        android.view.View refundRow = AppFlow.shownRow(refundList, refundList.getHeaderViewsCount());
        assertTrue("the row fits in the list: " + refundRow.getHeight() + " in " + refundList.getHeight(), refundRow.getHeight() <= refundList.getHeight());
        AppFlow.tapRow(refundList, refundList.getHeaderViewsCount());
        RefundRecordActivity record = (RefundRecordActivity) AppFlow.follow(orders);
        TextView recordStatus = record.findViewById(R.id.tv_refund_status);
        AppFlow.waitFor(() -> "等待卖家处理".equals(recordStatus.getText().toString()));
        assertTrue(AppFlow.texts(record.findViewById(R.id.refund_record_list)).contains("买家申请退款"));
        AppFlow.tap(record.findViewById(R.id.tv_refund_action));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "撤销申请成功".equals(AppFlow.toast()));
        assertEquals(2101, order.getJSONObject("refund").getInt("status"));
        assertEquals(200, order.getInt("status"));
        AppFlow.waitFor(() -> "买家撤销申请".equals(recordStatus.getText().toString()));

        AppFlow.back(orders);
        AppFlow.deliverResult(orders, record);
        AppFlow.waitFor(() -> refunds.refundItems.size() == 1 && refunds.refundItems.get(0).getStatus() == 2101);
    }

    @Test
    public void returnTheGoodsReceivedForAReasonAndAWordOfTheBuyers() throws Exception {
        String phone = "13917000503";
        MyOrderActivity orders = MyOrders.open(phone, R.id.my_order_wait_archive_rl);
        OrderDetailActivity detail = MyOrders.openRow(orders, MyOrders.tab(orders, 3, 1), 0, "待收货");
        GiveUGoodsActivity apply = MyOrders.refundForm(detail, R.id.order_after_sale_btn);
        AppFlow.tap(apply.goodsStatusItemView);
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.goods_status_value2));
        assertEquals("退货退款", apply.serviceItemView.getContent());
        MyOrders.reasonAndExplain(apply, apply.reasonItemView, 1, apply.commentItemView, "请输入退货说明", "收到的是旧款，和图片不一样");
        assertEquals("与描述不符", apply.reasonItemView.getContent());
        assertEquals("退货退款", apply.serviceItemView.getContent());
        apply.refundAmountEdit.setText("50");
        MyOrders.submitRefund(apply);
        AppServer server = AppFlow.server();
        JSONObject order = ShopRoutes.of(server).order(server.accounts.get(phone), "170003");
        JSONObject refund = order.getJSONObject("refund");
        assertEquals(2, refund.getInt("returnType"));
        assertEquals("与描述不符", refund.getString("reason"));
        assertEquals("收到的是旧款，和图片不一样", refund.getString("comment"));
        assertEquals("买家申请退货", refund.getJSONArray("steps").getJSONObject(0).getString("name"));

        // Back on the detail: it asks for the order again and shows the state the server holds after the request.
        long asked = server.http.requests().stream().filter(r -> r.contains("/buyerOrderInfo")).count();
        AppFlow.deliverResult(detail, apply);
        AppFlow.waitFor(() -> server.http.requests().stream().filter(r -> r.contains("/buyerOrderInfo")).count() > asked
                && AppFlow.noRequestHeld());
        assertEquals(order.getString("statusDesc"), ((TextView) detail.findViewById(R.id.order_status)).getText().toString());
    }

    @Test
    public void afterSaleOnAnOrderAwaitingReceiptKeepsTheRefundAskedFor() throws Exception {
        String phone = "13917000502";
        MyOrderActivity orders = MyOrders.open(phone, R.id.my_order_wait_archive_rl);
        AppServer server = AppFlow.server();
        JSONObject order = ShopRoutes.of(server).order(server.accounts.get(phone), "170003");
        OrderDetailActivity detail = MyOrders.openRow(orders, MyOrders.tab(orders, 3, 1), 0, "待收货");

        Button afterSale = detail.findViewById(R.id.order_after_sale_btn);
        assertEquals("申请售后", afterSale.getText().toString());
        GiveUGoodsActivity apply = MyOrders.refundForm(detail, R.id.order_after_sale_btn);
        assertFalse(apply.isFinishing());
        AppFlow.tap(apply.findViewById(R.id.tv_refund_submit));
        assertEquals("请选择原因", AppFlow.toast());
        MyOrders.pickFirstReason(apply, apply.reasonItemView);
        AppFlow.tap(apply.findViewById(R.id.tv_refund_submit));
        assertEquals("请输入退款金额", AppFlow.toast());
        // 仅退款 (goods not received, as the form starts): no more than the 50.00 paid.
        assertEquals("未收到货", apply.goodsStatusItemView.getContent());
        apply.refundAmountEdit.setText("60");
        AppFlow.tap(apply.findViewById(R.id.tv_refund_submit));
        AppFlow.waitFor(() -> "退款金额不得大于订单金额(50.00元)".equals(AppFlow.toast()));
        assertFalse(apply.isFinishing());
        assertNull(order.optJSONObject("refund"));
        apply.refundAmountEdit.setText("30");
        MyOrders.submitRefund(apply);
        assertTrue(apply.isFinishing());
        assertEquals(210, order.getJSONObject("refund").getInt("status"));
        assertEquals(1, order.getJSONObject("refund").getInt("returnType"));
        assertEquals(3000, order.getJSONObject("refund").getLong("amount"));
        assertEquals("买家申请退款", order.getJSONObject("refund").getJSONArray("steps").getJSONObject(0).getString("name"));

        // Opened again, the form shows the application as the server keeps it.
        AppFlow.tap(afterSale);
        GiveUGoodsActivity again = (GiveUGoodsActivity) AppFlow.follow(detail);
        AppFlow.waitFor(() -> again.refundAmountEdit.getText().toString().startsWith("30"));
        assertEquals("未收到货", again.goodsStatusItemView.getContent());

        // On the next start the me page counts it under 退款/售后, whole and clear of the window's right edge.
        android.app.Activity main = AppFlow.signedIn(phone);
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> main.findViewById(R.id.my_order_back_count_tv) != null
                && "1".equals(((TextView) main.findViewById(R.id.my_order_back_count_tv)).getText().toString()));
        android.view.View backCount = main.findViewById(R.id.my_order_back_count_tv);
        android.graphics.Rect back = new android.graphics.Rect();
        assertTrue(backCount.getGlobalVisibleRect(back));
        assertTrue(back.toString(), back.width() == backCount.getWidth() && back.right < main.getWindow().getDecorView().getWidth());
    }
}
