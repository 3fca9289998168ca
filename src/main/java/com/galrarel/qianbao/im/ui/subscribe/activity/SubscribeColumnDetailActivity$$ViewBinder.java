/*
 * Binds a SubscribeColumnDetailActivity to its views. bind requires the views with ids
 * subscribe_btn and recycle_view, stores them in mSubscribeBtn and mRecyclerView, and makes a
 * button click call the target's onClick. unbind sets both fields back to null.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

public class SubscribeColumnDetailActivity$$ViewBinder<T extends SubscribeColumnDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field and method if the layout lacks
        // this id, so the layout must contain both views.
        view = finder.findRequiredView(source, R.id.subscribe_btn, "field 'mSubscribeBtn' and method 'onClick'");
        target.mSubscribeBtn = finder.castView(view, R.id.subscribe_btn, "field 'mSubscribeBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'"), R.id.recycle_view, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target) {
        target.mSubscribeBtn = null;
        target.mRecyclerView = null;
    }
}
