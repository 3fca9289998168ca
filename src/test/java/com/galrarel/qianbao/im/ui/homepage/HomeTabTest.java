package com.galrarel.qianbao.im.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.AppStart;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.StandIn;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.HomeRoutes;

/** The home tab shows what the server holds, and a pull shows what changed there. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    @Test
    public void homeShowsTheServersContentAndRefreshesOnAPull() throws Exception {
        HomeRoutes home = HomeRoutes.of(StandIn.server());
        home.setHotWords("保温杯");
        Activity main = AppStart.launch();
        PullToRefreshRecyclerView pull = main.findViewById(R.id.homepage_recycler_view);
        RecyclerView list = pull.getRefreshableView();
        TextView search = main.findViewById(R.id.search_text);
        // banner, navigation, promotion and two floors
        StandIn.waitFor(() -> list.getAdapter().getItemCount() >= 8);
        StandIn.waitFor(() -> "保温杯".equals(search.getText().toString()));

        home.setHotWords("羽绒服");
        pull.setRefreshing();
        StandIn.waitFor(() -> "羽绒服".equals(search.getText().toString()));
        assertTrue(list.getAdapter().getItemCount() >= 8);
    }

    /** A navigation item opens the page it names in the web container (no "无权访问该页面！"). */
    @Test
    public void aNavigationItemOpensItsScreen() throws Exception {
        Activity main = AppFlow.start();
        RecyclerView list = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
        AppFlow.clickText(list, "生活缴费");
        Activity page = AppFlow.follow(main);
        assertEquals(BaseHtmlActivity.class, page.getClass());
        assertEquals("https://m.platform.example/life/index.html", page.getIntent().getStringExtra("url"));
    }
}
