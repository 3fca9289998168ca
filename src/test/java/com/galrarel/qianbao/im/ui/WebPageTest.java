package com.galrarel.qianbao.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.coupon.CouponHtmlActivity;
import com.galrarel.qianbao.im.ui.order.MyOrderActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.ui.signin.SignActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import standin.server.HomeRoutes;

/** A web page of the platform, opened from a home navigation item, and what its script asks of the "qbao" bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** Signed in, a home navigation item opens its page in the web container. */
    private static BaseHtmlActivity openPage() throws Exception {
        Activity main = AppFlow.signedIn("13912000007");
        AppFlow.tab(main, 0);
        RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
        AppFlow.clickText(list, "生活缴费");
        return (BaseHtmlActivity) AppFlow.follow(main);
    }

    @Test
    public void thePagesBridgeOpensPagesAndScreensAsksForSignOnAndCloses() throws Exception {
        BaseHtmlActivity page = openPage();
        WapJsBridge qbao = (WapJsBridge) shadowOf(page.webView).getJavascriptInterface(BaseHtmlActivity.JS_INTERFACE_NAME);
        ShadowApplication app = shadowOf(page.getApplication());
        app.clearNextStartedActivities();

        // jump: an address of the sign site opens the sign page.
        qbao.jump("https://sign.app.example/index.html", 0);
        ShadowLooper.idleMainLooper();
        assertEquals(SignActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // openNewWap: a new web page.
        qbao.openNewWap("https://m.platform.example/news/1.html");
        Intent wap = app.getNextStartedActivity();
        assertEquals(HTMLViewerActivity.class.getName(), wap.getComponent().getClassName());
        assertEquals("https://m.platform.example/news/1.html", wap.getStringExtra("url"));
        // performActionElement: a screen by action element (as the CMS sends it).
        JSONObject action = new JSONObject().put("actionType", 4)
                .put("classPath", CouponHtmlActivity.class.getName()).put("jumpUrl", "https://coupon.shop.example/coupon/index.html");
        qbao.performActionElement(HomeRoutes.encryptedAction(action).toString());
        ShadowLooper.idleMainLooper();
        assertEquals(CouponHtmlActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        // jumpPage: a screen by class name.
        qbao.jumpPage("{\"android\":{\"className\":\"" + MyOrderActivity.class.getName() + "\"}}");
        ShadowLooper.idleMainLooper();
        assertEquals(MyOrderActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());

        // login: the sign-on to an allowed site, then the page's callback.
        qbao.login("m.wallet.example", "onSignedOn");
        // (the page's success callback runs only once the sign-on succeeded)
        AppFlow.waitFor(() -> String.valueOf(shadowOf(page.webView).getLastLoadedUrl()).contains("onSignedOn"));

        // close
        qbao.close();
        ShadowLooper.idleMainLooper();
        assertTrue(page.isFinishing());
    }

    @Test
    public void theBridgeTellsTheDeviceIdAndUserIdToThePlatformsPagesAlone() throws Exception {
        BaseHtmlActivity page = openPage();
        WapJsBridge qbao = (WapJsBridge) shadowOf(page.webView).getJavascriptInterface(BaseHtmlActivity.JS_INTERFACE_NAME);
        shadowOf(page.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) page.getApplication().getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("860000000000007");
        assertEquals(String.valueOf(AppFlow.server().accounts.get("13912000007").userId), qbao.getUserId());
        assertEquals("860000000000007", qbao.getDeviceId());

        // The page goes on to a page outside the platform's site: the bridge tells it neither.
        page.webView.loadUrl("https://news.example.org/1.html");
        assertNull(qbao.getUserId());
        assertNull(qbao.getDeviceId());
    }

    @Test
    public void aSignOnToASiteOutsideTheAllowListIsRefused() throws Exception {
        BaseHtmlActivity page = openPage();
        WapJsBridge qbao = (WapJsBridge) shadowOf(page.webView).getJavascriptInterface(BaseHtmlActivity.JS_INTERFACE_NAME);
        qbao.login("evil.example.org", "onSignedOn");
        assertEquals("参数不合法", AppFlow.toast());
    }
}
