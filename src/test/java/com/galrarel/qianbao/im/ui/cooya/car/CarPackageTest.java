package com.galrarel.qianbao.im.ui.cooya.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.CooyaHtmlViewActivity;
import com.galrarel.qianbao.im.ui.cooya.car.index.CarWashIndexActivity;
import com.galrarel.qianbao.im.ui.cooya.car.packages.CarPackageCommitActivity;
import com.galrarel.qianbao.im.ui.cooya.car.packages.CarPackageDetailActivity;
import com.galrarel.qianbao.im.ui.cooya.car.packages.MyCarPackageActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Car-wash packages, from the car-wash home: buy one (paid on the payment page), my tickets and my orders. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class CarPackageTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Whether the dialog shown last shows this text (the waiting dialog comes and goes first). */
    private static boolean dialogShows(String text) {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && AppFlow.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void buyAPackageThenSeeTheOrderUnpaidAndMyTickets() throws Exception {
        CarWashIndexActivity index = CarWashTest.openCarWash("13920000501");
        AppFlow.clickText(index.findViewById(R.id.recycler_view), "套餐详情");
        CarPackageDetailActivity detail = (CarPackageDetailActivity) AppFlow.follow(index);
        AppFlow.tap(detail.findViewById(R.id.buy_btn));
        // on sale in the city: confirm
        AppFlow.waitFor(() -> dialogShows("南京市"));
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        CarPackageCommitActivity commit = (CarPackageCommitActivity) AppFlow.follow(detail);
        TextView balance = commit.findViewById(R.id.left_amount_tv);
        AppFlow.waitFor(() -> balance.getText().toString().equals("您当前可用余额为1234.56元，宝券可用余额为88宝券"));
        assertEquals("标准洗车", ((TextView) commit.findViewById(R.id.package_name_tv)).getText().toString());
        assertTrue(com.galrarel.qianbao.AppStart.seen(balance));
        // chosen either way (人民币支付 from the start), each option's word, figure and unit read, the chosen one apart
        AppFlow.choicesRead(commit.findViewById(R.id.bq_type_ll), commit.findViewById(R.id.rmb_type_ll));
        // the count box reads the 1 that the totals are for
        android.widget.EditText count = commit.findViewById(R.id.buy_count_et);
        assertTrue(com.galrarel.qianbao.AppStart.seen(count));
        assertEquals("1", count.getText().toString());
        // the server refuses an order without a phone number, with its message
        ((android.widget.EditText) commit.findViewById(R.id.mobile_et)).setText("");
        AppFlow.clickText(commit.getWindow().getDecorView(), "立即支付");
        AppFlow.waitFor(() -> "请输入手机号码".equals(AppFlow.toast()));
        ((android.widget.EditText) commit.findViewById(R.id.mobile_et)).setText("13920000501");
        AppFlow.tap(commit.findViewById(R.id.pay_btn));
        // the order is paid on the payment page (the stand-in leaves it unpaid)
        Activity pay = AppFlow.follow(commit);
        assertTrue(pay instanceof CooyaHtmlViewActivity);
        assertEquals("https://m.platform.example/cashier/pay.html?orderNo=CW5002", AppFlow.loadedUrl(pay));

        AppFlow.back(index);
        AppFlow.clickText(index.findViewById(R.id.recycler_view), "我的洗车券");
        MyCarPackageActivity mine = (MyCarPackageActivity) AppFlow.follow(index);
        ListView tickets = ((PullToRefreshListView) mine.findViewById(R.id.package_list)).getRefreshableView();
        AppFlow.waitForText(tickets, "8801234567");
        // a ticket's code, to show at the merchant
        android.view.View row = AppFlow.findText(tickets, "8801234567");
        while (row.getParent() != tickets) {
            row = (android.view.View) row.getParent();
        }
        AppFlow.clickText(row, "查看二维码");
        AppFlow.waitFor(() -> dialogShows("8801234567"));
        assertTrue(AppFlow.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("外观清洗一次"));
        ShadowDialog.getLatestDialog().dismiss();
        // the list reaches the screen's foot: no blank strip under it
        android.view.View content = mine.findViewById(android.R.id.content);
        int[] list = new int[2], screen = new int[2];
        mine.findViewById(R.id.package_list).getLocationInWindow(list);
        content.getLocationInWindow(screen);
        assertEquals("the list's foot", screen[1] + content.getHeight(), list[1] + mine.findViewById(R.id.package_list).getHeight());
        // the used ones, then of one type: the filter reads the type chosen
        android.view.View decor = mine.getWindow().getDecorView();
        AppFlow.clickText(decor, "已使用");
        AppFlow.waitForText(tickets, "8807654321");
        AppFlow.tap(AppFlow.findText(decor, "全部类型"));
        AppFlow.clickText(decor, "月卡");
        AppFlow.waitFor(() -> AppFlow.findText(tickets, "8807654321") == null);
        assertEquals("月卡", ((TextView) mine.findViewById(R.id.type_check)).getText().toString());
        AppFlow.tap(AppFlow.findText(decor, "月卡"));
        AppFlow.clickText(decor, "单次");
        AppFlow.waitForText(tickets, "8807654321");
        // a type or status without tickets says so; with none unused, 去购买 opens the packages to buy
        AppFlow.tap(AppFlow.findText(decor, "单次"));
        AppFlow.clickText(decor, "月卡");
        AppFlow.waitForText(tickets, "暂无已使用的洗车券");
        AppFlow.clickText(decor, "已过期");
        AppFlow.waitForText(tickets, "暂无已过期的洗车券");
        AppFlow.clickText(decor, "未使用");
        AppFlow.waitForText(tickets, "暂无未使用的洗车券");
        AppFlow.clickText(tickets, "去购买");
        assertTrue(AppFlow.follow(mine) instanceof CarPackageDetailActivity);
        AppFlow.back(mine);
        shadowOf(mine).clickMenuItem(0);
        Activity records = AppFlow.follow(mine);
        row = AppFlow.waitForText(records.getWindow().getDecorView(), "订单号：CW5002");
        // the list under the title: its first row whole in sight as the screen opens
        while (row.getParent() != ((CarPackageBuyRecordActivity) records).listView) {
            row = (android.view.View) row.getParent();
        }
        assertTrue("the first row in sight as the screen opens", AppFlow.inSight(row));
        assertEquals("the list opens at its first row's top", 0, row.getTop());
        // a row in lines: its number beside its state, its picture beside its name, the day beside what was paid
        AppFlow.inALine(row, R.id.order_no_tv, R.id.status_tv);
        AppFlow.inALine(row, R.id.package_icon, R.id.package_name);
        AppFlow.inALine(row, R.id.package_bought_time_tv, R.id.pay_total_amount_tv);
        // the order paid before starts right under this row's last line (its total): no blank strip between
        android.view.View last = row.findViewById(R.id.pay_total_amount_tv);
        int[] end = new int[2], next = new int[2];
        last.getLocationInWindow(end);
        AppFlow.findText(records.getWindow().getDecorView(), "订单号：CW5000").getLocationInWindow(next);
        assertEquals("the next row right under the first's last line", end[1] + last.getHeight() + 2 * row.getPaddingBottom()
                + ((CarPackageBuyRecordActivity) records).listView.getDividerHeight(), next[1]);
        assertTrue(AppFlow.texts(records.getWindow().getDecorView()).contains("待支付"));
        // bought today
        assertTrue(AppFlow.texts(records.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith(java.time.LocalDate.now().toString())));
        // the order paid before, below it
        assertEquals("CW5000", ((CarPackageBuyRecordActivity) records).orderList.get(1).getOrderNo());
    }

    @Test
    public void aPackageNotOnSaleInTheCityIsRefused() throws Exception {
        CarWashIndexActivity index = CarWashTest.openCarWash("13920000502");
        AppFlow.tap(index.findViewById(R.id.car_package_rl1));
        CarPackageDetailActivity detail = (CarPackageDetailActivity) AppFlow.follow(index);
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.package_viewpager)).getCurrentItem());
        AppFlow.tap(detail.findViewById(R.id.buy_btn));
        AppFlow.waitFor(() -> dialogShows("非常抱歉，当前套餐暂不支持购买！\n您可以更换其他套餐"));
    }
}
