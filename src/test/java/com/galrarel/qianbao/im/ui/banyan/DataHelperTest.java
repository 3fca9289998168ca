/*
 * Opens the data assistant from the me-page grid and runs its one test. The page sets the static
 * DataHelperHtmlActivity.showCancelSub once it may offer 取消订阅, and the test waits on that flag
 * before using the menu. After the confirm dialog, the test checks the toast, the holder record in
 * AgentRoutes, and the flag falling back to 0.
 */
package com.galrarel.qianbao.im.ui.banyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.distribution.AgentFlow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.AgentRoutes;
import standin.server.AppServer;

/** The data assistant, opened by the me page's server-sent grid entry. */
@RunWith(RobolectricTestRunner.class)
public class DataHelperTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** 我 -> 数据助手: the reports page signs on to its site, offers 取消订阅, and cancelling it ends the subscription. */
    @Test
    public void reportsThenCancelTheSubscription() throws Exception {
        AppServer server = AppFlow.server();
        Activity main = AppFlow.signedIn("13918000011");
        Activity entry = AgentFlow.meGrid(main, "数据助手");
        DataHelperHtmlActivity page = (DataHelperHtmlActivity) AppFlow.follow(entry);
        assertEquals("https://reports.example/helper/helper_page.do", page.url);
        // showCancelSub is static, so it is shared across screens. It is polled rather than read
        // once because the page sets it only after loading.
        AppFlow.waitFor(() -> DataHelperHtmlActivity.showCancelSub == 1);
        shadowOf(page).clickMenuItem(R.id.cancle_subscribe);
        // The confirm dialog appears after asynchronous work, so the test waits until one is both
        // present and showing.
        AppFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppFlow.waitFor(() -> "取消订阅成功".equals(AppFlow.toast()));
        // The server-side holder record for this account must no longer be subscribed.
        assertFalse(AgentRoutes.of(server).holder(server.accounts.get("13918000011")).subscribed);
        AppFlow.waitFor(() -> DataHelperHtmlActivity.showCancelSub == 0);
    }
}
