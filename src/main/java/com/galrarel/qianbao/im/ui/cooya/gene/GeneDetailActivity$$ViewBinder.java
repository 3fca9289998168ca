/*
 * Wires the order-detail activity to its layout: bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the target, and unbind sets the same fields back
 * to null. Three views also get click listeners built from this binder and the target: the
 * delivery button, the copy button and the people row. Every lookup is required, so a layout
 * lacking one of these ids stops binding at that point with an exception, leaving the earlier
 * fields already set.
 */
package com.galrarel.qianbao.im.ui.cooya.gene;

import android.support.v4.widget.Space;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.views.pulltorefresh.PullToRefreshScrollView;

public class GeneDetailActivity$$ViewBinder<T extends GeneDetailActivity> implements ViewBinder<T> {
  /**
   * Runs the lookups in a fixed order and reuses the single local view for each one; the
   * description string passed with an id only appears in the error raised when that view is
   * missing or has the wrong type.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines follows the same pattern: findRequiredView fails if the id is absent,
    // then castView converts the view to the declared field type, so changing a field's type in
    // the activity needs the generic argument here changed to match.
    view = finder.findRequiredView(source, R.id.delivery_date_text, "field 'mDeliveryDateText'");
    target.mDeliveryDateText = finder.<TextView>castView(view, R.id.delivery_date_text, "field 'mDeliveryDateText'");
    view = finder.findRequiredView(source, R.id.state_text, "field 'mStateText'");
    target.mStateText = finder.<TextView>castView(view, R.id.state_text, "field 'mStateText'");
    view = finder.findRequiredView(source, R.id.order_no_text, "field 'mOrderNoText'");
    target.mOrderNoText = finder.<TextView>castView(view, R.id.order_no_text, "field 'mOrderNoText'");
    // order_state_linear is cast to LinearLayout and, further down, express_relative to
    // RelativeLayout; a different container type in the layout makes castView throw.
    view = finder.findRequiredView(source, R.id.order_state_linear, "field 'mOrderStateLinear'");
    target.mOrderStateLinear = finder.<LinearLayout>castView(view, R.id.order_state_linear, "field 'mOrderStateLinear'");
    view = finder.findRequiredView(source, R.id.consignee_name_text, "field 'mConsigneeNameText'");
    target.mConsigneeNameText = finder.<TextView>castView(view, R.id.consignee_name_text, "field 'mConsigneeNameText'");
    view = finder.findRequiredView(source, R.id.consignee_phone_text, "field 'mConsigneePhoneText'");
    target.mConsigneePhoneText = finder.<TextView>castView(view, R.id.consignee_phone_text, "field 'mConsigneePhoneText'");
    view = finder.findRequiredView(source, R.id.consignee_add_text, "field 'mConsigneeAddText'");
    target.mConsigneeAddText = finder.<TextView>castView(view, R.id.consignee_add_text, "field 'mConsigneeAddText'");
    view = finder.findRequiredView(source, R.id.product_icon_image, "field 'mProductIconImage'");
    target.mProductIconImage = finder.<SimpleDraweeView>castView(view, R.id.product_icon_image, "field 'mProductIconImage'");
    view = finder.findRequiredView(source, R.id.product_name_text, "field 'mProductNameText'");
    target.mProductNameText = finder.<TextView>castView(view, R.id.product_name_text, "field 'mProductNameText'");
    view = finder.findRequiredView(source, R.id.specification_text, "field 'mSpecificationText'");
    target.mSpecificationText = finder.<TextView>castView(view, R.id.specification_text, "field 'mSpecificationText'");
    view = finder.findRequiredView(source, R.id.reality_price_text, "field 'mRealityPriceText'");
    target.mRealityPriceText = finder.<TextView>castView(view, R.id.reality_price_text, "field 'mRealityPriceText'");
    view = finder.findRequiredView(source, R.id.original_price_text, "field 'mOriginalPriceText'");
    target.mOriginalPriceText = finder.<TextView>castView(view, R.id.original_price_text, "field 'mOriginalPriceText'");
    view = finder.findRequiredView(source, R.id.count_text, "field 'mCountText'");
    target.mCountText = finder.<TextView>castView(view, R.id.count_text, "field 'mCountText'");
    view = finder.findRequiredView(source, R.id.sum_price_text, "field 'mSumPriceText'");
    target.mSumPriceText = finder.<TextView>castView(view, R.id.sum_price_text, "field 'mSumPriceText'");
    view = finder.findRequiredView(source, R.id.favorable_text, "field 'mFavorableText'");
    target.mFavorableText = finder.<TextView>castView(view, R.id.favorable_text, "field 'mFavorableText'");
    view = finder.findRequiredView(source, R.id.order_sum_price_text, "field 'mOrderSumPriceText'");
    target.mOrderSumPriceText = finder.<TextView>castView(view, R.id.order_sum_price_text, "field 'mOrderSumPriceText'");
    view = finder.findRequiredView(source, R.id.actual_payment_text, "field 'mActualPaymentText'");
    target.mActualPaymentText = finder.<TextView>castView(view, R.id.actual_payment_text, "field 'mActualPaymentText'");
    view = finder.findRequiredView(source, R.id.express_text, "field 'mExpressText'");
    target.mExpressText = finder.<TextView>castView(view, R.id.express_text, "field 'mExpressText'");
    view = finder.findRequiredView(source, R.id.express_no_text, "field 'mExpressNoText'");
    target.mExpressNoText = finder.<TextView>castView(view, R.id.express_no_text, "field 'mExpressNoText'");
    view = finder.findRequiredView(source, R.id.distribution_people_text, "field 'mDistributionPeopleText'");
    target.mDistributionPeopleText = finder.<TextView>castView(view, R.id.distribution_people_text, "field 'mDistributionPeopleText'");
    view = finder.findRequiredView(source, R.id.order_date_text, "field 'mOrderDateText'");
    target.mOrderDateText = finder.<TextView>castView(view, R.id.order_date_text, "field 'mOrderDateText'");
    view = finder.findRequiredView(source, R.id.pay_date_text, "field 'mPayDateText'");
    target.mPayDateText = finder.<TextView>castView(view, R.id.pay_date_text, "field 'mPayDateText'");
    view = finder.findRequiredView(source, R.id.send_date_text, "field 'mSendDateText'");
    target.mSendDateText = finder.<TextView>castView(view, R.id.send_date_text, "field 'mSendDateText'");
    view = finder.findRequiredView(source, R.id.complete_date_text, "field 'mCompleteDateText'");
    target.mCompleteDateText = finder.<TextView>castView(view, R.id.complete_date_text, "field 'mCompleteDateText'");
    // The scroll view is the pull-to-refresh container whose refresh listener the activity
    // attaches in bindListener.
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.mScrollView = finder.<PullToRefreshScrollView>castView(view, R.id.scroll_view, "field 'mScrollView'");
    // The description names both the field and the onClick method, because this button is stored
    // and also gets a listener.
    view = finder.findRequiredView(source, R.id.delivery_button, "field 'mDeliveryButton' and method 'onClick'");
    target.mDeliveryButton = finder.<Button>castView(view, R.id.delivery_button, "field 'mDeliveryButton'");
    // The listener is created with both this binder and the target activity, so it keeps the
    // activity reachable for as long as the button holds it; unbind does not remove it.
    view.setOnClickListener(
      new GeneDetailFirstClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.express_tag_text, "field 'mExpressTagText'");
    target.mExpressTagText = finder.<TextView>castView(view, R.id.express_tag_text, "field 'mExpressTagText'");
    view = finder.findRequiredView(source, R.id.express_no_tag_text, "field 'mExpressNoTagText'");
    target.mExpressNoTagText = finder.<TextView>castView(view, R.id.express_no_tag_text, "field 'mExpressNoTagText'");
    view = finder.findRequiredView(source, R.id.express_relative, "field 'mExpressRelative'");
    target.mExpressRelative = finder.<RelativeLayout>castView(view, R.id.express_relative, "field 'mExpressRelative'");
    view = finder.findRequiredView(source, R.id.copy_express_no_button, "field 'mCopyExpressNoButton' and method 'onClick'");
    target.mCopyExpressNoButton = finder.<Button>castView(view, R.id.copy_express_no_button, "field 'mCopyExpressNoButton'");
    // Same arrangement as the delivery button, with a separate listener class for the copy button.
    view.setOnClickListener(
      new GeneDetailSecondClickListener(this, target)
    );
    // The two Space views are the support-library class, so the layout must use that Space class
    // and not the framework one for the cast to pass.
    view = finder.findRequiredView(source, R.id.express_space1, "field 'mExpressSpace1'");
    target.mExpressSpace1 = finder.<Space>castView(view, R.id.express_space1, "field 'mExpressSpace1'");
    view = finder.findRequiredView(source, R.id.express_space2, "field 'mExpressSpace2'");
    target.mExpressSpace2 = finder.<Space>castView(view, R.id.express_space2, "field 'mExpressSpace2'");
    // express_view is stored as a plain View, so no cast is needed and any view type in the layout
    // is accepted.
    view = finder.findRequiredView(source, R.id.express_view, "field 'mExpressView'");
    target.mExpressView = view;
    // The people row has no field on the target; it is looked up only to attach its click
    // listener, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.distribution_people_relative, "method 'onClick'");
    view.setOnClickListener(
      new GeneDetailThirdClickListener(this, target)
    );
  }

  /**
   * Clears every field assigned in bind, in the same order, so the activity stops referencing its
   * views; the listeners set in bind remain attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mDeliveryDateText = null;
    target.mStateText = null;
    target.mOrderNoText = null;
    target.mOrderStateLinear = null;
    target.mConsigneeNameText = null;
    target.mConsigneePhoneText = null;
    target.mConsigneeAddText = null;
    target.mProductIconImage = null;
    target.mProductNameText = null;
    target.mSpecificationText = null;
    target.mRealityPriceText = null;
    target.mOriginalPriceText = null;
    target.mCountText = null;
    target.mSumPriceText = null;
    target.mFavorableText = null;
    target.mOrderSumPriceText = null;
    target.mActualPaymentText = null;
    target.mExpressText = null;
    target.mExpressNoText = null;
    target.mDistributionPeopleText = null;
    target.mOrderDateText = null;
    target.mPayDateText = null;
    target.mSendDateText = null;
    target.mCompleteDateText = null;
    target.mScrollView = null;
    target.mDeliveryButton = null;
    target.mExpressTagText = null;
    target.mExpressNoTagText = null;
    target.mExpressRelative = null;
    target.mCopyExpressNoButton = null;
    target.mExpressSpace1 = null;
    target.mExpressSpace2 = null;
    target.mExpressView = null;
  }
}
