/*
 * Binds the six views of an AreaViewHolder by id lookup and cast: a goods row with an image,
 * coupon icon, title, price, sold count and a clickable container. unbind sets all six fields back
 * to null.
 */
package com.galrarel.qianbao.im.ui.cooya.index.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;

public class LifeServiceAdapter$AreaViewHolder$$ViewBinder<T extends LifeServiceAdapter.AreaViewHolder> implements ButterKnife.ViewBinder<T> {
	@Override 
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each pair of calls first requires the id to be present in source, then casts the view to
		// the field type, e.g. area_img to SimpleDraweeView. Either step throws with the quoted
		// field name rather than leaving the field null.
		view = finder.findRequiredView(source, R.id.area_img, "field 'mAreaImg'");
		target.mAreaImg = finder.castView(view, R.id.area_img, "field 'mAreaImg'");
		view = finder.findRequiredView(source, R.id.coupon_icon, "field 'mCouponIcon'");
		target.mCouponIcon = finder.castView(view, R.id.coupon_icon, "field 'mCouponIcon'");
		view = finder.findRequiredView(source, R.id.title_tv, "field 'mTitleTv'");
		target.mTitleTv = finder.castView(view, R.id.title_tv, "field 'mTitleTv'");
		view = finder.findRequiredView(source, R.id.price_tv, "field 'mPriceTv'");
		target.mPriceTv = finder.castView(view, R.id.price_tv, "field 'mPriceTv'");
		view = finder.findRequiredView(source, R.id.sold_amount_tv, "field 'mSoldAmountTv'");
		target.mSoldAmountTv = finder.castView(view, R.id.sold_amount_tv, "field 'mSoldAmountTv'");
		view = finder.findRequiredView(source, R.id.container_ll, "field 'mContainerLl'");
		target.mContainerLl = finder.castView(view, R.id.container_ll, "field 'mContainerLl'");
	}

	/**
	 * After unbind the holder keeps no view references; bind must run again before these fields
	 * are read.
	 */
	@Override public void unbind(T target) {
		target.mAreaImg = null;
		target.mCouponIcon = null;
		target.mTitleTv = null;
		target.mPriceTv = null;
		target.mSoldAmountTv = null;
		target.mContainerLl = null;
	}
}
