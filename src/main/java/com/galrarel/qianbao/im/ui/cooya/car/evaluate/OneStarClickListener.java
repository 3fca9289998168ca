/*
 * PublishEvaluateActivity$$ViewBinder attaches this to the first star image; each debounced click
 * goes to PublishEvaluateActivity.onClick, which sets a one-star rating.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OneStarClickListener extends DebouncingOnClickListener {
  final PublishEvaluateActivity target;
  final PublishEvaluateActivity$$ViewBinder binder;
  OneStarClickListener(PublishEvaluateActivity$$ViewBinder binder, PublishEvaluateActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
