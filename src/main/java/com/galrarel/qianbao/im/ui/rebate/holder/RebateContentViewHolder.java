/*
 * Holds the views of one goods content row, found once by id when the holder is built so each bind
 * can fill them without further lookups. The adapter writes the fields directly, sets the click
 * listener on contentLayout and toggles contentLine.
 */
package com.galrarel.qianbao.im.ui.rebate.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;

public final class RebateContentViewHolder extends RecyclerView.ViewHolder {
	
	/** 商品图片 */
	public SimpleDraweeView goodsImage;
	/** 商品描述 */
	public TextView goodsName;
	/** 商品价格 */
	public TextView goodsPrice;
	/** 商品数量 */
	public TextView goodsCount;
	/** 商品状态 */
	public TextView goodsState;
	/** 商品点击事件 */
	public RelativeLayout contentLayout;
	/** 返利信息*/
	public TextView rebateInfo;
	/** 订单内容分隔线 */
	public View contentLine;
	
	/**
	 * The inflated layout must contain each id with the cast type; a missing id leaves its field
	 * null, and an id on another widget type fails the cast.
	 */
	public RebateContentViewHolder(View itemView) {
		super(itemView);
		contentLayout = (RelativeLayout)itemView.findViewById(R.id.rebate_order_content_rl);
		goodsImage = (SimpleDraweeView)itemView.findViewById(R.id.rebate_order_goods_iv);
		goodsName = (TextView)itemView.findViewById(R.id.rebate_order_goods_desc_tv);
		goodsPrice = (TextView)itemView.findViewById(R.id.rebate_order_goods_price_tv);
		goodsCount= (TextView)itemView.findViewById(R.id.rebate_order_goods_count_tv);
		goodsState= (TextView)itemView.findViewById(R.id.rebate_order_goods_state_tv);
		rebateInfo= (TextView)itemView.findViewById(R.id.rebate_order_rebate_info_tv);
		contentLine = (View)itemView.findViewById(R.id.order_content_line);
	}
}
