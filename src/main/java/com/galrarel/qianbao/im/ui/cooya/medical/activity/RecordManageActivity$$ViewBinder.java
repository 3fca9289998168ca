/*
 * ButterKnife binder for RecordManageActivity: bind looks up the required R.id.list view and
 * stores it in mPullToRefresh, and unbind clears the field.
 */
package com.galrarel.qianbao.im.ui.cooya.medical.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class RecordManageActivity$$ViewBinder<T extends RecordManageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the given field, when the layout has no R.id.list.
        target.mPullToRefresh = finder.castView(finder.findRequiredView(source, R.id.list, "field 'mPullToRefresh'"), R.id.list, "field 'mPullToRefresh'");
    }

    @Override
    public void unbind(T target) {
        target.mPullToRefresh = null;
    }
}
