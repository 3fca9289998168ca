/*
 * Binds the activity's one list field to the view with id recycler_view and clears it on unbind;
 * the activity reaches this pair through ButterKnife.bind(this) in initViews and
 * ButterKnife.unbind(this) in onDestroy.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

public class CarWashIndexActivity$$ViewBinder<T extends CarWashIndexActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mPullToRefreshRecyclerView'");
        target.mPullToRefreshRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mPullToRefreshRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mPullToRefreshRecyclerView = null;
    }
}
