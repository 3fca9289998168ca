package com.galrarel.qianbao.im.ui.recommend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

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
        AppFlow.signOut();
    }

    static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String loaded(Activity page) throws Exception {
        WebView web = webView(page.getWindow().getDecorView());
        AppFlow.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void bothEntriesLoadThePromotionPage() throws Exception {
        Activity main = AppFlow.signedIn("13915000007");
        AppFlow.tab(main, 3);
        main.findViewById(R.id.discover_promotion).performClick();
        Activity promotion = AppFlow.follow(main);
        assertEquals(RecommenActivity.class, promotion.getClass());
        assertEquals(ServerUrl.URL_P2C, loaded(promotion));

        AppFlow.tab(main, 4);
        main.findViewById(R.id.recommend_view).performClick();
        Activity recommend = AppFlow.follow(main);
        assertEquals(RecommendHtmlActivity.class, recommend.getClass());
        assertEquals("https://m.portal.example/api/v33/app4Client/promoteWapChannel.html", loaded(recommend));
    }
}
