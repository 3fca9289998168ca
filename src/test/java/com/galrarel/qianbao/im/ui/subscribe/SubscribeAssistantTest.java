package com.galrarel.qianbao.im.ui.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.live.LiveHomeTest;
import com.galrarel.qianbao.im.ui.subscribe.activity.SubscribeAssistantMainActivity;
import com.galrarel.qianbao.im.ui.subscribe.activity.SubscribeColumnActivity;
import com.galrarel.qianbao.im.ui.subscribe.activity.SubscribeColumnDetailActivity;
import com.galrarel.qianbao.im.ui.subscribe.activity.UpgradeServiceActivity;
import com.galrarel.qianbao.im.ui.subscribe.activity.SubscriberHtmlActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** The subscription assistant from the activity list: subscribe goes to the pay page, unsubscribe is kept. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeAssistantTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void subscribeOpensThePayPageAndUnsubscribeIsKept() throws Exception {
        Activity activities = RedPacketActivitiesTest.openActivities("13921000002");
        SubscribeAssistantMainActivity assistant = openAssistant(activities);
        RecyclerView services = assistant.findViewById(R.id.recycler_view);
        // the server's banner over the list, which has the screen under it: the two services and the footer
        assertTrue(com.galrarel.qianbao.AppStart.seen(assistant.findViewById(R.id.banner)));
        assertTrue(AppFlow.findText(LiveHomeTest.row(services, 2), "优选公众号") != null);
        View notSubscribed = LiveHomeTest.row(services, 0);
        assertEquals("每日财经早报", text(notSubscribed, R.id.title));
        assertEquals("我要订阅", text(notSubscribed, R.id.subscribe_btn));
        AppFlow.tap(notSubscribed.findViewById(R.id.subscribe_btn));
        Intent pay = shadowOf(assistant).getNextStartedActivity();
        assertEquals(SubscriberHtmlActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url"), pay.getStringExtra("url").startsWith("https://payapi.example/payCenter/toPay.html?"));
        assertTrue(pay.getStringExtra("url").contains("serviceId=701"));
        // the billing page names the service, unpaid
        String bill = AppFlow.html(pay.getStringExtra("url"));
        assertTrue(bill, bill.contains("每日财经早报") && bill.contains("0.5元/天") && bill.contains("未支付"));

        View subscribed = LiveHomeTest.row(services, 1);
        assertEquals("升级服务", text(subscribed, R.id.subscribe_btn));
        AppFlow.tap(subscribed.findViewById(R.id.unsubscribe_btn));
        // its question first, 确定 and 取消 under it
        android.app.Dialog unsubscribe = ShadowDialog.getLatestDialog();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(AppFlow.findText(unsubscribe.findViewById(R.id.rl_content_view), "确定退订[健康生活]吗？退订后将不再收到相关推送。") != null);
        AppFlow.inAColumn(unsubscribe.getWindow().getDecorView(), R.id.rl_content_view, R.id.tv_ok, R.id.tv_cancel);
        AppFlow.tap(unsubscribe.findViewById(R.id.tv_ok));
        AppFlow.waitFor(() -> "退订成功".equals(AppFlow.toast()));

        // back, and the assistant opened again from its row shows the service as not subscribed
        AppFlow.back(activities);
        SubscribeAssistantMainActivity again = openAssistant(activities);
        RecyclerView reloaded = again.findViewById(R.id.recycler_view);
        AppFlow.waitFor(() -> reloaded.getAdapter().getItemCount() == 3 && "我要订阅".equals(text(LiveHomeTest.row(reloaded, 1), R.id.subscribe_btn)));

        // its column, no longer the account's: the detail lists the column's public accounts and 订阅 opens its bill, unpaid
        AppFlow.tap(LiveHomeTest.row(reloaded, 1));
        SubscribeColumnActivity columns = (SubscribeColumnActivity) AppFlow.follow(again);
        RecyclerView rows = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView)
                columns.findViewById(R.id.recycle_view)).getRefreshableView();
        AppFlow.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        AppFlow.tap(LiveHomeTest.row(rows, 0));
        SubscribeColumnDetailActivity column = (SubscribeColumnDetailActivity) AppFlow.follow(columns);
        AppFlow.waitForText(column.getWindow().getDecorView(), "订阅服务或栏目");
        AppFlow.waitForText(column.findViewById(R.id.recycle_view), "钱宝服务号");
        assertEquals("晨练指南", column.getSupportActionBar().getTitle().toString());
        AppFlow.clickText(column.getWindow().getDecorView(), "订阅服务或栏目");
        // the dialog prices the service and the column a day, as the bill does
        android.app.Dialog prices = ShadowDialog.getLatestDialog();
        View dialog = prices.getWindow().getDecorView();
        assertTrue(AppFlow.texts(dialog).toString(), AppFlow.findText(dialog, "健康生活:0.3元/天") != null
                && AppFlow.findText(dialog, "晨练指南:0.05元/天") != null);
        AppFlow.tap(prices.findViewById(R.id.tv_ok));
        Intent columnPay = shadowOf(column).getNextStartedActivity();
        assertTrue(columnPay.getStringExtra("url"), columnPay.getStringExtra("url").contains("programId=7021"));
        bill = AppFlow.html(columnPay.getStringExtra("url"));
        assertTrue(bill, bill.contains("晨练指南") && bill.contains("0.05元/天") && bill.contains("未支付"));
    }

    /** A service's row opens its columns: the service as the server gives it for the account, its columns listed. */
    @Test
    public void aServiceOpensItsColumns() throws Exception {
        SubscribeAssistantMainActivity assistant = openAssistant(RedPacketActivitiesTest.openActivities("13921600009"));
        RecyclerView services = assistant.findViewById(R.id.recycler_view);
        AppFlow.tap(LiveHomeTest.row(services, 0));
        SubscribeColumnActivity columns = (SubscribeColumnActivity) AppFlow.follow(assistant);
        RecyclerView rows = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView)
                columns.findViewById(R.id.recycle_view)).getRefreshableView();
        AppFlow.waitFor(() -> rows.getAdapter().getItemCount() == 2 && rows.getChildCount() > 0 && !rows.isLayoutRequested());
        // each row as tall as its name: both columns in sight together, one under the other
        AppFlow.noBlankBand(rows.getChildAt(0));
        assertTrue(AppFlow.texts(rows).toString(), AppFlow.inSight(rows, "早盘速递") != null && AppFlow.inSight(rows, "收盘点评") != null);
        AppFlow.inAColumn(rows, "早盘速递", "收盘点评");
        // each row as wide as the list, the theme's divider line in the space between them
        android.content.res.TypedArray theme = columns.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        int line = theme.getDrawable(0).getIntrinsicHeight();
        theme.recycle();
        assertEquals(rows.getWidth(), rows.getChildAt(0).getWidth());
        assertEquals(line, rows.getChildAt(1).getTop() - rows.getChildAt(0).getBottom());
        assertEquals("早盘速递", text(LiveHomeTest.row(rows, 0), R.id.name));
        assertEquals("收盘点评", text(LiveHomeTest.row(rows, 1), R.id.name));
        // the foot prices the service a day, as the assistant's row does; the subscribed service's foot prices its upgrade so
        assertEquals("服务价格：0.5元/天", text(columns.getWindow().getDecorView(), R.id.subscribe_btn));
        AppFlow.back(assistant);
        AppFlow.tap(LiveHomeTest.row(services, 1));
        SubscribeColumnActivity subscribed = (SubscribeColumnActivity) AppFlow.follow(assistant);
        AppFlow.waitFor(() -> text(subscribed.getWindow().getDecorView(), R.id.subscribe_btn).startsWith("升级价格："));
        assertEquals("升级价格：0.3元/天", text(subscribed.getWindow().getDecorView(), R.id.subscribe_btn));
    }

    /** A subscribed service's 升级服务 opens the upgrade: the account's current service and the one above it. */
    @Test
    public void upgradeOffersTheServiceAboveTheCurrentOne() throws Exception {
        SubscribeAssistantMainActivity assistant = openAssistant(RedPacketActivitiesTest.openActivities("13921600010"));
        RecyclerView services = assistant.findViewById(R.id.recycler_view);
        AppFlow.tap(LiveHomeTest.row(services, 1).findViewById(R.id.subscribe_btn));
        UpgradeServiceActivity upgrade = (UpgradeServiceActivity) AppFlow.follow(assistant);
        RecyclerView rows = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView)
                upgrade.findViewById(R.id.recycle_view)).getRefreshableView();
        AppFlow.waitFor(() -> rows.getAdapter().getItemCount() > 0 && !text(upgrade.getWindow().getDecorView(), R.id.price).isEmpty());
        assertEquals("每日财经早报", text(LiveHomeTest.row(rows, 0), R.id.title));
        assertEquals("升级服务", text(LiveHomeTest.row(rows, 0), R.id.subscribe_btn));
        // the current service: 健康生活 at 30 hundredths a day
        assertEquals("0.3元/天", text(upgrade.getWindow().getDecorView(), R.id.price));
        // 升级服务 asks first, pricing the service above a day too
        AppFlow.tap(LiveHomeTest.row(rows, 0).findViewById(R.id.subscribe_btn));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("订阅价格：0.5元/天", text(dialog.getWindow().getDecorView(), R.id.price));
    }

    /** The activity list's type-8 row (its second activity) opens the assistant, which lists the two services and the footer. */
    private static SubscribeAssistantMainActivity openAssistant(Activity activities) throws Exception {
        ListView list = RedPacketActivitiesTest.rows(activities);
        AppFlow.tap(AppFlow.shownRow(list, 2));
        SubscribeAssistantMainActivity assistant = (SubscribeAssistantMainActivity) AppFlow.follow(activities);
        RecyclerView services = assistant.findViewById(R.id.recycler_view);
        AppFlow.waitFor(() -> services.getAdapter().getItemCount() == 3);
        return assistant;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

}
