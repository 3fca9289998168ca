/*
 * Binds a DetailsBaseFragment's pull-to-refresh list from R.id.list in the fragment's view,
 * failing with the quoted field name if it is absent, and nulls the field on unbind.
 */
package com.galrarel.qianbao.im.ui.cooya.base.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

public class DetailsBaseFragment$$ViewBinder<T extends DetailsBaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.list, "field 'mPullToRefresh'");
        target.mPullToRefresh = finder.castView(view, R.id.list, "field 'mPullToRefresh'");
    }

    @Override
    public void unbind(final T target) {
        target.mPullToRefresh = null;
    }
}
