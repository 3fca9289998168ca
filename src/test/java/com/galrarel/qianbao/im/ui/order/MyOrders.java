package com.galrarel.qianbao.im.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.RefundItemView;

import org.robolectric.shadows.ShadowDialog;

import java.util.stream.IntStream;

import standin.server.AppServer;

/** The buyer's order screens as a user opens them: the me tab's order entries, a list row, the refund forms. */
public final class MyOrders {

    private MyOrders() {
    }

    /** Signed in as the phone, the me tab's order entry (a view id of its order row) tapped. */
    static MyOrderActivity open(String phone, int entryId) throws Exception {
        return open(AppFlow.signedIn(phone), entryId);
    }

    /** From the main screen, the me tab's order entry (a view id of its order row) tapped. */
    public static MyOrderActivity open(Activity main, int entryId) throws Exception {
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> main.findViewById(entryId) != null);
        AppFlow.tap(main.findViewById(entryId));
        return (MyOrderActivity) AppFlow.follow(main);
    }

    /** A tab of the orders screen once its list holds that many orders. */
    static MyOrderFragment tab(MyOrderActivity orders, int tab, int rows) throws Exception {
        MyOrderFragment fragment = (MyOrderFragment) orders.tabs.get(tab).getFragment();
        AppFlow.waitFor(() -> fragment.orders.size() == rows);
        return fragment;
    }

    /** The detail of a list row, once it shows that status. */
    static OrderDetailActivity openRow(MyOrderActivity orders, MyOrderFragment tab, int row, String status) throws Exception {
        ListView list = tab.listView.getRefreshableView();
        AppFlow.tapRow(list, list.getHeaderViewsCount() + row);
        OrderDetailActivity detail = (OrderDetailActivity) AppFlow.follow(orders);
        TextView shown = detail.findViewById(R.id.order_status);
        AppFlow.waitFor(() -> status.equals(shown.getText().toString()));
        return detail;
    }

    /** The refund form that this button of the order's detail opens, once it has loaded the order's refund terms. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T refundForm(OrderDetailActivity detail, int button) throws Exception {
        AppServer server = AppFlow.server();
        long asked = server.http.requests().stream().filter(r -> r.contains("/buyerRefundInfo")).count();
        AppFlow.tap(detail.findViewById(button));
        T form = (T) AppFlow.follow(detail);
        AppFlow.waitFor(() -> server.http.requests().stream().filter(r -> r.contains("/buyerRefundInfo")).count() > asked);
        AppFlow.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return form;
    }

    /** Taps the form's reason item and picks the first reason on the list that opens. */
    static void pickFirstReason(Activity form, View reasonItem) throws Exception {
        pickReason(form, reasonItem, 0);
    }

    /** Taps the form's reason item and picks that row of the list that opens. */
    static void pickReason(Activity form, View reasonItem, int row) throws Exception {
        AppFlow.tap(reasonItem);
        CancelOrderRefundReasonActivity reasons = (CancelOrderRefundReasonActivity) AppFlow.follow(form);
        AppFlow.waitFor(() -> reasons.reasons.size() == 2);
        ListView reasonList = reasons.pullToRefreshListView.getRefreshableView();
        AppFlow.tapRow(reasonList, reasonList.getHeaderViewsCount() + row);
        AppFlow.deliverResult(form, reasons);
    }

    /**
     * Picks that reason on the form, then writes the 说明, each shown on its own row only. The 说明's page opens empty, and
     * its 确定 with nothing written asks for one (ask) and keeps the page.
     */
    static void reasonAndExplain(Activity form, RefundItemView reasonItem, int row, RefundItemView explainItem, String ask,
                                 String words) throws Exception {
        pickReason(form, reasonItem, row);
        String reason = reasonItem.getContent();
        assertEquals("", explainItem.getContent());
        AppFlow.tap(explainItem);
        RefundExplainActivity page = (RefundExplainActivity) AppFlow.follow(form);
        assertEquals("", page.editText.getText().toString());
        assertTrue(shadowOf(page).clickMenuItem(1));
        assertEquals(ask, AppFlow.toast());
        assertFalse(page.isFinishing());
        page.editText.setText(words);
        assertTrue(shadowOf(page).clickMenuItem(1));
        AppFlow.deliverResult(form, page);
        assertEquals(words, explainItem.getContent());
        assertEquals(reason, reasonItem.getContent());
    }

    /** Sends the refund form as filled in; the server's answer 申请已提交. */
    static void submitRefund(Activity form) throws Exception {
        AppFlow.tap(form.findViewById(R.id.tv_refund_submit));
        AppFlow.waitFor(() -> "申请已提交".equals(AppFlow.toast()));
    }

    /** Signed in as the buyer: its order to ship (我 -> 待发货 -> the order -> 申请退款), its money asked back for the first reason; signed out. */
    public static void askRefund(String phone) throws Exception {
        Activity main = AppFlow.signedIn(phone);
        MyOrderActivity orders = open(main, R.id.my_order_wait_send_rl);
        GiveMeMoneyActivity form = refundForm(openRow(orders, tab(orders, 2, 1), 0, "待发货"), R.id.order_primary_btn);
        pickFirstReason(form, form.reasonItemView);
        submitRefund(form);
        signOut(main, phone);
    }

    /**
     * Signed in as the buyer: its order awaiting receipt (我 -> 待收货 -> the order's row -> 申请售后), the amount asked
     * back for the first reason, the goods not received or (received) sent back; signed out.
     */
    public static void askAfterSale(String phone, String orderId, String amount, boolean received) throws Exception {
        Activity main = AppFlow.signedIn(phone);
        MyOrderActivity orders = open(main, R.id.my_order_wait_archive_rl);
        MyOrderFragment awaiting = (MyOrderFragment) orders.tabs.get(3).getFragment();
        int[] row = {-1};
        AppFlow.waitFor(() -> (row[0] = IntStream.range(0, awaiting.orders.size())
                .filter(i -> orderId.equals(awaiting.orders.get(i).getOrderId())).findFirst().orElse(-1)) >= 0);
        GiveUGoodsActivity form = refundForm(openRow(orders, awaiting, row[0], "待收货"), R.id.order_after_sale_btn);
        if (received) {
            AppFlow.tap(form.goodsStatusItemView);
            AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.goods_status_value2));
        }
        form.refundAmountEdit.setText(amount);
        pickFirstReason(form, form.reasonItemView);
        submitRefund(form);
        signOut(main, phone);
    }

    /** Signs the buyer out in the settings, which ends its IM connection, so that the next account signs in afresh. */
    private static void signOut(Activity main, String phone) throws Exception {
        AppServer server = AppFlow.server();
        AppFlow.back(main);
        AppFlow.signOutInSettings(main);
        AppFlow.waitFor(() -> !server.imConnected(server.accounts.get(phone).userId));
    }

    /** When the buyer placed the order, as the order screens show it (the server holds the milliseconds). */
    static String placed(String buyer, String orderId) throws Exception {
        AppServer server = AppFlow.server();
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(
                standin.server.ShopRoutes.of(server).order(server.accounts.get(buyer), orderId).getLong("createTime")));
    }
}
