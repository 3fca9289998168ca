/*
 * Holds the views of an unrebate row. The adapter sets a click listener on rootLayout that opens
 * the order detail page and hides unrebateLine when the next item is a bottom row; goodsImage and
 * checkOrderText are not written by the adapter.
 */
package com.galrarel.qianbao.im.ui.rebate.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;

public final class RebateUnrebateViewHolder extends RecyclerView.ViewHolder {

	/** 订单详情点击事件 */
	public RelativeLayout rootLayout;
	/** 未返利商品图片 */
	public SimpleDraweeView goodsImage;
	/**查看订单*/
	public TextView checkOrderText;
	/** 订单内容分隔线 */
	public View unrebateLine;
	
	public RebateUnrebateViewHolder(View itemView) {
		super(itemView);
		rootLayout = (RelativeLayout)itemView.findViewById(R.id.rebate_order_rl);
		goodsImage = (SimpleDraweeView)itemView.findViewById(R.id.rebate_order_unrebate_goods_iv);
		checkOrderText = (TextView)itemView.findViewById(R.id.rebate_order_check_order_tv);
		unrebateLine = (View)itemView.findViewById(R.id.order_unrebate_line);
	}	
}
