/*
 * Fills MyCarPackageActivity's view fields from a source view, wires nine radio buttons to the
 * activity's onClick, and clears those fields on unbind. bind looks up each id with
 * findRequiredView and casts the view into the matching field. For the three status radios and the
 * six type radios, it also sets a DebouncingOnClickListener that forwards to target.onClick.
 * unbind nulls all twelve fields, so the activity must not touch them after ButterKnife.unbind.
 */
package com.galrarel.qianbao.im.ui.cooya.car.packages;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galrarel.qianbao.R;

/**
 * Generic in T, so the same binder serves MyCarPackageActivity and any subclass. It writes the
 * target's fields directly, so every bound field must be visible within this package.
 */
public class MyCarPackageActivity$$ViewBinder<T extends MyCarPackageActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source. The quoted text names the field
    // in that error, and castView uses it in the same way when the view has the wrong type.
    view = finder.findRequiredView(source, R.id.type_check, "field 'mTypeCheck'");
    target.mTypeCheck = finder.castView(view, R.id.type_check, "field 'mTypeCheck'");
    view = finder.findRequiredView(source, R.id.type_linear, "field 'mTypeLinear'");
    target.mTypeLinear = finder.castView(view, R.id.type_linear, "field 'mTypeLinear'");
    // The message names both the field and onClick because this one view serves both a field
    // binding and a click binding.
    view = finder.findRequiredView(source, R.id.unused_status_radio, "field 'mUnusedStatusRadio' and method 'onClick'");
    target.mUnusedStatusRadio = finder.castView(view, R.id.unused_status_radio, "field 'mUnusedStatusRadio'");
    // The debouncing listener ignores repeat clicks until it re-enables itself after the current
    // one. The clicked view is passed on, and onClick branches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.used_status_radio, "field 'mUsedStatusRadio' and method 'onClick'");
    target.mUsedStatusRadio = finder.castView(view, R.id.used_status_radio, "field 'mUsedStatusRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.expire_status_radio, "field 'mExpireStatusRadio' and method 'onClick'");
    target.mExpireStatusRadio = finder.castView(view, R.id.expire_status_radio, "field 'mExpireStatusRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The six type radios are wired the same way as the status radios. onClick tells them apart
    // only by view id.
    view = finder.findRequiredView(source, R.id.all_type_radio, "field 'mAllTypeRadio' and method 'onClick'");
    target.mAllTypeRadio = finder.castView(view, R.id.all_type_radio, "field 'mAllTypeRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.once_type_radio, "field 'mOnceTypeRadio' and method 'onClick'");
    target.mOnceTypeRadio = finder.castView(view, R.id.once_type_radio, "field 'mOnceTypeRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.month_type_radio, "field 'mMonthTypeRadio' and method 'onClick'");
    target.mMonthTypeRadio = finder.castView(view, R.id.month_type_radio, "field 'mMonthTypeRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.season_type_radio, "field 'mSeasonTypeRadio' and method 'onClick'");
    target.mSeasonTypeRadio = finder.castView(view, R.id.season_type_radio, "field 'mSeasonTypeRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.half_year_type_radio, "field 'mHalfYearTypeRadio' and method 'onClick'");
    target.mHalfYearTypeRadio = finder.castView(view, R.id.half_year_type_radio, "field 'mHalfYearTypeRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.year_type_radio, "field 'mYearTypeRadio' and method 'onClick'");
    target.mYearTypeRadio = finder.castView(view, R.id.year_type_radio, "field 'mYearTypeRadio'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list gets no click binding here. The activity sets its refresh listener and its item
    // click listener itself.
    view = finder.findRequiredView(source, R.id.package_list, "field 'mPackageList'");
    target.mPackageList = finder.castView(view, R.id.package_list, "field 'mPackageList'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared. The click listeners already set on the views stay attached and
    // still refer to the target.
    target.mTypeCheck = null;
    target.mTypeLinear = null;
    target.mUnusedStatusRadio = null;
    target.mUsedStatusRadio = null;
    target.mExpireStatusRadio = null;
    target.mAllTypeRadio = null;
    target.mOnceTypeRadio = null;
    target.mMonthTypeRadio = null;
    target.mSeasonTypeRadio = null;
    target.mHalfYearTypeRadio = null;
    target.mYearTypeRadio = null;
    target.mPackageList = null;
  }
}
