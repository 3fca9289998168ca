package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.StandIn;
import com.galrarel.qianbao.im.ui.coupon.CouponHtmlActivity;
import com.galrarel.qianbao.im.views.redenveloperain.RedEnvelopeDrop;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.HomeRoutes;

/** The coupon rain: when the rule says it rains, a pull on the home tab opens the rain; then the draw. */
@RunWith(RobolectricTestRunner.class)
public class CouponRainTest {

    @After
    public void tearDown() throws Exception {
        HomeRoutes.of(AppFlow.server()).setCouponRain(false);
        AppFlow.signOut();
    }

    @Test
    public void whenItRainsAPullOpensTheRainAndTheCaughtCouponsAreDrawn() throws Exception {
        HomeRoutes.of(AppFlow.server()).setCouponRain(true);
        Activity main = AppFlow.signedIn("13912000006");
        AppFlow.tab(main, 0);
        ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).setRefreshing();
        RedEnvelopeRainImplActivity rain = (RedEnvelopeRainImplActivity) AppFlow.follow(main);
        assertEquals(RedEnvelopeRainImplActivity.class, rain.getClass());

        // Frames come as the clock runs, as on a phone: Robolectric's default runs a frame asked for at once, the clock put
        // on a frame, so one idle played every fall to its end and no envelope was ever seen falling.
        ShadowChoreographer.setPaused(true);
        // Tap the closed envelopes a user sees falling (half of one in sight at least), until the rain is over and the draw
        // is answered.
        View decor = rain.getWindow().getDecorView();
        long end = System.currentTimeMillis() + 30000;
        while (decor.findViewById(R.id.check_coupons_btn) == null && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            StandIn.runStartedServices();
            ViewGroup canvas = rain.getRainCanvas();
            for (int i = 0; i < canvas.getChildCount(); i++) {
                View drop = canvas.getChildAt(i);
                if (drop instanceof RedEnvelopeDrop && AppFlow.pressable(drop)
                        && ((RedEnvelopeDrop) drop).getDrawable() instanceof BitmapDrawable) {
                    Rect shown = new Rect();
                    if (drop.getLocalVisibleRect(shown) && shown.height() * 2 >= drop.getHeight()) {
                        AppFlow.touch(drop, shown.exactCenterX(), shown.exactCenterY());
                    }
                }
            }
            Thread.sleep(20);
        }
        long userId = AppFlow.server().accounts.get("13912000006").userId;
        int drawn = HomeRoutes.of(AppFlow.server()).couponsDrawn.getOrDefault(userId, 0);
        assertTrue(drawn > 0 && drawn <= 5);

        // Then see them: the coupon page.
        AppFlow.tap(decor.findViewById(R.id.check_coupons_btn));
        assertEquals(CouponHtmlActivity.class, AppFlow.follow(rain).getClass());
    }
}
