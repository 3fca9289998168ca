package com.galrarel.qianbao.im.ui.friendscircle;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowLooper;

import standin.server.FeedRoutes;

/** The steps of the feed part's tests: the 广场 tab, its rows, a feed's detail; each test starts from feed.json. */
abstract class FeedFlow {

    static final String FRIEND = "9150001";

    @Before
    public void freshState() throws Exception {
        FeedRoutes.of(AppFlow.server()).reset();
    }

    @After
    public void signOut() {
        AppFlow.signOut();
    }

    /** Signs in and opens the 广场 tab. */
    static Activity feedTab(String phone) throws Exception {
        Activity main = AppFlow.signedIn(phone);
        AppFlow.tab(main, 2);
        return main;
    }

    /** The texts of every row of the feed list, as a user scrolling through it sees them. */
    static String rows(Activity main) {
        ShadowLooper.idleMainLooper();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.sns_pull_refresh_list)).getRefreshableView();
        return rows(list);
    }

    static String rows(ListView list) {
        StringBuilder texts = new StringBuilder();
        try {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                collect(list.getAdapter().getView(i, null, list), texts);
            }
        } catch (RuntimeException changing) {
            // the feed lists are filled off the main thread (FeedRefreshResponseListener): look again
            return "";
        }
        return texts.toString();
    }

    /** The row of the feed list that shows this text, as the list would show it. */
    static View row(Activity main, String text) {
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.sns_pull_refresh_list)).getRefreshableView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            StringBuilder texts = new StringBuilder();
            collect(row, texts);
            if (texts.toString().contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text + ": " + rows(list));
    }

    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    static void waitForRow(Activity main, String text) throws Exception {
        try {
            AppFlow.waitFor(() -> rows(main).contains(text));
        } catch (AssertionError e) {
            System.out.println("ROWS " + rows(main));
            for (String r : AppFlow.server().http.requests()) System.out.println("REQ " + r);
            throw e;
        }
    }

    /** Taps the row of the feed list that shows this text: its detail screen. */
    static SnsDetailActivity open(Activity main, String text) throws Exception {
        waitForRow(main, text);
        row(main, text).findViewById(R.id.friends_circle_item_root).performClick();
        return (SnsDetailActivity) AppFlow.follow(main);
    }

    static String detailRows(Activity detail) {
        ShadowLooper.idleMainLooper();
        return rows(((PullToRefreshListView) detail.findViewById(R.id.comment_list)).getRefreshableView());
    }

    static String userId(String phone) throws Exception {
        return String.valueOf(AppFlow.server().accounts.get(phone).userId);
    }
}
