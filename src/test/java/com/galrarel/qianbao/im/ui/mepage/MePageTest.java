package com.galrarel.qianbao.im.ui.mepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.assets.WalletActivity;
import com.galrarel.qianbao.im.ui.distribution.mine.MyDistributionActivity;
import com.galrarel.qianbao.im.ui.friendscircle.SnsUserActivity;
import com.galrarel.qianbao.im.ui.qbii.QBIIActivity;
import com.galrarel.qianbao.im.ui.order.MyOrderActivity;
import com.galrarel.qianbao.im.ui.recommend.RecommendHtmlActivity;
import com.galrarel.qianbao.im.ui.set.CheckMoneyActivity;
import com.galrarel.qianbao.im.ui.task.mine.AcceptedTasksActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** The me tab: the server's blocks, banners and grid, each entry opening its screen. */
@RunWith(RobolectricTestRunner.class)
public class MePageTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void mePageShowsItsBlocksAndAGridEntryOpensItsScreen() throws Exception {
        Activity main = AppFlow.signedIn("13912000001");
        AppFlow.tab(main, 4);
        View list = main.findViewById(R.id.me_recycler_view);
        AppFlow.waitFor(() -> AppFlow.findText(list, "我的服务") != null || scroll(list));
        // The server's banner shows above the blocks and opens its page.
        AppFlow.waitFor(() -> main.findViewById(R.id.me_ad_banner_fl) != null || scroll(list));
        AppFlow.tap(main.findViewById(R.id.me_ad_banner_fl));
        assertEquals("https://m.platform.example/activity/member.html", AppFlow.follow(main).getIntent().getStringExtra("url"));

        AppFlow.back(main);
        AppFlow.clickText(list, "帮助中心");
        Activity page = AppFlow.follow(main);
        assertEquals(BaseHtmlActivity.class, page.getClass());
        assertEquals("https://m.platform.example/help/index.html", page.getIntent().getStringExtra("url"));

        // The block holds more than eight entries: its 更多 lists the whole block, past the eighth too.
        AppFlow.back(main);
        AppFlow.clickText(list, "更多");
        Activity more = AppFlow.follow(main);
        assertEquals(MeMoreActivity.class, more.getClass());
        assertEquals("我的服务", more.getTitle().toString());
        AppFlow.clickText(more.findViewById(R.id.me_more_recycler_view), "兑换奖金");
        assertEquals(CheckMoneyActivity.class, AppFlow.follow(more).getClass());
    }

    /** The header shows the account and the server's order counts; each entry starts its screen. */
    @Test
    public void accountSummaryAndEachEntryOpeningItsScreen() throws Exception {
        Activity main = AppFlow.signedIn("13912000002");
        AppFlow.tab(main, 4);
        AppFlow.waitFor(() -> main.findViewById(R.id.nickname) != null
                && "13912000002".equals(((TextView) main.findViewById(R.id.nickname)).getText().toString()));
        // neither nickname nor real name: the line can't be tapped, and its phone reads plainly all the same
        AppFlow.readable((TextView) main.findViewById(R.id.nickname));
        // the counts of the orders the account holds (shop.json's): one to pay, one to ship, one to receive, no refund
        AppFlow.waitFor(() -> "1".equals(((TextView) main.findViewById(R.id.my_order_wait_count_tv)).getText().toString()));
        assertEquals("1", ((TextView) main.findViewById(R.id.my_order_wait_send_count_tv)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.my_order_wait_archive_count_tv)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.my_order_back_count_tv).getVisibility());
        AppFlow.waitFor(() -> main.getString(R.string.super_qb_fans)
                .equals(((TextView) main.findViewById(R.id.my_memmber_level_tv)).getText().toString()));
        // The level's orange text is as tall as its line: no block behind it reaches below the avatar.
        TextView level = main.findViewById(R.id.my_memmber_level_tv);
        assertTrue(level.getHeight() + " high", level.getHeight() <= level.getLayout().getHeight() + level.getTotalPaddingTop() + level.getTotalPaddingBottom());
        ShadowApplication app = shadowOf(main.getApplication());
        app.clearNextStartedActivities();

        AppFlow.tap(main.findViewById(R.id.img_avatar));
        assertEquals(SnsUserActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        AppFlow.tap(main.findViewById(R.id.task_view));
        assertEquals(AcceptedTasksActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        AppFlow.tap(main.findViewById(R.id.qianbao_view));
        assertEquals(WalletActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        AppFlow.tap(main.findViewById(R.id.recommend_view));
        assertEquals(RecommendHtmlActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        AppFlow.tap(main.findViewById(R.id.my_memmber_level_fl));
        assertEquals("https://member.portal.example/wap/memberCenter/growth.score.htm",
                app.getNextStartedActivity().getStringExtra("url"));
        AppFlow.tap(main.findViewById(R.id.my_order_wait_send_rl));
        Intent orders = app.getNextStartedActivity();
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("state", -1));
        AppFlow.tap(main.findViewById(R.id.me_qbii_iv));
        assertEquals(QBIIActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // 分享赚钱 signs on to the agent site first.
        AppFlow.tap(main.findViewById(R.id.distribution_view));
        Intent[] next = new Intent[1];
        AppFlow.waitFor(() -> (next[0] = app.getNextStartedActivity()) != null);
        assertEquals(MyDistributionActivity.class.getName(), next[0].getComponent().getClassName());
    }

    private static boolean scroll(View list) {
        list.scrollBy(0, 200);
        return false;
    }
}
