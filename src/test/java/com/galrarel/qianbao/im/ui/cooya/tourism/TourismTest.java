package com.galrarel.qianbao.im.ui.cooya.tourism;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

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
