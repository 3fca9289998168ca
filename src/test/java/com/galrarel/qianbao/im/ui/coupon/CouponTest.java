package com.galrarel.qianbao.im.ui.coupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

/** My coupons from the wallet: the coupon page signs on to the coupon site, then shows itself. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void couponsFromTheWalletSignOnToTheCouponSite() throws Exception {
        Activity main = AppFlow.signedIn("13917000601");
        AppFlow.tab(main, 4);
        // The tab's content can appear after the switch, so the test polls until the wallet entry
        // exists before tapping it.
        AppFlow.waitFor(() -> main.findViewById(R.id.qianbao_view) != null);
        AppFlow.tap(main.findViewById(R.id.qianbao_view));
        Activity wallet = AppFlow.follow(main);
        AppFlow.tap(wallet.findViewById(R.id.second_items).findViewById(R.id.right_item));
        CouponHtmlActivity coupons = (CouponHtmlActivity) AppFlow.follow(wallet);
        assertEquals("https://coupon.vendor.example/wap/coupon.htm", coupons.getIntent().getStringExtra("url"));

        standin.server.AppServer server = AppFlow.server();
        AppFlow.waitFor(() -> server.http.requests().stream()
                .anyMatch(r -> r.startsWith("POST coupon.shop.example/wap/login.html")));
        AppFlow.waitFor(() -> {
            // getCookies may give null before the host has any cookie; the null check keeps the
            // poll from throwing while it waits.
            Vector<String> cookies = com.android.volley.CookieStore.getInstance().getCookies("coupon.shop.example");
            return cookies != null && cookies.stream().anyMatch(c -> c.contains("JSESSIONID="));
        });
        AppFlow.waitFor(() -> coupons.getChildAt(0) != null && coupons.getChildAt(0).getVisibility() == View.VISIBLE);
        // Only the page's own sign-on failure message fails here.
        assertNotEquals("登录失败，请重新操作", AppFlow.toast());
    }
}
