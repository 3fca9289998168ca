package com.galrarel.qianbao.im.ui.cooya.tourism;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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

import standin.server.CooyaRoutes;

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
    public void buyATicketFromItsNotesForADayPickedAndPayOnThePaymentPage() throws Exception {
        ScenicActivity scenic = (ScenicActivity) TourismTest.fromHubIcon("13920000601", "景点门票");
        ListView spots = ((PullToRefreshListView) scenic.findViewById(R.id.scenic_list)).getRefreshableView();
        AppFlow.waitFor(() -> spots.getAdapter().getCount() == 3);
        AppFlow.tapRow(spots, 0);
        ScenicDetailActivity detail = (ScenicDetailActivity) AppFlow.follow(scenic);
        android.view.ViewGroup tickets = detail.findViewById(R.id.ticket_type_content_layout);
        AppFlow.waitFor(() -> tickets.getChildCount() == 2);
        // each ticket is bought from its notes (预订须知), with its price and 立即购买 whole under them
        View notes = notes(detail, tickets.getChildAt(1));
        AppFlow.tap(notes.findViewById(R.id.buy_button));
        assertEquals("游船儿童票", ((TextView) AppFlow.follow(detail).findViewById(R.id.ticket_type_text)).getText().toString());
        AppFlow.back(detail);
        AppFlow.tap(notes.findViewById(R.id.close_image));
        // all six sections read, scrolled to where they don't fit, each text in line with its header
        notes = notes(detail, tickets.getChildAt(0));
        String[] sections = {"费用说明", "含游船船票一张", "使用说明", "凭短信码换票上船", "预订须知", "需提前一天预订",
                "优惠政策", "1.2米以下儿童免票", "退改规则", "未使用可随时退", "温馨提示", "大风天气停航"};
        AppFlow.inAColumn(notes, sections);
        for (int i = 0; i < sections.length; i += 2) {
            TextView header = (TextView) AppFlow.findText(notes, sections[i]), text = (TextView) AppFlow.findText(notes, sections[i + 1]);
            int[] h = new int[2], t = new int[2];
            header.getLocationInWindow(h);
            text.getLocationInWindow(t);
            assertEquals(sections[i + 1], h[0] + header.getTotalPaddingLeft(), t[0] + text.getTotalPaddingLeft());
        }
        AppFlow.tap(notes.findViewById(R.id.buy_button));
        CommitOrderActivity order = (CommitOrderActivity) AppFlow.follow(detail);
        assertEquals("游船成人票", ((TextView) order.findViewById(R.id.ticket_type_text)).getText().toString());
        View today = order.findViewById(R.id.today_rb);
        AppFlow.waitFor(() -> today.getTag() != null);
        // the count's − and + stand beside it
        AppFlow.inALine(order.getWindow().getDecorView(), R.id.decrease_btn, R.id.buy_count_et, R.id.increase_btn);
        // no day picked yet: no empty line where the totals come
        AppFlow.noBlankBand((View) order.findViewById(R.id.ticket_type_text).getParent());
        // as it opens, 宝券支付 (payType 0) shows chosen as a tap shows it, 人民币支付 not; each radio in sight over its row
        View bq = AppFlow.findText(order.findViewById(R.id.bq_type_ll), "宝券支付");
        View rmb = AppFlow.findText(order.findViewById(R.id.rmb_type_ll), "人民币支付");
        int[] opening = {AppFlow.apart(bq, AppFlow.ground(rmb)), AppFlow.ground(rmb)};
        AppFlow.inAColumn(order.getWindow().getDecorView(), "宝券", "宝券支付", "人民币", "人民币支付");

        // the form's own checks: a date, a name, a phone number
        AppFlow.tap(order.findViewById(R.id.submit_btn));
        assertEquals("请选择游玩日期", AppFlow.toast());
        AppFlow.tap(today);
        // today's total in each payment option, with its unit: 宝券支付 5500 宝券, 人民币支付 55.0 元
        AppFlow.waitForText(order.getWindow().getDecorView(), "5500");
        AppFlow.besideWords(order.findViewById(R.id.bq_type_ll), "宝券支付", "5500", "5500", "宝券");
        AppFlow.besideWords(order.findViewById(R.id.rmb_type_ll), "人民币支付", "55.0", "55.0", "元");
        // chosen either way, each option's word, figure and unit read, and the chosen one stands apart from the other
        AppFlow.choicesRead(order.findViewById(R.id.rmb_type_ll), order.findViewById(R.id.bq_type_ll));
        // 宝券支付 tapped last: both rows look as they did when the form opened
        assertArrayEquals(opening, new int[] {AppFlow.ground(bq), AppFlow.ground(rmb)});
        AppFlow.tap(order.findViewById(R.id.submit_btn));
        assertEquals("请填写游客姓名", AppFlow.toast());
        ((EditText) order.findViewById(R.id.name_et)).setText("王小宝");
        ((EditText) order.findViewById(R.id.phone_et)).setText("1392000");
        AppFlow.tap(order.findViewById(R.id.submit_btn));
        assertEquals("请填写正确的手机号码", AppFlow.toast());
        // another day, picked in 选择日期 (更多日期): the month's title above its days, today in sight
        AppFlow.tap(order.findViewById(R.id.more_rb));
        Activity dates = AppFlow.follow(order);
        RecyclerView days = dates.findViewById(R.id.date_recycler);
        java.time.LocalDate now = java.time.LocalDate.now(), picked = now.plusDays(2);
        View todayDay = AppFlow.inSight(days, "今天");
        assertTrue("今天 in sight as 选择日期 opens", todayDay != null);
        AppFlow.inAColumn(days, now.getYear() + "年" + now.getMonthValue() + "月", "今天");
        // today, the day chosen so far, marked
        assertEquals(dates.getColor(R.color.tourism_green_42be76), AppFlow.ground(todayDay));
        AppFlow.clickText(days, String.valueOf(picked.getDayOfMonth()));
        AppFlow.deliverResult(order, dates);
        // the whole month-day (1-1 is not 1-19) over its price
        String label = picked.getMonthValue() + "-" + picked.getDayOfMonth();
        assertEquals(label + " \n55.00", ((TextView) order.findViewById(R.id.more_rb)).getText().toString());
        // the picked day shows as chosen, as 今天 does when tapped; after 今天, a day picked again shows so too
        assertEquals("[more_rb]", chosen(order));
        AppFlow.tap(today);
        assertEquals("[today_rb]", chosen(order));
        AppFlow.tap(order.findViewById(R.id.more_rb));
        dates = AppFlow.follow(order);
        AppFlow.clickText(dates.findViewById(R.id.date_recycler), String.valueOf(picked.getDayOfMonth()));
        AppFlow.deliverResult(order, dates);
        assertEquals("[more_rb]", chosen(order));
        // back from 选择日期 with no day picked: the picked day, with its price, shows as chosen again; the order carries it
        backWithoutAPick(order);
        assertEquals("[more_rb]", chosen(order));
        assertEquals(label + " \n55.00", ((TextView) order.findViewById(R.id.more_rb)).getText().toString());
        ((EditText) order.findViewById(R.id.phone_et)).setText("13920000601");
        assertEquals(picked.getYear() + "-" + label, submitted(order, "T6002"));

        // another order: 今天, then back from 选择日期 with no day picked, shows 今天 chosen with its price and orders it
        AppFlow.back(detail);
        AppFlow.tap(notes.findViewById(R.id.buy_button));
        CommitOrderActivity again = (CommitOrderActivity) AppFlow.follow(detail);
        View todayAgain = again.findViewById(R.id.today_rb);
        AppFlow.waitFor(() -> todayAgain.getTag() != null);
        AppFlow.tap(todayAgain);
        backWithoutAPick(again);
        assertEquals("[today_rb]", chosen(again));
        assertEquals("今天 \n55", ((TextView) todayAgain).getText().toString());
        ((EditText) again.findViewById(R.id.name_et)).setText("王小宝");
        ((EditText) again.findViewById(R.id.phone_et)).setText("13920000601");
        assertEquals(now.getYear() + "-" + now.getMonthValue() + "-" + now.getDayOfMonth(), submitted(again, "T6003"));
    }

    /** 更多日期 opens 选择日期, which the back key leaves with no day picked. */
    private static void backWithoutAPick(Activity order) throws Exception {
        AppFlow.tap(order.findViewById(R.id.more_rb));
        Activity dates = AppFlow.follow(order);
        AppFlow.backKey(dates);
        assertTrue(dates.isFinishing());
        AppFlow.deliverResult(order, dates);
    }

    /**
     * 提交订单 submitted: the order is paid on the payment page (the stand-in leaves it unpaid), and the form closes. The
     * day of the order the stand-in holds under that number.
     */
    private static String submitted(Activity order, String orderNo) throws Exception {
        AppFlow.tap(order.findViewById(R.id.submit_btn));
        Activity pay = AppFlow.follow(order);
        assertTrue(pay instanceof HTMLViewerActivity);
        assertEquals("https://m.platform.example/cashier/pay.html?orderNo=" + orderNo, AppFlow.loadedUrl(pay));
        assertTrue(order.isFinishing());
        return CooyaRoutes.of(AppFlow.server()).ticketOrder(AppFlow.server().accounts.get("13920000601"), orderNo)
                .getString("ticketDate");
    }

    /** Which of 今天, 明天 and 更多日期 show as chosen on 提交订单. */
    private static String chosen(Activity order) {
        java.util.List<String> checked = new java.util.ArrayList<>();
        for (int id : new int[] {R.id.today_rb, R.id.tomorrow_rb, R.id.more_rb}) {
            if (((android.widget.RadioButton) order.findViewById(id)).isChecked()) {
                checked.add(order.getResources().getResourceEntryName(id));
            }
        }
        return checked.toString();
    }

    /** Opens a ticket's notes from its row (预订须知): the price and 立即购买 show whole at their foot. The notes' content. */
    private static View notes(Activity detail, View ticket) throws Exception {
        AppFlow.clickText(ticket, "预订须知");
        AppFlow.waitFor(() -> shadowOf(detail.getApplication()).getLatestPopupWindow() != null
                && shadowOf(detail.getApplication()).getLatestPopupWindow().isShowing());
        View notes = shadowOf(detail.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : new int[] {R.id.price_text, R.id.buy_button}) {
            TextView shown = notes.findViewById(id);
            assertTrue(shown.getText() + " " + shown.getHeight() + " px", AppFlow.inSight(shown) && shown.getHeight() >= shown.getMinimumHeight());
        }
        return notes;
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
