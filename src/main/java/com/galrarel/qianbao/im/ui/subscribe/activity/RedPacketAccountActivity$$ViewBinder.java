/*
 * Connects RedPacketAccountActivity's three annotated fields to views found by id in the given
 * source, and clears them again on unbind.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class RedPacketAccountActivity$$ViewBinder<T extends RedPacketAccountActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is required, so a missing id makes the finder fail instead of leaving the field
     * null; castView converts the view to the field's type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycle_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'");
        target.tvTitleBack = finder.castView(view, R.id.tv_title_back, "field 'tvTitleBack'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    /**
     * Nulls the fields so the activity no longer holds the views.
     */
    @Override
    public void unbind(T target) {
        target.mRecyclerView = null;
        target.tvTitleBack = null;
        target.tvTitle = null;
    }
}
