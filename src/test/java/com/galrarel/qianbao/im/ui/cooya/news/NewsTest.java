package com.galrarel.qianbao.im.ui.cooya.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.cooya.CooyaShareHtmlViewActivity;
import com.galrarel.qianbao.im.ui.cooya.LifeServiceTest;
import com.galrarel.qianbao.im.ui.cooya.index.activity.LifeServiceActivity;
import com.galrarel.qianbao.im.ui.cooya.news.activity.NewsActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Life news from the hub's "更多": channels, a channel's list, an article opened and shared, its click counted. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    @Test
    public void newsByChannelOpensAnArticleAndCountsTheClick() throws Exception {
        LifeServiceActivity hub = LifeServiceTest.openHub("13920000011");
        NewsActivity news = openNews(hub);
        ListView list = newsList(news);
        AppFlow.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2 + list.getHeaderViewsCount());
        assertEquals("5", clicks(list, "社区菜市场周末延长营业"));
        // the channels, each as wide as its name: 出行 beside 本地 on the screen
        AppFlow.waitFor(() -> AppFlow.texts(news.findViewById(R.id.recycler_view)).contains("本地"));
        assertTrue("出行 in sight", AppFlow.inSight(news.findViewById(R.id.recycler_view), "出行") != null);
        // the strip as tall as its channels, the news list right under it
        int[] channel = new int[2], under = new int[2];
        View local = AppFlow.findText(news.findViewById(R.id.recycler_view), "本地");
        local.getLocationOnScreen(channel);
        list.getLocationOnScreen(under);
        assertEquals("the news list's top", channel[1] + local.getHeight(), under[1]);

        AppFlow.tapRow(list, row(list, "社区菜市场周末延长营业"));
        Activity article = AppFlow.follow(news);
        assertTrue(article instanceof CooyaShareHtmlViewActivity);
        assertEquals("https://m.platform.example/elife/news61.html", article.getIntent().getStringExtra("url"));
        // share: the Android chooser with the page's address
        Shadows.shadowOf(article).clickMenuItem(0);
        Intent chooser = Shadows.shadowOf(article).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("news61.html"));

        // the server counted the click: the list opened again shows it
        standin.server.AppServer server = AppFlow.server();
        AppFlow.waitFor(() -> server.http.requests().stream().anyMatch(r -> r.contains("/api/elife/conn/click.html")));
        // and answered (nothing shows that answer: the app's queue holds the click's request until it comes)
        AppFlow.waitFor(AppFlow::noRequestHeld);
        AppFlow.back(hub);
        ListView again = newsList(openNews(hub));
        AppFlow.waitFor(() -> again.getAdapter() != null && again.getAdapter().getCount() >= 2 + again.getHeaderViewsCount());
        assertEquals("6", clicks(again, "社区菜市场周末延长营业"));
    }

    /** The hub's news row: its 更多, beside the headline. */
    private static NewsActivity openNews(LifeServiceActivity hub) throws Exception {
        View row = AppFlow.scrollTo(hub.findViewById(R.id.recycler_view), "本周末城市音乐节开幕");
        while (row.findViewById(R.id.more_tv) == null) {
            row = (View) row.getParent();
        }
        AppFlow.tap(row.findViewById(R.id.more_tv));
        return (NewsActivity) AppFlow.follow(hub);
    }

    private static ListView newsList(NewsActivity news) throws Exception {
        AppFlow.waitFor(() -> news.findViewById(R.id.list) != null);
        return ((PullToRefreshListView) news.findViewById(R.id.list)).getRefreshableView();
    }

    /** The position of the row that shows this title, as a user finds it looking down the list. */
    private static int row(ListView list, String title) {
        int row = AppFlow.rowWith(list, title);
        if (row < 0) {
            throw new AssertionError("no row " + title);
        }
        return row;
    }

    /** The click count that the row of this title shows a user. */
    private static String clicks(ListView list, String title) {
        TextView count = AppFlow.shownRow(list, row(list, title)).findViewById(R.id.click_count_text);
        assertTrue(com.galrarel.qianbao.AppStart.seen(count));
        return count.getText().toString();
    }
}
