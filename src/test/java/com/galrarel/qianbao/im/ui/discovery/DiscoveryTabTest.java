/*
 * Checks the discovery tab at tab index 3 in three cases. Signed in, the scan and promotion
 * shortcuts are checked only by the intent each tap starts, while nearby is built and its web view
 * followed to its URL. Signed out, the scan shortcut leads to the login screen. Without signing
 * in, the server's blocks appear and 领券中心 opens the coupon page with its URL.
 */
package com.galrarel.qianbao.im.ui.discovery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.LBSHtmlActivity;
import com.galrarel.qianbao.im.ui.coupon.CouponHtmlActivity;
import com.galrarel.qianbao.im.ui.login.LoginActivity;
import com.galrarel.qianbao.im.ui.recommend.RecommenActivity;
import com.galrarel.qianbao.im.ui.scan.CaptureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;

/** The discovery tab: its blocks from the server, each entry opening the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** 扫一扫, 优惠活动 and 附近 open their screens once signed in. */
    @Test
    public void shortcutsOpenTheirScreensAfterSignIn() throws Exception {
        Activity main = AppFlow.signedIn("13912000003");
        AppFlow.tab(main, 3);
        ShadowApplication app = shadowOf(main.getApplication());
        // Intents queued while signing in and switching tabs are dropped, so each
        // getNextStartedActivity below returns the intent of the tap just before it.
        app.clearNextStartedActivities();
        AppFlow.tap(main.findViewById(R.id.discover_scan_it));
        assertEquals(CaptureActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        AppFlow.tap(main.findViewById(R.id.discover_promotion));
        assertEquals(RecommenActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        AppFlow.tap(main.findViewById(R.id.discover_nearby));
        // Nearby is built rather than only read from the intent queue, so its web view's loading
        // can be checked.
        Activity nearby = AppFlow.follow(main);
        assertEquals(LBSHtmlActivity.class, nearby.getClass());
        assertEquals("https://nearby.example", nearby.getIntent().getStringExtra("url"));
        // The nearby page signs on to its site, then loads.
        LBSHtmlActivity page = (LBSHtmlActivity) nearby;
        // The page's web view loads its URL only after signing on to its site, so the test polls
        // until the last URL it loaded equals the one handed in the intent.
        AppFlow.waitFor(() -> "https://nearby.example".equals(shadowOf(page.webView).getLastLoadedUrl()));
    }

    /** Signed out, a shortcut asks for the sign-in first. */
    @Test
    public void aShortcutAsksForSignInFirst() throws Exception {
        // AppFlow.start opens the main screen with no account signed in, unlike signedIn above.
        Activity main = AppFlow.start();
        AppFlow.tab(main, 3);
        AppFlow.tap(main.findViewById(R.id.discover_scan_it));
        assertEquals(LoginActivity.class, AppFlow.follow(main).getClass());
    }

    @Test
    public void discoveryShowsTheServersBlocksAndAnEntryOpensItsScreen() throws Exception {
        Activity main = AppFlow.start();
        AppFlow.tab(main, 3);
        View list = main.findViewById(R.id.root_view);
        // 发现好玩 is one of the server's blocks; waiting for it ensures the list is filled before
        // 领券中心 is searched.
        AppFlow.waitFor(() -> AppFlow.findText(list, "发现好玩") != null);

        AppFlow.clickText(list, "领券中心");
        Activity page = AppFlow.follow(main);
        assertEquals(CouponHtmlActivity.class, page.getClass());
        assertEquals("https://coupon.shop.example/coupon/index.html", page.getIntent().getStringExtra("url"));
    }
}
