/*
 * Holds the single text view of an order's bottom row, which the adapter fills with a rebate state
 * label.
 */
package com.galrarel.qianbao.im.ui.rebate.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public final class   RebateFlagViewHolder extends RecyclerView.ViewHolder {

	/** 订单状态：已返利 等待返利 */
	public TextView flagText;
	public RebateFlagViewHolder(View itemView) {
		super(itemView);
		flagText = (TextView)itemView.findViewById(R.id.rebate_order_isrebate_flag_tv);
	}

}
