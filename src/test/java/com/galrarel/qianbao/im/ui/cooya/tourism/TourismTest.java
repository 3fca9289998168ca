package com.galrarel.qianbao.im.ui.cooya.tourism;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.LifeServiceTest;
import com.galrarel.qianbao.im.ui.cooya.index.activity.LifeServiceActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismActivity;
import com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity.ScenicActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tourism home, from the hub's 在线旅游 icon: the server's top blocks and weekend area. */
@RunWith(RobolectricTestRunner.class)
public class TourismTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /** From the hub's 在线旅游: banners, the channel icons (a tap opens the channel), news, the advert, recommendations and the weekend area. */
    @Test
    public void theTourismHomeShowsItsBlocksAndAChannelOpens() throws Exception {
        Activity tourism = fromHubIcon("13920000021", "在线旅游");
        assertTrue(tourism instanceof TourismActivity);
        RecyclerView list = ((PullToRefreshRecyclerView) tourism.findViewById(R.id.recycler_view)).getRefreshableView();
        // the title bar lies over the list, which has the window
        assertTrue(list.getHeight() > tourism.getWindow().getDecorView().getHeight() * 3 / 4);
        // banners, the icons, news, the advert, recommendations, the area's title, one weekend product
        AppFlow.waitFor(() -> list.getAdapter().getItemCount() == 7);
        // the icons' page dots stand out from the white under them, the current one from the others
        View dots = list.findViewById(R.id.indicator);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(dots.getWidth(), dots.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888));
        dots.draw(canvas);
        org.robolectric.shadows.ShadowCanvas drawn = org.robolectric.shadow.api.Shadow.extract(canvas);
        java.util.Set<Integer> colours = new java.util.HashSet<>();
        for (int i = 0; i < drawn.getCirclePaintHistoryCount(); i++) {
            int colour = drawn.getDrawnCircle(i).paint.getColor();
            assertTrue(Integer.toHexString(colour), android.graphics.Color.alpha(colour) == 255
                    && android.graphics.Color.red(colour) + android.graphics.Color.green(colour) + android.graphics.Color.blue(colour) < 3 * 0xE0);
            colours.add(colour);
        }
        assertTrue(AppStart.seen(dots) && colours.size() == 2);
        AppFlow.clickText(list, "景点门票");
        assertTrue(AppFlow.follow(tourism) instanceof ScenicActivity);
        for (String text : new String[] {"酒店预订", "春节出游线路上新", "古城一日游", "128.00", "周边游", "假日自由行", "周末山野露营", "299.00起"}) {
            assertTrue(text, AppFlow.scrollTo(list, text) != null);
        }
        assertTrue(AppStart.seen(list.findViewById(R.id.advertise_2_img4)));
    }

    /** The hub, then the function icon with this title: the screen it opens. */
    public static Activity fromHubIcon(String phone, String title) throws Exception {
        LifeServiceActivity hub = LifeServiceTest.openHub(phone);
        AppFlow.clickText(hub.findViewById(R.id.recycler_view), title);
        return AppFlow.follow(hub);
    }
}
