package com.galrarel.qianbao.im.ui.cooya.tourism;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.LifeServiceTest;
import com.galrarel.qianbao.im.ui.cooya.tourism.order.CommitOrderActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.order.ScenicOrderDetailActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.order.ScenicOrderListActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicDetailActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Scenic tickets: buy one from a spot's detail (paid on the payment page); my ticket orders from 我家 (text measured as
 * a phone draws it, NATIVE: the order detail's foot, 联系客服, inside the window).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class TicketOrderTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void buyATicketForTodayAndPayOnThePaymentPage() throws Exception {
        ScenicActivity scenic = (ScenicActivity) TourismTest.fromHubIcon("13920000601", "景点门票");
        ListView spots = ((PullToRefreshListView) scenic.findViewById(R.id.scenic_list)).getRefreshableView();
        AppFlow.waitFor(() -> spots.getAdapter().getCount() == 3);
        AppFlow.tapRow(spots, 0);
        ScenicDetailActivity detail = (ScenicDetailActivity) AppFlow.follow(scenic);
        android.view.ViewGroup tickets = detail.findViewById(R.id.ticket_type_content_layout);
        AppFlow.waitFor(() -> tickets.getChildCount() == 2);
        AppFlow.clickText(tickets.getChildAt(0), "预订");
        CommitOrderActivity order = (CommitOrderActivity) AppFlow.follow(detail);
        assertEquals("游船成人票", ((TextView) order.findViewById(R.id.ticket_type_text)).getText().toString());
        View today = order.findViewById(R.id.today_rb);
        AppFlow.waitFor(() -> today.getTag() != null);
        // the count's − and + stand beside it
        AppFlow.inALine(order.getWindow().getDecorView(), R.id.decrease_btn, R.id.buy_count_et, R.id.increase_btn);

        // the form's own checks: a date, a name, a phone number
        AppFlow.tap(order.findViewById(R.id.submit_btn));
        assertEquals("请选择游玩日期", AppFlow.toast());
        AppFlow.tap(today);
        AppFlow.tap(order.findViewById(R.id.submit_btn));
        assertEquals("请填写游客姓名", AppFlow.toast());
        ((EditText) order.findViewById(R.id.name_et)).setText("王小宝");
        ((EditText) order.findViewById(R.id.phone_et)).setText("1392000");
        AppFlow.tap(order.findViewById(R.id.submit_btn));
        assertEquals("请填写正确的手机号码", AppFlow.toast());
        ((EditText) order.findViewById(R.id.phone_et)).setText("13920000601");
        AppFlow.tap(order.findViewById(R.id.submit_btn));

        // paid on the payment page (the stand-in leaves it unpaid)
        Activity pay = AppFlow.follow(order);
        assertTrue(pay instanceof HTMLViewerActivity);
        assertEquals("https://m.platform.example/cashier/pay.html?orderNo=T6002", AppFlow.loadedUrl(pay));
        assertTrue(order.isFinishing());
    }

    @Test
    public void myTicketOrdersAnUnpaidOneIsPaidOrCancelled() throws Exception {
        Activity myHome = LifeServiceTest.openMyHome("13920000602");
        AppFlow.clickText(myHome.getWindow().getDecorView(), "景点订单");
        ScenicOrderListActivity list = (ScenicOrderListActivity) AppFlow.follow(myHome);
        ListView orders = ((PullToRefreshListView) list.findViewById(R.id.order_list)).getRefreshableView();
        AppFlow.waitForText(orders, "灵隐寺");
        assertTrue(AppFlow.texts(orders).contains("待支付"));

        // its detail pays on the payment page
        AppFlow.tapRow(orders, 0);
        ScenicOrderDetailActivity detail = (ScenicOrderDetailActivity) AppFlow.follow(list);
        AppFlow.waitForText(detail.findViewById(R.id.status_text), "待支付");
        assertEquals("游玩日期：2026-12-20", ((TextView) detail.findViewById(R.id.ticket_date_text)).getText().toString());
        // its spot's name opens the spot; 联系客服 offers the service line
        AppFlow.clickText(detail.getWindow().getDecorView(), "灵隐寺");
        assertTrue(AppFlow.follow(detail) instanceof ScenicDetailActivity);
        AppFlow.back(detail);
        AppFlow.clickText(detail.getWindow().getDecorView(), "联系客服");
        assertTrue(AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(detail.getString(R.string.tourism_service_phone)));
        AppFlow.backKey(detail);
        AppFlow.clickText(detail.getWindow().getDecorView(), "去支付");
        Activity pay = AppFlow.follow(detail);
        assertEquals("https://m.platform.example/cashier/pay.html?orderNo=T6001", AppFlow.loadedUrl(pay));

        // still unpaid: cancelled from the list, which the server keeps
        AppFlow.back(list);
        AppFlow.clickText(orders, "取消订单");
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "取消订单成功".equals(AppFlow.toast()));
        AppFlow.waitForText(orders, "已取消");
        assertFalse(AppFlow.texts(orders).contains("去支付"));
        assertFalse(AppFlow.texts(orders).contains("取消订单"));
    }
}
