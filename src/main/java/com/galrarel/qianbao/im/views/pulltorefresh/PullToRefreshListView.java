package com.galrarel.qianbao.im.views.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A {@link ListView} that refreshes when pulled at its top or bottom.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context, mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView view = new ListView(context, attrs) {
            @Override
            public void setEmptyView(View emptyView) {
                // One handed to this list goes to the wrapper's setEmptyView, which shows it in the list's place.
                if (emptyView == null || emptyView.getParent() == getRefreshableViewWrapper()) {
                    super.setEmptyView(emptyView);
                } else {
                    PullToRefreshListView.this.setEmptyView(emptyView);
                }
            }
        };
        view.setId(android.R.id.list);
        return view;
    }
}
