package com.galrarel.qianbao.im.ui.cooya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.base.fragment.DetailsBaseFragment;
import com.galrarel.qianbao.im.ui.cooya.home.activity.PhoneDetailActivity;
import com.galrarel.qianbao.im.ui.cooya.home.activity.SdmDetailActivity;
import com.galrarel.qianbao.im.ui.cooya.index.activity.LifeServiceActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The life-service hub, opened by the home tab's server navigation, shows the server's blocks. */
@RunWith(RobolectricTestRunner.class)
public class LifeServiceTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    public static LifeServiceActivity openHub(String phone) throws Exception {
        Activity main = AppFlow.signedIn(phone);
        AppFlow.tab(main, 0);
        RecyclerView home = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
        AppFlow.clickText(home, "生活服务");
        return (LifeServiceActivity) AppFlow.follow(main);
    }

    /** 我家, from the hub's title bar, once its first load is in (its counts, then its banner, the last answer). */
    public static Activity openMyHome(String phone) throws Exception {
        LifeServiceActivity hub = openHub(phone);
        AppFlow.clickText(hub.getWindow().getDecorView(), "我家");
        Activity myHome = AppFlow.follow(hub);
        TextView phoneCount = myHome.findViewById(R.id.phone_count_text);
        AppFlow.waitFor(() -> "2".equals(phoneCount.getText().toString()));
        com.galrarel.qianbao.im.views.viewflow.ViewFlow banner = myHome.findViewById(R.id.ad_flow);
        AppFlow.waitFor(() -> banner.getAdapter().getCount() > 0);
        return myHome;
    }

    @Test
    public void theHubSignsOnAndShowsTheServersBlocks() throws Exception {
        LifeServiceActivity hub = openHub("13920000001");
        RecyclerView list = ((PullToRefreshRecyclerView) hub.findViewById(R.id.recycler_view)).getRefreshableView();
        // banners, icons, news, advert, the area's title and two goods, the activity
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 8);
        // as a user scrolling down the hub sees them: the news, then the goods
        AppFlow.scrollTo(list, "本周末城市音乐节开幕");
        // the news line is its headline; its link is what a tap opens
        assertTrue(AppFlow.texts(list).toString(), !AppFlow.texts(list).contains("https://m.platform.example/elife/news21.html"));
        // the news line and a goods item open their pages, each naming its item
        opensItsPage(hub, list, "本周末城市音乐节开幕");
        opensItsPage(hub, list, "家用净水器");
        // the hub signed on to its own site first
        assertTrue(AppFlow.server().http.requests().stream()
                .anyMatch(r -> r.startsWith("POST vc.service.example/j_spring_cas_security_check")));
    }

    /** 我家, from the hub's title bar: this month's payments and the service counts from the server. */
    @Test
    public void myHomeShowsThePaymentsAndCounts() throws Exception {
        Activity myHome = openMyHome("13920000002");
        assertEquals("20宝券", ((TextView) myHome.findViewById(R.id.phone_baoquan_text)).getText().toString());
        // what the new account holds: no health record, one scenic ticket order, two gene-test orders
        assertEquals("0", ((TextView) myHome.findViewById(R.id.medical_count_text)).getText().toString());
        assertEquals("1", ((TextView) myHome.findViewById(R.id.tourism_count_text)).getText().toString());
        assertEquals("2", ((TextView) myHome.findViewById(R.id.health_count_text)).getText().toString());
        // the banner below the service rows, once scrolled to
        assertTrue(com.galrarel.qianbao.AppStart.seen(myHome.findViewById(R.id.ad_flow)));
    }

    /** Taps the hub's item: the web page screen it opens shows the stand-in's page, which names the item. */
    private static void opensItsPage(Activity hub, android.view.View list, String item) throws Exception {
        AppFlow.clickText(list, item);
        String page = AppFlow.html(AppFlow.loadedUrl(AppFlow.follow(hub)));
        assertTrue(page, page.contains("<h1>" + item + "</h1>"));
        AppFlow.back(hub);
    }

    /** 我家's 查看详情 under the phone and the utility payments: this month's page lists the month's records from the server. */
    @Test
    public void paymentRecordsShowByMonth() throws Exception {
        Activity myHome = openMyHome("13920000003");
        AppFlow.tap(myHome.findViewById(R.id.phone_detail_button));
        Activity records = AppFlow.follow(myHome);
        assertTrue(records instanceof PhoneDetailActivity);
        android.view.View page = records.getWindow().getDecorView();
        // the pager settles on the last month (checked once laid out), whose page asks the server
        settle(records);
        AppFlow.waitForText(page, "13920001234");
        android.support.v4.view.ViewPager pager = records.findViewById(R.id.view_pager);
        DetailsBaseFragment month = (DetailsBaseFragment) ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(5);
        assertEquals(2, month.adapter.getCount());
        android.widget.ListView rows = ((com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView) month.getView().findViewById(R.id.list)).getRefreshableView();
        List<String> second = AppFlow.texts(AppFlow.shownRow(rows, rows.getHeaderViewsCount() + 1));
        assertTrue(second.toString(), second.contains("充值失败"));
        assertTrue(((android.widget.RadioButton) records.findViewById(R.id.month_5)).isChecked());
        assertEquals("12月", ((TextView) records.findViewById(R.id.month_5)).getText().toString());

        // the utility payments, on their own records page
        AppFlow.back(myHome);
        AppFlow.tap(myHome.findViewById(R.id.sdm_detail_button));
        Activity utility = AppFlow.follow(myHome);
        assertTrue(utility instanceof SdmDetailActivity);
        settle(utility);
        AppFlow.waitForText(utility.getWindow().getDecorView(), "0571-88001234");
        assertTrue(AppFlow.texts(utility.getWindow().getDecorView()).contains("电费"));
    }

    /**
     * The red-packet rain: once its blocks are in, the hub asks the server whether it rains. The code decrypts that
     * answer with the key it holds, which is no AES key (19 bytes), so no answer can be read; the stand-in gives none,
     * and the hub shows its own error path: the waiting dialog closes with the network error, and no rain opens.
     */
    @Test
    public void theRainsCallUnansweredShowsTheNetworkError() throws Exception {
        LifeServiceActivity hub = openHub("13920000004");
        standin.server.AppServer server = AppFlow.server();
        AppFlow.waitFor(() -> server.http.requests().stream()
                .anyMatch(r -> r.startsWith("POST ") && r.contains("/api/route/vc/api/red/rain/screen/info.html")));
        AppFlow.waitFor(() -> "网络错误，请稍后再试".equals(AppFlow.toast()));
        assertEquals(null, org.robolectric.Shadows.shadowOf(hub).getNextStartedActivity());
        assertTrue(!org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Lets a records screen's month pager glide to the month it checked: half a second, then a frame drawn, as the
     * screen draws one (Robolectric draws none, and a pager's smooth scroll moves only as a frame is drawn).
     */
    private static void settle(Activity records) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        AppFlow.frame(records.getWindow().getDecorView());
    }
}
