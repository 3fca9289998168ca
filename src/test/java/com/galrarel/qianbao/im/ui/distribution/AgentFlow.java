package com.galrarel.qianbao.im.ui.distribution;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.AppFlow;
import com.galrarel.qianbao.R;

/** Steps the agent part's tests share: a me-page grid entry that the server sent. */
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
