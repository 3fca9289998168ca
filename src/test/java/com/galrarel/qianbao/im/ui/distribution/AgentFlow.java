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

    /** 我 tab: scrolls the me page to the grid entry with this title, taps it, and builds the screen it opens. */
    public static Activity meGrid(Activity main, String title) throws Exception {
        AppFlow.tab(main, 4);
        View[] entry = new View[1];
        AppFlow.waitFor(() -> {
            RecyclerView list = main.findViewById(R.id.me_recycler_view);
            if (list == null || list.getAdapter() == null) {
                return false;
            }
            for (int position = 0; position < list.getAdapter().getItemCount() && entry[0] == null; position++) {
                list.scrollToPosition(position);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                entry[0] = find(list, title);
            }
            return entry[0] != null;
        });
        View clickable = entry[0];
        while (!clickable.hasOnClickListeners()) {
            clickable = (View) clickable.getParent();
        }
        clickable.performClick();
        return AppFlow.follow(main);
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
