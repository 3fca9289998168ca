/*
 * Two Robolectric tests of the buyer's order screens, both built on MyOrders helpers. Each signs
 * in, taps an order entry in the me tab, and waits for a tab of the pager to hold an exact number
 * of orders. It then opens a row and waits for the detail page to show the expected status. The
 * first checks the 待发货 order's list and detail texts. The second checks the 待付款 order's contact
 * button and shop link.
 */
package com.galrarel.qianbao.im.ui.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My orders from the me tab: the list by state, and one order opened. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void ordersByStateFromTheMeTabOpenOne() throws Exception {
        MyOrderActivity orders = MyOrders.open("13917000101", R.id.my_order_wait_send_rl);
        // The 待发货 entry opens the pager at page 2, the same index that MyOrders.tab reads next.
        assertEquals(2, orders.getViewPager().getCurrentItem());
        MyOrderFragment tab = MyOrders.tab(orders, 2, 1);
        ListView list = tab.listView.getRefreshableView();
        assertTrue(AppFlow.texts(list).contains("陶瓷杯"));
        assertTrue(AppFlow.texts(list).contains("¥80.00"));
        OrderDetailActivity detail = MyOrders.openRow(orders, tab, 0, "待发货");
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).contains("陶瓷杯  ×2"));
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).contains("申请退款"));
        // MyOrders.placed formats the server's createTime for order 170002 with the pattern
        // yyyy-MM-dd HH:mm:ss to build the expected text.
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).contains("订单号：170002\n下单时间：" + MyOrders.placed("13917000101", "170002")));
    }

    @Test
    public void contactTheSellerAndOpenTheShopFromAnOrder() throws Exception {
        MyOrderActivity orders = MyOrders.open("13917000102", R.id.my_order_detail_tv);
        // The my_order_detail_tv entry opens page 0, which holds four orders for this buyer. Its
        // first row is awaiting payment.
        OrderDetailActivity detail = MyOrders.openRow(orders, MyOrders.tab(orders, 0, 4), 0, "待付款");
        TextView shop = detail.findViewById(R.id.order_shop);
        assertEquals("小铺", shop.getText().toString());

        AppFlow.tap(detail.findViewById(R.id.order_contact_btn));
        Activity chat = AppFlow.follow(detail);
        assertEquals("com.galrarel.qianbao.im.ui.message.SingleChatActivity", chat.getClass().getName());
        assertEquals("900017", chat.getIntent().getStringExtra("INTENT_CHAT_TARGET_USER_ID"));
        // Only the extra's presence is checked, not its value.
        assertTrue(chat.getIntent().hasExtra("INTENT_ADDITIONAL_MSG"));
        // Going back to the detail page leaves the shop name in place for the next tap.
        AppFlow.back(detail);

        AppFlow.tap(shop);
        Activity shopHome = AppFlow.follow(detail);
        // Only the end of the url is checked: the shop home path with the seller's id.
        assertTrue(shopHome.getIntent().getStringExtra("url").endsWith("toWapShopHome.html?shopUserId=900017"));
    }
}
