package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

/** Steps the agent part's tests share: a me-page grid entry that the server sent, and the page it opens. */
public final class AgentFlow {

    private AgentFlow() {
    }

    /**
     * 我 tab: scrolls the me page to the grid entry with this title, or, for an entry past a block's first
     * eight, taps the block's 更多 and finds it there; taps it, and builds the screen it opens.
     */
    public static Activity meGrid(Activity main, String title) throws Exception {
        AppFlow.tab(main, 4);
        View[] entry = new View[2];
        AppFlow.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.me_recycler_view);
            return list != null && list.getAdapter() != null && scan(list, title, entry);
        });
        Activity from = main;
        RecyclerView list = main.findViewById(R.id.me_recycler_view);
        if (entry[0] == null) {
            top(list);
            AppFlow.clickText(list, ((TextView) entry[1]).getText().toString());
            from = AppFlow.follow(main);
            RecyclerView more = from.findViewById(R.id.me_more_recycler_view);
            AppFlow.waitFor(() -> scan(more, title, entry) && entry[0] != null);
            list = more;
        }
        // The scan left the list at its end: a user scrolls down from the top to the entry and taps it.
        top(list);
        AppFlow.clickText(list, title);
        return AppFlow.follow(from);
    }

    private static void top(RecyclerView list) {
        list.scrollToPosition(0);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /**
     * Lays out each position of the list in turn, looking for the entry with this title (found[0]) and
     * a block's shown 更多 (found[1]); true once either is there.
     */
    static boolean scan(RecyclerView list, String title, View[] found) {
        for (int position = 0; position < list.getAdapter().getItemCount() && found[0] == null; position++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            found[0] = find(list, title);
            View more = list.findViewById(R.id.me_blocks_right_title_tv);
            if (found[1] == null && more != null && more.getVisibility() == View.VISIBLE) {
                found[1] = more;
            }
        }
        return found[0] != null || found[1] != null;
    }

    /**
     * 我 tab: a grid entry that opens a page of the app's site whose script asks the page's bridge to
     * open a screen (Robolectric's web view runs no script: this hands the bridge what the script
     * does); the screen it opens, built.
     */
    public static Activity meGridPage(Activity main, String title) throws Exception {
        com.galrarel.qianbao.im.ui.BaseHtmlActivity page = (com.galrarel.qianbao.im.ui.BaseHtmlActivity) meGrid(main, title);
        String html;
        try (java.io.InputStream in = new java.net.URL(AppFlow.loadedUrl(page)).openStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        String call = "qbao.jumpPage('";
        int start = html.indexOf(call) + call.length();
        page.jsExec.jumpPage(html.substring(start, html.indexOf("')", start)));
        return AppFlow.follow(page);
    }

    /** The first text view under a view that shows this text, or null. */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
