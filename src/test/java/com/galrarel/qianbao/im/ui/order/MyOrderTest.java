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
        Activity main = AppFlow.signedIn("13917000101");
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> main.findViewById(R.id.my_order_wait_send_rl) != null);
        main.findViewById(R.id.my_order_wait_send_rl).performClick();
        MyOrderActivity orders = (MyOrderActivity) AppFlow.follow(main);
        assertEquals(2, orders.getViewPager().getCurrentItem());
        MyOrderFragment tab = (MyOrderFragment) orders.tabs.get(2).getFragment();
        AppFlow.waitFor(() -> tab.orders.size() == 1);
        ListView list = tab.listView.getRefreshableView();
        assertTrue(AppFlow.texts(list).contains("陶瓷杯"));
        assertTrue(AppFlow.texts(list).contains("¥80.00"));
        list.performItemClick(list.getChildAt(list.getHeaderViewsCount()), list.getHeaderViewsCount(), 0);
        OrderDetailActivity detail = (OrderDetailActivity) AppFlow.follow(orders);
        TextView status = detail.findViewById(R.id.order_status);
        AppFlow.waitFor(() -> "待发货".equals(status.getText().toString()));
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).contains("陶瓷杯  ×2"));
        assertTrue(AppFlow.texts(detail.getWindow().getDecorView()).contains("申请退款"));
    }
}
