/*
 * Checks that the promotion entries on two tabs of the signed-in main screen each open a web
 * screen loading the expected address. The discover-tab entry (tab index 3) must open
 * RecommenActivity with ServerUrl.URL_P2C. After going back, the me-tab entry (index 4) must open
 * RecommendHtmlActivity with a fixed promotion address.
 */
package com.galrarel.qianbao.im.ui.recommend;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.net.ServerUrl;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 优惠活动 (发现 tab) and 推荐有礼 (我 tab) open the promotion page in the web container. */
@RunWith(RobolectricTestRunner.class)
public class PromotionPagesTest {

    @After
    public void signOut() {
        // Signs out after the test so later tests start without a session.
        AppFlow.signOut();
    }

    @Test
    public void bothEntriesLoadThePromotionPage() throws Exception {
        Activity main = AppFlow.signedIn("13915000007");
        // Tab index 3 holds the discover_promotion entry.
        AppFlow.tab(main, 3);
        AppFlow.tap(main.findViewById(R.id.discover_promotion));
        Activity promotion = AppFlow.follow(main);
        assertEquals(RecommenActivity.class, promotion.getClass());
        assertEquals(ServerUrl.URL_P2C, AppFlow.loadedUrl(promotion));

        // Returns to the main screen before switching tabs, so the next follow starts from it.
        AppFlow.back(main);
        AppFlow.tab(main, 4);
        // The me tab builds its recommend entry after switching, so the test waits until the view
        // exists before tapping it.
        AppFlow.waitFor(() -> main.findViewById(R.id.recommend_view) != null);
        AppFlow.tap(main.findViewById(R.id.recommend_view));
        Activity recommend = AppFlow.follow(main);
        assertEquals(RecommendHtmlActivity.class, recommend.getClass());
        assertEquals("https://m.portal.example/api/v33/app4Client/promoteWapChannel.html", AppFlow.loadedUrl(recommend));
    }
}
