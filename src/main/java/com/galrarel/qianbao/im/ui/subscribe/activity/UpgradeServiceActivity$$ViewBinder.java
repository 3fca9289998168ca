package com.galrarel.qianbao.im.ui.subscribe.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrarel.qianbao.R;

/**
 * Binds the upgrade layout; only the current-service row takes clicks, and it calls the
 * no-argument onClick.
 */
public class UpgradeServiceActivity$$ViewBinder<T extends UpgradeServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view throws with the quoted field name if the layout lacks its id.
    view = finder.findRequiredView(source, R.id.price, "field 'mPriceView'");
    target.mPriceView = finder.castView(view, R.id.price, "field 'mPriceView'");
    view = finder.findRequiredView(source, R.id.feature, "field 'mFeatureView'");
    target.mFeatureView = finder.castView(view, R.id.feature, "field 'mFeatureView'");
    view = finder.findRequiredView(source, R.id.feature_label, "field 'mFeatureLabel'");
    target.mFeatureLabel = finder.castView(view, R.id.feature_label, "field 'mFeatureLabel'");
    view = finder.findRequiredView(source, R.id.current_service, "field 'mCurrentService' and method 'onClick'");
    target.mCurrentService = finder.castView(view, R.id.current_service, "field 'mCurrentService'");
    // Debouncing stops a quick double tap from opening the column screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mPriceView = null;
    target.mFeatureView = null;
    target.mFeatureLabel = null;
    target.mCurrentService = null;
    target.mRecyclerView = null;
  }
}
