/*
 * Binds MyHomeActivity's view fields to the inflated layout and releases them again. bind looks up
 * each view by resource id in the given source, casts it to the field's declared type and assigns
 * it straight onto the target's package-visible fields. unbind sets the same fields back to null.
 * bind has to run before the activity touches any of these fields, and once unbind has run each of
 * them is null again.
 */
package com.galrarel.qianbao.im.ui.cooya.home.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

/**
 * The type parameter lets the same binder fill a MyHomeActivity or any subclass of it. The binder
 * writes the fields directly, so the activity cannot declare them private.
 */
public class MyHomeActivity$$ViewBinder<T extends com.galrarel.qianbao.im.ui.cooya.home.activity.MyHomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView locates the view and, as a required binding,
   * fails with an error quoting the description string when the id is missing from the layout.
   * castView then converts it to the field's type and, quoting the same string, fails when the
   * view is of another class. A failure stops binding at that field, so the fields after it stay
   * unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup and only carries the found view from findRequiredView
    // to castView.
    View view;
    // The target declares this field as a pull-to-refresh scroll view, so the cast holds only if
    // the layout uses that class under this id.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scroll_view, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.icon_image, "field 'mUserIconImage'");
    target.mUserIconImage = finder.castView(view, R.id.icon_image, "field 'mUserIconImage'");
    view = finder.findRequiredView(source, R.id.nick_text, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nick_text, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.sex_text, "field 'mSexText'");
    target.mSexText = finder.castView(view, R.id.sex_text, "field 'mSexText'");
    view = finder.findRequiredView(source, R.id.city_text, "field 'mCityText'");
    target.mCityText = finder.castView(view, R.id.city_text, "field 'mCityText'");
    view = finder.findRequiredView(source, R.id.level_text, "field 'mLevelText'");
    target.mLevelText = finder.castView(view, R.id.level_text, "field 'mLevelText'");
    view = finder.findRequiredView(source, R.id.phone_pay_text, "field 'mPhonePayText'");
    target.mPhonePayText = finder.castView(view, R.id.phone_pay_text, "field 'mPhonePayText'");
    view = finder.findRequiredView(source, R.id.phone_rmb_text, "field 'mPhoneRmbText'");
    target.mPhoneRmbText = finder.castView(view, R.id.phone_rmb_text, "field 'mPhoneRmbText'");
    view = finder.findRequiredView(source, R.id.phone_baoquan_text, "field 'mPhoneBaoQuanText'");
    target.mPhoneBaoQuanText = finder.castView(view, R.id.phone_baoquan_text, "field 'mPhoneBaoQuanText'");
    view = finder.findRequiredView(source, R.id.phone_detail_button, "field 'mPhoneDetailButton'");
    target.mPhoneDetailButton = finder.castView(view, R.id.phone_detail_button, "field 'mPhoneDetailButton'");
    view = finder.findRequiredView(source, R.id.sdm_pay_text, "field 'mSdmPayText'");
    target.mSdmPayText = finder.castView(view, R.id.sdm_pay_text, "field 'mSdmPayText'");
    view = finder.findRequiredView(source, R.id.sdm_rmb_text, "field 'mSdmRmbText'");
    target.mSdmRmbText = finder.castView(view, R.id.sdm_rmb_text, "field 'mSdmRmbText'");
    view = finder.findRequiredView(source, R.id.sdm_baoquan_text, "field 'mSdmBaoQuanText'");
    target.mSdmBaoQuanText = finder.castView(view, R.id.sdm_baoquan_text, "field 'mSdmBaoQuanText'");
    view = finder.findRequiredView(source, R.id.sdm_detail_button, "field 'mSdmDetailButton'");
    target.mSdmDetailButton = finder.castView(view, R.id.sdm_detail_button, "field 'mSdmDetailButton'");
    view = finder.findRequiredView(source, R.id.phone_relative, "field 'mPhoneRelative'");
    target.mPhoneRelative = finder.castView(view, R.id.phone_relative, "field 'mPhoneRelative'");
    view = finder.findRequiredView(source, R.id.phone_count_text, "field 'mPhoneCountText'");
    target.mPhoneCountText = finder.castView(view, R.id.phone_count_text, "field 'mPhoneCountText'");
    view = finder.findRequiredView(source, R.id.family_relative, "field 'mFamilyRelative'");
    target.mFamilyRelative = finder.castView(view, R.id.family_relative, "field 'mFamilyRelative'");
    view = finder.findRequiredView(source, R.id.family_count_text, "field 'mFamilyCountText'");
    target.mFamilyCountText = finder.castView(view, R.id.family_count_text, "field 'mFamilyCountText'");
    view = finder.findRequiredView(source, R.id.car_relative, "field 'mCarRelative'");
    target.mCarRelative = finder.castView(view, R.id.car_relative, "field 'mCarRelative'");
    view = finder.findRequiredView(source, R.id.car_count_text, "field 'mCarCountText'");
    target.mCarCountText = finder.castView(view, R.id.car_count_text, "field 'mCarCountText'");
    view = finder.findRequiredView(source, R.id.medical_relative, "field 'mMedicalRelative'");
    target.mMedicalRelative = finder.castView(view, R.id.medical_relative, "field 'mMedicalRelative'");
    view = finder.findRequiredView(source, R.id.medical_count_text, "field 'mMedicalCountText'");
    target.mMedicalCountText = finder.castView(view, R.id.medical_count_text, "field 'mMedicalCountText'");
    // These two fields keep their underscore names in both the id and the field, unlike the
    // m-prefixed rest, and the description strings quote them as they stand.
    view = finder.findRequiredView(source, R.id.tourism_relative, "field 'tourism_relative'");
    target.tourism_relative = finder.castView(view, R.id.tourism_relative, "field 'tourism_relative'");
    view = finder.findRequiredView(source, R.id.tourism_count_text, "field 'tourism_count_text'");
    target.tourism_count_text = finder.castView(view, R.id.tourism_count_text, "field 'tourism_count_text'");
    view = finder.findRequiredView(source, R.id.health_relative, "field 'mHealthRelative'");
    target.mHealthRelative = finder.castView(view, R.id.health_relative, "field 'mHealthRelative'");
    view = finder.findRequiredView(source, R.id.health_count_text, "field 'mHealthCountText'");
    target.mHealthCountText = finder.castView(view, R.id.health_count_text, "field 'mHealthCountText'");
    // The banner flow and its indicator are bound as two separate fields here; the activity links
    // them to each other later.
    view = finder.findRequiredView(source, R.id.ad_flow, "field 'mAdFlow'");
    target.mAdFlow = finder.castView(view, R.id.ad_flow, "field 'mAdFlow'");
    view = finder.findRequiredView(source, R.id.ad_flow_indicator, "field 'mAdFlowIndicator'");
    target.mAdFlowIndicator = finder.castView(view, R.id.ad_flow_indicator, "field 'mAdFlowIndicator'");
  }

  /**
   * Clears exactly the fields that bind set, in the same order, so the activity keeps no
   * references to its views after teardown. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mUserIconImage = null;
    target.mNickName = null;
    target.mSexText = null;
    target.mCityText = null;
    target.mLevelText = null;
    target.mPhonePayText = null;
    target.mPhoneRmbText = null;
    target.mPhoneBaoQuanText = null;
    target.mPhoneDetailButton = null;
    target.mSdmPayText = null;
    target.mSdmRmbText = null;
    target.mSdmBaoQuanText = null;
    target.mSdmDetailButton = null;
    target.mPhoneRelative = null;
    target.mPhoneCountText = null;
    target.mFamilyRelative = null;
    target.mFamilyCountText = null;
    target.mCarRelative = null;
    target.mCarCountText = null;
    target.mMedicalRelative = null;
    target.mMedicalCountText = null;
    target.tourism_relative = null;
    target.tourism_count_text = null;
    target.mHealthRelative = null;
    target.mHealthCountText = null;
    target.mAdFlow = null;
    target.mAdFlowIndicator = null;
  }
}
