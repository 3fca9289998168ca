/*
 * Holds the views of the check-detail row; the adapter sets a click listener on rootLayout and
 * toggles contentLine, but does not write checkDetailText.
 */
package com.galrarel.qianbao.im.ui.rebate.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;

public final class RebateDetailViewHolder extends RecyclerView.ViewHolder {
	/**查看详细信息*/
	public TextView checkDetailText;
	/**查看详细信息点击事件，跳转到订单详情页*/
	public FrameLayout rootLayout;
	/** 订单内容分隔线 */
	public View contentLine;
	public RebateDetailViewHolder(View itemView) {
		super(itemView);
		checkDetailText = (TextView)itemView.findViewById(R.id.rebate_order_check_detail_tv);
		// In this layout the view with this id must be a FrameLayout, while the header and
		// unrebate rows cast the same id to RelativeLayout.
		rootLayout = (FrameLayout)itemView.findViewById(R.id.rebate_order_rl);
		contentLine = (View)itemView.findViewById(R.id.order_content_line);
	}

}
