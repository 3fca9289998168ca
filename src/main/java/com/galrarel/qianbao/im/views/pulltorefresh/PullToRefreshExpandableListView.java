/*
 * Wraps an expandable list in the pull-to-refresh behaviour inherited from its base, supplying
 * only the list itself; the three constructors pass straight through to the base.
 */
package com.galrarel.qianbao.im.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * A {@link ExpandableListView} that refreshes when pulled at its top or bottom.
 */
public class PullToRefreshExpandableListView extends PullToRefreshAdapterViewBase<ExpandableListView> {

    public PullToRefreshExpandableListView(Context context) {
        super(context);
    }

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshExpandableListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
        ExpandableListView view = new ExpandableListView(context, attrs);
        // With the platform list id, code that looks a list up by android.R.id.list finds this
        // one.
        view.setId(android.R.id.list);
        return view;
    }
}
