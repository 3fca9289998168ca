/*
 * Wires the list fragment's views: it looks up the recycler and empty views by id into the
 * fragment's fields, and hooks a debounced click on the subscribe button to the fragment's
 * onClick. unbind clears the two view fields, while the click listener stays on the view.
 */
package com.galrarel.qianbao.im.ui.subscribe.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

public class SubscribeListFragment$$ViewBinder<T extends SubscribeListFragment>  implements ButterKnife.ViewBinder<T>
{
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle_view, "field 'mRecyclerView'");
    target.mEmptyView = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    // findRequiredView fails when an id is absent, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.i_want_subscribe, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mRecyclerView = null;
    target.mEmptyView = null;
  }
}
