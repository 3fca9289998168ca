package com.galrarel.qianbao.im.ui.friendscircle;

import android.app.Activity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleCache;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.FeedRoutes;

/** The steps of the feed part's tests: the 广场 tab, its rows, a feed's detail; each test starts from feed.json. */
abstract class FeedFlow {

    static final String FRIEND = "9150001";

    @Before
    public void freshState() throws Exception {
        FeedRoutes.of(AppFlow.server()).reset();
        // the app's feed cache and local broadcast receivers live as long as its process, and each test is a new start
        FriendsCircleCache.clearAll();
        java.lang.reflect.Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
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
            AppFlow.rowWhere(list, row -> {
                shown(row, texts); // each row a user scrolls past
                return false;
            });
            for (int i = 0; i < 200 && list.canScrollList(-1); i++) { // and back to the top, where the user began
                list.scrollListBy(-list.getHeight());
            }
        } catch (RuntimeException changing) {
            // the feed lists are filled off the main thread (FeedRefreshResponseListener): look again
            return "";
        }
        return texts.toString();
    }

    /** The row of the feed list that shows this text, as the list would show it. */
    static View row(Activity main, String text) {
        return row(((PullToRefreshListView) main.findViewById(R.id.sns_pull_refresh_list)).getRefreshableView(), text);
    }

    /** The row of a list that shows this text, scrolled to as a user does: the list's own child. */
    static View row(ListView list, String text) {
        int row = AppFlow.rowWhere(list, shown -> {
            StringBuilder texts = new StringBuilder();
            shown(shown, texts);
            return texts.toString().contains(text);
        });
        if (row < 0) {
            throw new AssertionError("no row shows " + text + ": " + rows(list));
        }
        return AppFlow.shownRow(list, row);
    }

    static String textsOf(View view) {
        StringBuilder texts = new StringBuilder();
        collect(view, texts);
        return texts.toString();
    }

    /**
     * The texts under view that show in the window as it is, each followed by '|' (a row taller than the list shows
     * in parts as the list scrolls; bringing each text in, as AppStart.seen does, would scroll the list back).
     */
    private static void shown(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getWidth() > 0 && view.getHeight() > 0
                && view.getGlobalVisibleRect(new android.graphics.Rect())) {
            texts.append(((TextView) view).getText()).append('|');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shown(((ViewGroup) view).getChildAt(i), texts);
        }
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
            throw new AssertionError("no row shows " + text + ": " + rows(main), e);
        }
    }

    /** Taps the row of the feed list that shows this text: its detail screen. */
    static SnsDetailActivity open(Activity main, String text) throws Exception {
        waitForRow(main, text);
        AppFlow.tap(row(main, text).findViewById(R.id.friends_circle_item_root));
        return (SnsDetailActivity) AppFlow.follow(main);
    }

    static String detailRows(Activity detail) {
        ShadowLooper.idleMainLooper();
        return rows(((PullToRefreshListView) detail.findViewById(R.id.comment_list)).getRefreshableView());
    }


    /** Taps an image button as a user does, who tells it for a control by the picture it shows. */
    static void tapButton(View button) {
        org.junit.Assert.assertNotNull("a blank button", AppFlow.shown((android.widget.ImageView) button));
        AppFlow.tap(button);
    }

    /** Confirms the prompt shown last (MyPromptDialog). */
    static void confirm() {
        AppFlow.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        ShadowLooper.idleMainLooper();
    }

    /** The row of a detail's comment list that shows this text. */
    static View detailRow(Activity detail, String text) {
        return row(((PullToRefreshListView) detail.findViewById(R.id.comment_list)).getRefreshableView(), text);
    }

    /** Opens a feed's detail from the list and shows all its comments. */
    static SnsDetailActivity allComments(Activity main, String text) throws Exception {
        SnsDetailActivity detail = open(main, text);
        ListView list = ((PullToRefreshListView) detail.findViewById(R.id.comment_list)).getRefreshableView();
        // at once, while the friends' tab that the screen opens on still loads: all comments show all the same
        AppFlow.tap(AppFlow.shownRow(list, 0).findViewById(R.id.tv_all_comment_count));
        ShadowLooper.idleMainLooper();
        return detail;
    }

    static String userId(String phone) throws Exception {
        return String.valueOf(AppFlow.server().accounts.get(phone).userId);
    }
}
