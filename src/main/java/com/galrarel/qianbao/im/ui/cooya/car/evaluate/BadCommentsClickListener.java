/*
 * Sends each click that gets past ButterKnife's debouncing on to EvaluateListActivity.onClick
 * along with the clicked view, so the activity's one handler does the work.
 */
package com.galrarel.qianbao.im.ui.cooya.car.evaluate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class BadCommentsClickListener extends DebouncingOnClickListener {
  final  EvaluateListActivity target;
  final  EvaluateListActivity$$ViewBinder binder;
  BadCommentsClickListener(EvaluateListActivity$$ViewBinder binder, EvaluateListActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
