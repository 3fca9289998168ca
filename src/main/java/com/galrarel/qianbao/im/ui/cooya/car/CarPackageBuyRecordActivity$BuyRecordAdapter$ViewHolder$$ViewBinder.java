/*
 * Fills the eight view fields of one purchase record row holder from its inflated row view, and
 * nulls them again on unbind. The ViewHolder constructor calls ButterKnife.bind(this,
 * convertView), which reaches this binder by its class-name suffix, so every field is set before
 * getView reads it. Each lookup goes through findRequiredView, so a row layout that lacks one of
 * these ids fails with an exception at bind time rather than leaving a null field.
 */
package com.galrarel.qianbao.im.ui.cooya.car;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class CarPackageBuyRecordActivity$BuyRecordAdapter$ViewHolder$$ViewBinder<T extends CarPackageBuyRecordActivity.BuyRecordAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view passed to the ViewHolder constructor; castView turns each found view
   * into the field's declared type, such as RecyclingImageView for the package icon.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_no_tv, "field 'mOrderNoTv'");
    target.mOrderNoTv = finder.castView(view, R.id.order_no_tv, "field 'mOrderNoTv'");
    view = finder.findRequiredView(source, R.id.status_tv, "field 'mStatusTv'");
    target.mStatusTv = finder.castView(view, R.id.status_tv, "field 'mStatusTv'");
    view = finder.findRequiredView(source, R.id.package_icon, "field 'mPackageIcon'");
    target.mPackageIcon = finder.castView(view, R.id.package_icon, "field 'mPackageIcon'");
    view = finder.findRequiredView(source, R.id.package_name, "field 'mPackageName'");
    target.mPackageName = finder.castView(view, R.id.package_name, "field 'mPackageName'");
    view = finder.findRequiredView(source, R.id.package_amount_tv, "field 'mPackageAmountTv'");
    target.mPackageAmountTv = finder.castView(view, R.id.package_amount_tv, "field 'mPackageAmountTv'");
    view = finder.findRequiredView(source, R.id.package_price, "field 'mPackagePrice'");
    target.mPackagePrice = finder.castView(view, R.id.package_price, "field 'mPackagePrice'");
    view = finder.findRequiredView(source, R.id.package_bought_time_tv, "field 'mPackageBoughtTimeTv'");
    target.mPackageBoughtTimeTv = finder.castView(view, R.id.package_bought_time_tv, "field 'mPackageBoughtTimeTv'");
    view = finder.findRequiredView(source, R.id.pay_total_amount_tv, "field 'mPayTotalAmountTv'");
    target.mPayTotalAmountTv = finder.castView(view, R.id.pay_total_amount_tv, "field 'mPayTotalAmountTv'");
  }

  /**
   * Drops every view reference set in bind; the holder itself stays stored as the row's tag.
   */
  @Override public void unbind(T target) {
    target.mOrderNoTv = null;
    target.mStatusTv = null;
    target.mPackageIcon = null;
    target.mPackageName = null;
    target.mPackageAmountTv = null;
    target.mPackagePrice = null;
    target.mPackageBoughtTimeTv = null;
    target.mPayTotalAmountTv = null;
  }
}
