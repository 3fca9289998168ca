/*
 * Binds a search-result row's six views into its ViewHolder fields by id and casts each to its
 * field's type; unbind clears the same six fields.
 */
package com.galrarel.qianbao.im.ui.cooya.car.index;

import android.view.View;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class SearchMerchantActivity$MerchantAdapter$ViewHolder$$ViewBinder<T extends SearchMerchantActivity.MerchantAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required. Because getView inflates car_index_item and binds the holder from
    // it, a row layout missing any of these ids makes binding fail with that field's description.
    view = finder.findRequiredView(source, R.id.merchant_icon, "field 'mMerchantIcon'");
    target.mMerchantIcon = finder.castView(view, R.id.merchant_icon, "field 'mMerchantIcon'");
    view = finder.findRequiredView(source, R.id.merchant_name, "field 'mMerchantName'");
    target.mMerchantName = finder.castView(view, R.id.merchant_name, "field 'mMerchantName'");
    view = finder.findRequiredView(source, R.id.merchant_adds, "field 'mMerchantAdds'");
    target.mMerchantAdds = finder.castView(view, R.id.merchant_adds, "field 'mMerchantAdds'");
    view = finder.findRequiredView(source, R.id.distance_tv, "field 'mDistanceTv'");
    target.mDistanceTv = finder.castView(view, R.id.distance_tv, "field 'mDistanceTv'");
    view = finder.findRequiredView(source, R.id.evaluate_amount_tv, "field 'mEvaluateAmountTv'");
    target.mEvaluateAmountTv = finder.castView(view, R.id.evaluate_amount_tv, "field 'mEvaluateAmountTv'");
    // getView later writes the order count into mSoldAmountTv and the comment count into
    // mEvaluateAmountTv, so these two ids must match the sold and evaluate labels in the row.
    view = finder.findRequiredView(source, R.id.sold_amount_tv, "field 'mSoldAmountTv'");
    target.mSoldAmountTv = finder.castView(view, R.id.sold_amount_tv, "field 'mSoldAmountTv'");
  }

  @Override public void unbind(T target) {
    target.mMerchantIcon = null;
    target.mMerchantName = null;
    target.mMerchantAdds = null;
    target.mDistanceTv = null;
    target.mEvaluateAmountTv = null;
    target.mSoldAmountTv = null;
  }
}
