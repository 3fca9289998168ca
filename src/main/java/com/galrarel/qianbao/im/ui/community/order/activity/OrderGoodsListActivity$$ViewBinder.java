/*
 * Binds the goods list screen's pull-to-refresh recycler and its empty placeholder from the source
 * into the activity's fields, and clears both in unbind. A missing id makes findRequiredView fail
 * with the field name.
 */
package com.galrarel.qianbao.im.ui.community.order.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class OrderGoodsListActivity$$ViewBinder<T extends OrderGoodsListActivity> implements
        ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mRecyclerView = finder.castView(((View) finder.findRequiredView(source,
                R.id.recycle_view, "field 'mRecyclerView'")), R.id.recycle_view, "field 'mRecyclerView'");
        // The empty view is kept as a plain View, so it needs no cast.
        target.mEmptyView =  finder.findRequiredView(source, R.id.empty_view,
                "field 'mEmptyView'");
    }

    @Override public void unbind(T target) {
        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
