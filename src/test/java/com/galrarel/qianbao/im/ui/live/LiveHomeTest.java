package com.galrarel.qianbao.im.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The live home, opened by the app site's live page, lists the server's rooms. */
@RunWith(RobolectricTestRunner.class)
public class LiveHomeTest {

    @After
    public void tearDown() {
        AppFlow.signOut();
    }

    /**
     * From the home tab's "直播" to the live page, whose script asks the page's bridge to open the
     * live home (Robolectric's web view runs no script: the test hands the bridge what the script does).
     */
    static LiveHomeActivity openLiveHome(Activity main) throws Exception {
        RecyclerView home = ((PullToRefreshRecyclerView) main.findViewById(R.id.homepage_recycler_view)).getRefreshableView();
        AppFlow.clickText(home, "直播");
        BaseHtmlActivity page = (BaseHtmlActivity) AppFlow.follow(main);
        String html;
        try (InputStream in = new URL(page.getUrl()).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String call = "qbao.jumpPage('";
        int start = html.indexOf(call) + call.length();
        page.jsExec.jumpPage(html.substring(start, html.indexOf("')", start)));
        LiveHomeActivity liveHome = (LiveHomeActivity) AppFlow.follow(page);
        AppFlow.waitFor(() -> liveHome.findViewById(R.id.live_recycler_list) != null);
        return liveHome;
    }

    static String text(android.view.View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    static android.view.View row(RecyclerView rows, int position) {
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(position));
        rows.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void theLivePageOpensTheLiveHomeWithTheServersRooms() throws Exception {
        Activity main = AppFlow.signedIn("13921500001");
        LiveHomeActivity liveHome = openLiveHome(main);
        AppFlow.waitFor(() -> AppFlow.texts(liveHome.getWindow().getDecorView()).contains("户外"));
        // the first tab, 综合: the banner row and both rooms
        RecyclerView rooms = ((PullToRefreshRecyclerView) liveHome.findViewById(R.id.live_recycler_list)).getRefreshableView();
        AppFlow.waitFor(() -> rooms.getAdapter().getItemCount() == 3);
        assertEquals("山间徒步直播", text(row(rooms, 1), R.id.tv_title));
        assertEquals("厨房小课堂", text(row(rooms, 2), R.id.tv_title));
    }

    /** A room of the list opens as a viewer; following its host is kept by the server. */
    /** A room of the list opens for a viewer with its host's card from the server. */
    @Test
    public void aRoomOpensForAViewerWithItsHost() throws Exception {
        Activity main = AppFlow.signedIn("13921500002");
        LiveHomeActivity liveHome = openLiveHome(main);
        RecyclerView rooms = ((PullToRefreshRecyclerView) liveHome.findViewById(R.id.live_recycler_list)).getRefreshableView();
        AppFlow.waitFor(() -> rooms.getAdapter().getItemCount() == 3);
        row(rooms, 1).performClick();
        PlayBackActivity room = (PlayBackActivity) AppFlow.follow(liveHome);
        AppFlow.waitFor(() -> AppFlow.findText(room.getWindow().getDecorView(), "阿山") != null);
    }
}
