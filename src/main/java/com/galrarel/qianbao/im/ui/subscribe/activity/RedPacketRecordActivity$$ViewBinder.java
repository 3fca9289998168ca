/*
 * Connects the red packet record screen's list, back button and title views to the activity's
 * fields, and later releases them. bind looks each id up in the source and casts the view to the
 * field's type, failing with the quoted field name if the view is missing; unbind sets the same
 * three fields back to null.
 */
package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshListView;

public class RedPacketRecordActivity$$ViewBinder<T extends RedPacketRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mPulltoreFreshListview = finder.castView((View) finder.findRequiredView(source, R.id.pulltorefreshlistview, "field 'mPulltoreFreshListview'"), R.id.pulltorefreshlistview, "field 'mPulltoreFreshListview'");
    target.tvTitleBack = finder.castView((View) finder.findRequiredView(source, R.id.tv_title_back, "field 'tvTitleBack'"), R.id.tv_title_back, "field 'tvTitleBack'");
    target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
  }

  @Override public void unbind(T target) {
    target.mPulltoreFreshListview = null;
    target.tvTitleBack = null;
    target.tvTitle = null;
  }
}
