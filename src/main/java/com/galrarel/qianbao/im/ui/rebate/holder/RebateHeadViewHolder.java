/*
 * Holds the views of an order's header row, found by id when the holder is built. The adapter
 * writes only the order number and time; fromIcon and rootLayout are looked up but left as the
 * layout defines them.
 */
package com.galrarel.qianbao.im.ui.rebate.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public final class RebateHeadViewHolder extends RecyclerView.ViewHolder {

	/** 订单来源图标 */
	public ImageView fromIcon;
	/** 订单编号 */
	public TextView orderNoText;
	/** 订单日期 */
	public TextView orderTimeText;
	/** 订单头部布局 */
	public RelativeLayout rootLayout;
	
	public RebateHeadViewHolder(View itemView) {
		super(itemView);
		fromIcon = (ImageView)itemView.findViewById(R.id.rebate_order_from_iv);
		orderNoText = (TextView)itemView.findViewById(R.id.rebate_order_no_tv);
		orderTimeText = (TextView)itemView.findViewById(R.id.rebate_order_time);
		rootLayout = (RelativeLayout)itemView.findViewById(R.id.rebate_order_rl);
	}

}
