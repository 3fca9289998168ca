/*
 * Robolectric tests that drive the buyer's order screens through AppFlow helpers. Each test then
 * checks what the screen shows (toast, list size, dialog) and the order record the server keeps.
 * openOrders signs a phone in and opens one tab of MyOrderActivity, and stores the activity in the
 * orders field. Later follow and back calls use that field to find the pages that the row buttons
 * start. Dialog steps read whichever dialog was shown last, so each tap has to follow straight
 * after the action that opened that dialog.
 */
package com.galrarel.qianbao.im.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import android.app.Dialog;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksTest;
import com.galrarel.qianbao.im.utils.Utils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.AppServer;
import standin.server.ShopRoutes;

/** The buyer's order actions from the me tab's order list: cancel, delete, confirm receipt, extend receipt, delivery. */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // grounds drawn as shown: the dialogs' buttons
@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {

    /**
     * Set by openOrders; follow(orders) and back(orders) read it to reach the activity a row
     * button started.
     */
    private MyOrderActivity orders;

    @After
    public void tearDown() {
        // Ends the session each test signed in with.
        AppFlow.signOut();
    }

    /** Signed in, the me tab's order entry opened, its tab's list loaded; that tab's fragment. */
    private MyOrderFragment openOrders(String phone, int entryId, int tab, int rows) throws Exception {
        orders = MyOrders.open(phone, entryId);
        // tab is the pager index; the tests pass 1 with the unpaid entry and 3 with the
        // awaiting-receipt entry, and rows is how many orders that tab must show.
        return MyOrders.tab(orders, tab, rows);
    }

    private static View rowButton(MyOrderFragment fragment, int row, int id) throws Exception {
        ListView list = fragment.listView.getRefreshableView();
        // ListView positions count header views first, so data row 0 sits at
        // getHeaderViewsCount().
        View button = AppFlow.shownRow(list, list.getHeaderViewsCount() + row).findViewById(id);
        // A hidden button would still take a tap call, so visibility is asserted before the button
        // is handed back.
        assertEquals(View.VISIBLE, button.getVisibility());
        return button;
    }

    private static JSONObject serverOrder(String phone, String orderId) throws Exception {
        AppServer server = AppFlow.server();
        // Reads the server's own record for that account, so the assertions see what the action
        // changed, not the app's cached copy.
        return ShopRoutes.of(server).order(server.accounts.get(phone), orderId);
    }

    private static void confirmLatestDialog() {
        // Uses the latest dialog, so this must run right after the tap that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
    }

    /** The 延长收货 dialog (the buyer's and the seller's) says what it asks, and holds no field that nothing reads. */
    static void asksToExtendTheReceipt(Dialog dialog) {
        // Lets queued main-thread work run so the dialog's texts are set before they are read.
        ShadowLooper.idleMainLooper();
        List<String> shown = AppFlow.texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("延长收货") && shown.contains("确定延长收货时间吗？"));
        // Unlike the confirm-receipt dialog, which has pwd_et, this one must have no password
        // field.
        assertNull("a field that nothing reads", dialog.findViewById(R.id.pwd_et));
    }

    @Test
    public void cancelAnUnpaidOrderWithAReasonThenDeleteIt() throws Exception {
        // Each test signs in with its own phone, so its orders are its own.
        String phone = "13917000201";
        MyOrderFragment toPay = openOrders(phone, R.id.my_order_wait_pay_rl, 1, 1);
        AppFlow.tap(rowButton(toPay, 0, R.id.tv_my_order_item_cancel));
        CancelOrderRefundReasonActivity reasons = (CancelOrderRefundReasonActivity) AppFlow.follow(orders);
        // Three reasons load; tapping the first data row picks the one the server then stores as
        // reasonDesc 不想买了.
        AppFlow.waitFor(() -> reasons.reasons.size() == 3);
        ListView list = reasons.pullToRefreshListView.getRefreshableView();
        AppFlow.tapRow(list, list.getHeaderViewsCount());
        AppFlow.waitFor(() -> "订单已取消".equals(AppFlow.toast()));
        assertEquals(2101, serverOrder(phone, "170001").getInt("status"));
        assertEquals("不想买了", serverOrder(phone, "170001").getString("reasonDesc"));
        // Once cancelled, the order leaves the unpaid tab.
        AppFlow.waitFor(() -> toPay.orders.isEmpty());

        // The closed order now shows under 全部 with a delete button.
        AcceptedTasksTest.onTab(orders.getWindow().getDecorView(), "全部", "删除订单");
        MyOrderFragment all = (MyOrderFragment) orders.tabs.get(0).getFragment();
        // The 全部 tab lists four orders here; deleting 170001 brings it down to three.
        AppFlow.waitFor(() -> all.orders.size() == 4);
        int closed = -1;
        // Keeps the index of the row whose id is 170001; closed stays -1 if no row matches.
        for (int i = 0; i < all.orders.size(); i++) {
            closed = "170001".equals(all.orders.get(i).getOrderId()) ? i : closed;
        }
        AppFlow.tap(rowButton(all, closed, R.id.tv_my_order_item_delete));
        confirmLatestDialog();
        AppFlow.waitFor(() -> "订单已删除".equals(AppFlow.toast()));
        assertTrue(serverOrder(phone, "170001").optBoolean("deleted"));
        AppFlow.waitFor(() -> all.orders.size() == 3);
    }

    @Test
    public void confirmReceiptWithTheTradePasswordExtendReceiptSeeDelivery() throws Exception {
        String phone = "13917000202";
        // Stores the trade password encrypted with the phone, so that 246810 typed in the dialog
        // matches it.
        AppFlow.server().register(phone, AppFlow.PASSWORD).tradePassword = Utils.getEncryptValue("246810", phone);
        MyOrderFragment toReceive = openOrders(phone, R.id.my_order_wait_archive_rl, 3, 1);

        AppFlow.tap(rowButton(toReceive, 0, R.id.tv_my_order_item_wuliu));
        DispatchDetailActivity delivery = (DispatchDetailActivity) AppFlow.follow(orders);
        List<String> shown = AppFlow.texts(delivery.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.toString().contains("SF1700030001"));
        // Returns to the same MyOrderActivity so toReceive is still the shown fragment.
        AppFlow.back(orders);

        AppFlow.tap(rowButton(toReceive, 0, R.id.prolong_receive));
        asksToExtendTheReceipt(ShadowDialog.getLatestDialog());
        confirmLatestDialog();
        AppFlow.waitFor(() -> "已延长收货时间".equals(AppFlow.toast()));
        // One extension sets buyerDelayNum to 1, and the row then hides its extend button.
        assertEquals(1, serverOrder(phone, "170003").getInt("buyerDelayNum"));
        AppFlow.waitFor(() -> toReceive.orders.size() == 1 && toReceive.orders.get(0).getBuyerDelayNum() == 1);
        ListView list = toReceive.listView.getRefreshableView();
        assertEquals(View.GONE, AppFlow.shownRow(list, list.getHeaderViewsCount()).findViewById(R.id.prolong_receive).getVisibility());

        AppFlow.tap(rowButton(toReceive, 0, R.id.tv_my_order_item_confirm));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper();
        // it asks for the trade password, in a numeric password field hinted for it, and its 确认 reads on its button
        assertTrue(AppFlow.texts(dialog.getWindow().getDecorView()).toString(),
                AppFlow.texts(dialog.getWindow().getDecorView()).contains("确认收货，请输入交易密码"));
        EditText field = dialog.findViewById(R.id.pwd_et);
        assertEquals("请输入交易密码", String.valueOf(field.getHint()));
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD, field.getInputType());
        AppFlow.readable((TextView) dialog.findViewById(R.id.btn_confirm));
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
        // With the field empty, the dialog shows its own error and stays open.
        assertEquals("请输入交易密码", ((TextView) dialog.findViewById(R.id.error_message)).getText().toString());
        ((EditText) dialog.findViewById(R.id.pwd_et)).setText("135790");
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "交易密码错误".equals(AppFlow.toast()));
        // A wrong password leaves the order at 300, still awaiting receipt.
        assertEquals(300, serverOrder(phone, "170003").getInt("status"));
        ((EditText) dialog.findViewById(R.id.pwd_et)).setText("246810");
        AppFlow.tap(dialog.findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "确认收货成功".equals(AppFlow.toast()));
        // The right password moves it to 1000, empties the tab and closes the dialog.
        assertEquals(1000, serverOrder(phone, "170003").getInt("status"));
        AppFlow.waitFor(() -> toReceive.orders.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
