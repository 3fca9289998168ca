/*
 * Wires MerchantDetailActivity's views by ID. bind looks up each required view in the source,
 * casts it into the matching activity field and attaches click listeners. unbind clears every
 * field that bind set. The activity's ButterKnife.bind call reaches this binder, and
 * ButterKnife.unbind in its onDestroy reaches unbind. The description string passed with each
 * lookup names the field or method being bound, and ButterKnife uses it in the exception it throws
 * when a view is missing.
 */
package com.galrarel.qianbao.im.ui.cooya.car.merchant;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.viewflow.CircleFlowIndicator;
import com.galrarel.qianbao.im.views.viewflow.ViewFlow;

public class MerchantDetailActivity$$ViewBinder<T extends MerchantDetailActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each findRequiredView throws if its ID is absent from source, so the detail layout must
     * contain every view listed here. castView converts the found view to the field's declared
     * type, inferred from the assignment.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view = finder.findRequiredView(source, R.id.ad_flow, "field 'mAdFlow'");
        target.mAdFlow = finder.castView(view, R.id.ad_flow, "field 'mAdFlow'");
        view = finder.findRequiredView(source, R.id.ad_flow_indicator, "field 'mAdFlowIndicator'");
        target.mAdFlowIndicator = finder.castView(view, R.id.ad_flow_indicator, "field 'mAdFlowIndicator'");
        view = finder.findRequiredView(source, R.id.name_text, "field 'mNameText'");
        target.mNameText = finder.castView(view, R.id.name_text, "field 'mNameText'");
        view = finder.findRequiredView(source, R.id.address_text, "field 'mAddressText'");
        target.mAddressText = finder.castView(view, R.id.address_text, "field 'mAddressText'");
        view = finder.findRequiredView(source, R.id.business_hours_text, "field 'mBusinessHoursText'");
        target.mBusinessHoursText = finder.castView(view, R.id.business_hours_text, "field 'mBusinessHoursText'");
        view = finder.findRequiredView(source, R.id.used_count_text, "field 'mUsedCountText'");
        target.mUsedCountText = finder.castView(view, R.id.used_count_text, "field 'mUsedCountText'");
        // The five stars go into separate fields. MerchantDetailActivity.initViews then gathers
        // them into starImages, so they must be bound before that array is built.
        view = finder.findRequiredView(source, R.id.star_image_1, "field 'mStarImage1'");
        target.mStarImage1 = finder.castView(view, R.id.star_image_1, "field 'mStarImage1'");
        view = finder.findRequiredView(source, R.id.star_image_2, "field 'mStarImage2'");
        target.mStarImage2 = finder.castView(view, R.id.star_image_2, "field 'mStarImage2'");
        view = finder.findRequiredView(source, R.id.star_image_3, "field 'mStarImage3'");
        target.mStarImage3 = finder.castView(view, R.id.star_image_3, "field 'mStarImage3'");
        view = finder.findRequiredView(source, R.id.star_image_4, "field 'mStarImage4'");
        target.mStarImage4 = finder.castView(view, R.id.star_image_4, "field 'mStarImage4'");
        view = finder.findRequiredView(source, R.id.star_image_5, "field 'mStarImage5'");
        target.mStarImage5 = finder.castView(view, R.id.star_image_5, "field 'mStarImage5'");
        view = finder.findRequiredView(source, R.id.score_text, "field 'mScoreText'");
        target.mScoreText = finder.castView(view, R.id.score_text, "field 'mScoreText'");
        view = finder.findRequiredView(source, R.id.people_count_text, "field 'mPeopleCountText'");
        target.mPeopleCountText = finder.castView(view, R.id.people_count_text, "field 'mPeopleCountText'");
        // There are two fixed comment slots, each with a number, a date and a text view. Their
        // RelativeLayout containers and the comment root are bound below.
        view = finder.findRequiredView(source, R.id.number_text_1, "field 'mNumberText1'");
        target.mNumberText1 = finder.castView(view, R.id.number_text_1, "field 'mNumberText1'");
        view = finder.findRequiredView(source, R.id.date_text_1, "field 'mDateText1'");
        target.mDateText1 = finder.castView(view, R.id.date_text_1, "field 'mDateText1'");
        view = finder.findRequiredView(source, R.id.comment_text_1, "field 'mCommentText1'");
        target.mCommentText1 = finder.castView(view, R.id.comment_text_1, "field 'mCommentText1'");
        view = finder.findRequiredView(source, R.id.number_text_2, "field 'mNumberText2'");
        target.mNumberText2 = finder.castView(view, R.id.number_text_2, "field 'mNumberText2'");
        view = finder.findRequiredView(source, R.id.date_text_2, "field 'mDateText2'");
        target.mDateText2 = finder.castView(view, R.id.date_text_2, "field 'mDateText2'");
        view = finder.findRequiredView(source, R.id.comment_text_2, "field 'mCommentText2'");
        target.mCommentText2 = finder.castView(view, R.id.comment_text_2, "field 'mCommentText2'");
        view = finder.findRequiredView(source, R.id.comment_root, "field 'mCommentRoot'");
        target.mCommentRoot = finder.castView(view, R.id.comment_root, "field 'mCommentRoot'");
        view = finder.findRequiredView(source, R.id.comment_relative_1, "field 'mCommentRelative1'");
        target.mCommentRelative1 = finder.castView(view, R.id.comment_relative_1, "field 'mCommentRelative1'");
        view = finder.findRequiredView(source, R.id.comment_relative_2, "field 'mCommentRelative2'");
        target.mCommentRelative2 = finder.castView(view, R.id.comment_relative_2, "field 'mCommentRelative2'");
        // The evaluate button is both a field and a click target, which is why its description
        // names the field and the method. It gets its listener right after the cast.
        view = finder.findRequiredView(source, R.id.evaluate_button, "field 'mEvaluateButton' and method 'onClick'");
        target.mEvaluateButton = finder.castView(view, R.id.evaluate_button, "field 'mEvaluateButton'");
        // Each listener is built with this binder and the target activity instance.
        view.setOnClickListener(new EvaluateMerchantClickListener(this, target));
        view = finder.findRequiredView(source, R.id.no_data_hint_text, "field 'mNoDataHintText'");
        // This is the last field binding. The four views bound after it (call, map, wash and
        // see-all) only take click listeners and are stored in no field, so unbind has nothing to
        // clear for them.
        target.mNoDataHintText = finder.castView(view, R.id.no_data_hint_text, "field 'mNoDataHintText'");
        ((View) finder.findRequiredView(source, R.id.call_image, "method 'onClick'")).setOnClickListener(new CallMerchantClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.map_image, "method 'onClick'")).setOnClickListener(new ShowOnMapClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.wash_button, "method 'onClick'")).setOnClickListener(new WashPackagesClickListener(this, target));
        ((View) finder.findRequiredView(source, R.id.see_all_text, "method 'onClick'")).setOnClickListener(new SeeAllCommentsClickListener(this, target));
    }

    /**
     * Nulls the same 24 fields that bind assigned, so the activity drops its view references once
     * ButterKnife.unbind runs in onDestroy. Listeners already attached to the views are left in
     * place.
     */
    @Override
    public void unbind(T target) {
        target.mAdFlow = null;
        target.mAdFlowIndicator = null;
        target.mNameText = null;
        target.mAddressText = null;
        target.mBusinessHoursText = null;
        target.mUsedCountText = null;
        target.mStarImage1 = null;
        target.mStarImage2 = null;
        target.mStarImage3 = null;
        target.mStarImage4 = null;
        target.mStarImage5 = null;
        target.mScoreText = null;
        target.mPeopleCountText = null;
        target.mNumberText1 = null;
        target.mDateText1 = null;
        target.mCommentText1 = null;
        target.mNumberText2 = null;
        target.mDateText2 = null;
        target.mCommentText2 = null;
        target.mCommentRoot = null;
        target.mCommentRelative1 = null;
        target.mCommentRelative2 = null;
        target.mEvaluateButton = null;
        target.mNoDataHintText = null;
    }
}
