package com.galrarel.qianbao.im.ui.cooya.car;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class CarWashPackageDetailDialog$$ViewBinder<T extends CarWashPackageDetailDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All ten dialog views are required; a layout missing one fails during construction.
    view = finder.findRequiredView(source, R.id.package_image, "field 'mPackageImage'");
    target.mPackageImage = finder.castView(view, R.id.package_image, "field 'mPackageImage'");
    view = finder.findRequiredView(source, R.id.package_name_tv, "field 'mPackageNameTv'");
    target.mPackageNameTv = finder.castView(view, R.id.package_name_tv, "field 'mPackageNameTv'");
    // img_encode must be a RecyclingImageView, since the cast uses the field type.
    view = finder.findRequiredView(source, R.id.img_encode, "field 'mImgEncode'");
    target.mImgEncode = finder.castView(view, R.id.img_encode, "field 'mImgEncode'");
    view = finder.findRequiredView(source, R.id.validate_code_tv, "field 'mValidateCodeTv'");
    target.mValidateCodeTv = finder.castView(view, R.id.validate_code_tv, "field 'mValidateCodeTv'");
    view = finder.findRequiredView(source, R.id.validate_date_tv, "field 'mValidateDateTv'");
    target.mValidateDateTv = finder.castView(view, R.id.validate_date_tv, "field 'mValidateDateTv'");
    view = finder.findRequiredView(source, R.id.validate_region_tv, "field 'mValidateRegionTv'");
    target.mValidateRegionTv = finder.castView(view, R.id.validate_region_tv, "field 'mValidateRegionTv'");
    view = finder.findRequiredView(source, R.id.package_notice_tv, "field 'mPackageNoticeTv'");
    target.mPackageNoticeTv = finder.castView(view, R.id.package_notice_tv, "field 'mPackageNoticeTv'");
    view = finder.findRequiredView(source, R.id.dismiss_btn, "field 'mDismissBtn'");
    target.mDismissBtn = finder.castView(view, R.id.dismiss_btn, "field 'mDismissBtn'");
    // top_ll and bottom_ll are resized right after binding, so they must be LinearLayout children
    // of a LinearLayout parent.
    view = finder.findRequiredView(source, R.id.top_ll, "field 'mTopLl'");
    target.mTopLl = finder.castView(view, R.id.top_ll, "field 'mTopLl'");
    view = finder.findRequiredView(source, R.id.bottom_ll, "field 'mBottomLl'");
    target.mBottomLl = finder.castView(view, R.id.bottom_ll, "field 'mBottomLl'");
  }

  /**
   * After unbinding, fillData would fail on the null fields.
   */
  @Override public void unbind(T target) {
    target.mPackageImage = null;
    target.mPackageNameTv = null;
    target.mImgEncode = null;
    target.mValidateCodeTv = null;
    target.mValidateDateTv = null;
    target.mValidateRegionTv = null;
    target.mPackageNoticeTv = null;
    target.mDismissBtn = null;
    target.mTopLl = null;
    target.mBottomLl = null;
  }
}
