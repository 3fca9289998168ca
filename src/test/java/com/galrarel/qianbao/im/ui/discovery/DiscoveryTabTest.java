package com.galrarel.qianbao.im.ui.discovery;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.coupon.CouponHtmlActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discovery tab: its blocks from the server, each entry opening the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryTabTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void discoveryShowsTheServersBlocksAndAnEntryOpensItsScreen() throws Exception {
        Activity main = AppFlow.start();
        AppFlow.tab(main, 3);
        View list = main.findViewById(R.id.root_view);
        AppFlow.waitFor(() -> AppFlow.findText(list, "发现好玩") != null);

        AppFlow.clickText(list, "领券中心");
        Activity page = AppFlow.follow(main);
        assertEquals(CouponHtmlActivity.class, page.getClass());
        assertEquals("https://coupon.shop.example/coupon/index.html", page.getIntent().getStringExtra("url"));
    }
}
