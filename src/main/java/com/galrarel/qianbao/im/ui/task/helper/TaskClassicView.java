/*
 * Builds a horizontal row of four equally wide text tabs in code, each with a fixed id and a title
 * from the task_classic_tabs array, and forwards a tap on any tab to a TaskTabFragment, which
 * tells the tabs apart by the clicked view's id.
 */
package com.galrarel.qianbao.im.ui.task.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * The four entries of the task home: agent, ad tasks, share tasks and welfare. A tap goes to the
 * task home fragment, which shows that part.
 */
public class TaskClassicView extends LinearLayout {

    private final TextView[] tabs = new TextView[4];

    public TaskClassicView(Context context) {
        this(context, null);
    }

    public TaskClassicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Ids and titles are paired by index, so the string array needs at least four entries.
        int[] ids = {R.id.tv_agent, R.id.tv_ad, R.id.tv_share, R.id.tv_fuli};
        String[] titles = getResources().getStringArray(R.array.task_classic_tabs);
        for (int i = 0; i < ids.length; i++) {
            TextView tab = new TextView(context);
            tab.setId(ids[i]);
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            // 12dp converted to pixels and truncated: at density 2.0 this is 24px, at 1.5 it is
            // 18px.
            int padding = (int) (12 * getResources().getDisplayMetrics().density);
            tab.setPadding(0, padding, 0, padding);
            // Width 0 with weight 1 splits the row evenly, a quarter each.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            tabs[i] = tab;
        }
    }

    /**
     * Overloads rather than overrides View.setOnClickListener; calling it again replaces every
     * tab's listener.
     */
    public void setOnClickListener(final TaskTabFragment fragment) {
        for (TextView tab : tabs) {
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    fragment.handleTabClick(v);
                }
            });
        }
    }
}
