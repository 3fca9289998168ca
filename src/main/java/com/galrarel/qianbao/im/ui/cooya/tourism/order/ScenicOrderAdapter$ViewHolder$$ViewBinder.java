/*
 * Fills a ScenicOrderAdapter.ViewHolder with the twelve views of one order row. Each view is
 * looked up by resource id inside the given source and cast to the field's declared type. unbind
 * later clears the same fields. The ViewHolder constructor reaches bind through ButterKnife.bind,
 * so every field is set before getView reads it.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.galrarel.qianbao.R;

public class ScenicOrderAdapter$ViewHolder$$ViewBinder<T extends ScenicOrderAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. If the layout lacks an id, findRequiredView fails and reports the
   * quoted field description, and castView fails the same way when the view is not of the field's
   * type. A layout change must therefore keep all twelve ids and their widget kinds. The single
   * local view is reused for each lookup-and-cast pair.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ticket_icon, "field 'mTicketIcon'");
    target.mTicketIcon = finder.castView(view, R.id.ticket_icon, "field 'mTicketIcon'");
    view = finder.findRequiredView(source, R.id.order_status_tv, "field 'mOrderStatusTv'");
    target.mOrderStatusTv = finder.castView(view, R.id.order_status_tv, "field 'mOrderStatusTv'");
    view = finder.findRequiredView(source, R.id.ticket_title_tv, "field 'mTicketTitleTv'");
    target.mTicketTitleTv = finder.castView(view, R.id.ticket_title_tv, "field 'mTicketTitleTv'");
    view = finder.findRequiredView(source, R.id.clock_tv, "field 'mClockTv'");
    target.mClockTv = finder.castView(view, R.id.clock_tv, "field 'mClockTv'");
    view = finder.findRequiredView(source, R.id.clock_ll, "field 'mClockLl'");
    target.mClockLl = finder.castView(view, R.id.clock_ll, "field 'mClockLl'");
    view = finder.findRequiredView(source, R.id.ticket_sub_title_tv, "field 'mTicketSubTitleTv'");
    target.mTicketSubTitleTv = finder.castView(view, R.id.ticket_sub_title_tv, "field 'mTicketSubTitleTv'");
    view = finder.findRequiredView(source, R.id.validate_date_tv, "field 'mValidateDateTv'");
    target.mValidateDateTv = finder.castView(view, R.id.validate_date_tv, "field 'mValidateDateTv'");
    view = finder.findRequiredView(source, R.id.buy_num_tv, "field 'mBuyNumTv'");
    target.mBuyNumTv = finder.castView(view, R.id.buy_num_tv, "field 'mBuyNumTv'");
    view = finder.findRequiredView(source, R.id.sum_price_tv, "field 'mSumPriceTv'");
    target.mSumPriceTv = finder.castView(view, R.id.sum_price_tv, "field 'mSumPriceTv'");
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn'");
    target.mPayBtn = finder.castView(view, R.id.pay_btn, "field 'mPayBtn'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'mCancelBtn'");
    target.mCancelBtn = finder.castView(view, R.id.cancel_btn, "field 'mCancelBtn'");
    view = finder.findRequiredView(source, R.id.operate_rl, "field 'mOperateRl'");
    target.mOperateRl = finder.castView(view, R.id.operate_rl, "field 'mOperateRl'");
  }

  /**
   * Nulls exactly the twelve fields that bind sets, so the holder no longer keeps the row's views
   * reachable. The fields hold views only between a bind and the next unbind.
   */
  @Override public void unbind(T target) {
    target.mTicketIcon = null;
    target.mOrderStatusTv = null;
    target.mTicketTitleTv = null;
    target.mClockTv = null;
    target.mClockLl = null;
    target.mTicketSubTitleTv = null;
    target.mValidateDateTv = null;
    target.mBuyNumTv = null;
    target.mSumPriceTv = null;
    target.mPayBtn = null;
    target.mCancelBtn = null;
    target.mOperateRl = null;
  }
}
