package com.galrarel.qianbao.im.ui.journal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;
import com.galrarel.qianbao.im.ui.journal.util.VipDialogHelper;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;


import standin.server.AgentRoutes;
import standin.server.AppServer;

/** The magazines, opened by the app site's magazine page (a me-page grid entry the server sent). */
@RunWith(RobolectricTestRunner.class)
public class JournalTest {

    /** The membership flag is the process's; a fresh start has none yet. */
    @Before
    public void freshProcess() {
        VipDialogHelper.vipState = -1;
    }

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** 我 -> 杂志: the magazine page opens the magazines; once the latest issues and the account's membership are in. */
    static JournalMainActivity openMagazines(String phone) throws Exception {
        JournalMainActivity magazines = (JournalMainActivity) AgentFlow.meGridPage(AppFlow.signedIn(phone), "杂志");
        AppFlow.waitFor(() -> VipDialogHelper.vipState != -1);
        AppFlow.waitForText(magazines.pullToRefresh, "第12期");
        return magazines;
    }

    static RecyclerView list(Activity activity) {
        return ((PullToRefreshRecyclerView) activity.findViewById(R.id.pull_refresh_recycler)).getRefreshableView();
    }

    /** The title the viewer's menu shows now for its collect item. */
    static String menuTitle(Activity viewer) {
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(viewer);
        viewer.onCreateOptionsMenu(menu);
        return menu.findItem(1).getTitle().toString();
    }

    /** Not a member: the latest issue shows, and opening it asks to become a member (开通 opens the membership page). */
    @Test
    public void latestIssuesThenTheMemberGate() throws Exception {
        JournalMainActivity magazines = openMagazines("13918000021");
        assertEquals(1, list(magazines).getAdapter().getItemCount());
        assertTrue(AppFlow.texts(magazines.pullToRefresh).contains("2026.12.01"));

        AppFlow.clickText(magazines.pullToRefresh, "第12期");
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(gate.isShowing());
        assertTrue(AppFlow.texts(gate.getWindow().getDecorView()).contains("会员专享"));
        AppFlow.tap(gate.findViewById(R.id.tv_right));
        JournalHtmlViewerActivity join = (JournalHtmlViewerActivity) AppFlow.follow(magazines);
        assertEquals("https://journal.example/wap/user-package.htm", join.getIntent().getStringExtra("url"));
    }

    /** A member opens the latest issue and collects it, then takes it off again: the server holds each step. */
    @Test
    public void memberCollectsAnIssueThenUncollects() throws Exception {
        AppServer server = AppFlow.server();
        JournalMainActivity magazines = openMagazines("13918000022");
        AppFlow.clickText(magazines.pullToRefresh, "第12期");
        JournalHtmlViewerActivity issue = (JournalHtmlViewerActivity) AppFlow.follow(magazines);
        assertEquals("https://journal.example/wap/detailsPage.htm?pageid=M312", issue.getIntent().getStringExtra("url"));
        AgentRoutes.Holder holder = AgentRoutes.of(server).holder(server.accounts.get("13918000022"));

        assertEquals("收藏", menuTitle(issue));
        Shadows.shadowOf(issue).clickMenuItem(1);
        AppFlow.waitFor(() -> holder.collected.contains("M312"));
        AppFlow.waitFor(() -> "取消收藏".equals(menuTitle(issue)));

        Shadows.shadowOf(issue).clickMenuItem(1);
        AppFlow.waitFor(() -> "收藏".equals(menuTitle(issue)));
        assertTrue(holder.collected.isEmpty());
    }

    /** An issue collected before opens with 收藏 all the same; collecting it again shows the server's refusal. */
    @Test
    public void collectingACollectedIssueIsRefused() throws Exception {
        AppServer server = AppFlow.server();
        JournalMainActivity magazines = openMagazines("13918000024");
        AgentRoutes.of(server).holder(server.accounts.get("13918000024")).collected.add("M312");
        AppFlow.clickText(magazines.pullToRefresh, "第12期");
        JournalHtmlViewerActivity issue = (JournalHtmlViewerActivity) AppFlow.follow(magazines);
        Shadows.shadowOf(issue).clickMenuItem(1);
        AppFlow.waitFor(() -> "您已收藏过该期杂志".equals(AppFlow.toast()));
        assertEquals("收藏", menuTitle(issue));
    }

    /** A member's 往期: the past months, and a month's issues. */
    @Test
    public void pastIssuesByMonth() throws Exception {
        JournalMainActivity magazines = openMagazines("13918000022");
        Shadows.shadowOf(magazines).clickMenuItem(1);
        JournalHistoryDateActivity months = (JournalHistoryDateActivity) AppFlow.follow(magazines);
        AppFlow.waitFor(() -> list(months).getAdapter().getItemCount() == 2);
        AppFlow.waitForText(months.pullToRefresh, "2026.10");
        AppFlow.clickText(months.pullToRefresh, "2026.11");
        JournalHistoryListActivity month = (JournalHistoryListActivity) AppFlow.follow(months);
        AppFlow.waitForText(month.findViewById(R.id.pull_refresh_recycler), "第11期");
        assertEquals(1, list(month).getAdapter().getItemCount());
    }
}
