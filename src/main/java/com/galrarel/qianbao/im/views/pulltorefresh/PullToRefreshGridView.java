/*
 * Wraps a grid in the pull-to-refresh behaviour inherited from its base, supplying only the grid
 * itself; the constructors pass straight through to the base.
 */
package com.galrarel.qianbao.im.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A {@link GridView} that refreshes when pulled at its top or bottom.
 */
public class PullToRefreshGridView extends PullToRefreshAdapterViewBase<GridView> {

    public PullToRefreshGridView(Context context) {
        super(context);
    }

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshGridView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        GridView view = new GridView(context, attrs);
        // With the platform list id, a lookup by android.R.id.list finds this grid.
        view.setId(android.R.id.list);
        return view;
    }
}
