/*
 * Fills the bound view fields of a LifeServiceActivity from its layout and clears them again. bind
 * looks up each required view by id and casts it to the field's type, using the quoted field name
 * in the finder's failure message. unbind sets the same five fields to null, so it must follow
 * bind, and the fields cannot be used after it.
 */
package com.galrarel.qianbao.im.ui.cooya.index.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshRecyclerView;

public class LifeServiceActivity$$ViewBinder<T extends LifeServiceActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mPullToRefreshRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mPullToRefreshRecyclerView'"), R.id.recycler_view, "field 'mPullToRefreshRecyclerView'");
        target.mBackImg = finder.castView(finder.findRequiredView(source, R.id.back_ll, "field 'mBackImg'"), R.id.back_ll, "field 'mBackImg'");
        target.mTitleTv = finder.castView(finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'"), R.id.title_tv, "field 'mTitleTv'");
        target.mRightIcon = finder.castView(finder.findRequiredView(source, R.id.right_ll, "field 'mRightIcon'"), R.id.right_ll, "field 'mRightIcon'");
        target.mActionBarRl = finder.castView(finder.findRequiredView(source, R.id.action_bar_rl, "field 'mActionBarRl'"), R.id.action_bar_rl, "field 'mActionBarRl'");
    }

    /**
     * Reached through ButterKnife.unbind from the activity's onDestroy; after it runs, the
     * activity's view fields read null.
     */
    @Override public void unbind(T target) {
        target.mPullToRefreshRecyclerView = null;
        target.mBackImg = null;
        target.mTitleTv = null;
        target.mRightIcon = null;
        target.mActionBarRl = null;
    }
}
