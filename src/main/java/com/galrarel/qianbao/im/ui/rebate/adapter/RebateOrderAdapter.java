/*
 * Renders a flat list of rebate order rows, each a RebateOrderAdapterData holding an int type from
 * 1 to 5 and a payload whose class depends on that type. getItemViewType passes the type through,
 * onCreateViewHolder inflates the matching layout into one of five holders, and onBindViewHolder
 * casts holder and payload by that same type and fills the views. Goods, check-detail and unrebate
 * rows get click listeners that use the adapter's context to open the order detail page.
 */
package com.galrarel.qianbao.im.ui.rebate.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderAdapterData;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderBottomInfo;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderGoodsInfo;
import com.galrarel.qianbao.im.model.rebateorder.RebateOrderHeadInfo;
import com.galrarel.qianbao.im.ui.rebate.holder.RebateContentViewHolder;
import com.galrarel.qianbao.im.ui.rebate.holder.RebateDetailViewHolder;
import com.galrarel.qianbao.im.ui.rebate.holder.RebateFlagViewHolder;
import com.galrarel.qianbao.im.ui.rebate.holder.RebateHeadViewHolder;
import com.galrarel.qianbao.im.ui.rebate.holder.RebateUnrebateViewHolder;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public final class RebateOrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Kept by reference, not copied, so the caller's list must be followed by a notify call after
	 * it changes before RecyclerView sees the change.
	 */
	private List<RebateOrderAdapterData> items; 
	/**
	 * Package-private so the click listeners in this package can start the detail activity with
	 * it.
	 */
	Context context;
	private LayoutInflater inflater;
	
	public RebateOrderAdapter(Context context , List<RebateOrderAdapterData> items) {
		this.context = context;
		this.items = items;
		inflater = LayoutInflater.from(context);
	}
	

	/**
	 * View types 1 to 5 map to header, goods content, bottom flag, check-detail and unrebate rows,
	 * each with its own layout.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
			int viewType) {
		RecyclerView.ViewHolder holder = null;
		switch (viewType) {
		case 1:
			holder = new RebateHeadViewHolder(inflate(R.layout.list_rebate_order_head_item));
			break;
		case 2:
			holder = new RebateContentViewHolder(inflate(R.layout.list_rebate_order_content_item));
			break;
		case 3:
			holder = new RebateFlagViewHolder(inflate(R.layout.list_rebate_order_bottom_item));
			break;
		case 4:
			holder = new RebateDetailViewHolder(inflate(R.layout.list_rebate_order_uncontent_item));
			break;
		case 5:
			holder = new RebateUnrebateViewHolder(inflate(R.layout.list_rebate_order_un_rebate_item));
			break;
		}
		return holder;
	}
	
	/**
	 * With no parent passed, the layout_ attributes on the inflated layout's root are not applied.
	 */
	private View inflate(int layoutId) {
		return inflater.inflate(layoutId, null);
	}
	
	/**
	 * Branches on the item's own type, the same value getItemViewType returned, so each cast
	 * matches the holder built for that position.
	 */
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder,
			int pos) {
		if (items.get(pos).getType() == 1) {
			RebateHeadViewHolder heardHolder = (RebateHeadViewHolder)holder;
			RebateOrderHeadInfo headInfo = (RebateOrderHeadInfo)items.get(pos).getObject();
			// Appending to a StringBuilder turns the value into text, so a null number or time
			// shows as the word null.
			heardHolder.orderNoText.setText( new StringBuilder().append(headInfo.getOrderNo()).toString());;
			heardHolder.orderTimeText.setText(new StringBuilder().append(headInfo.getOrderTime()).toString());
		} else if (items.get(pos).getType() == 2) {
			RebateOrderGoodsInfo goodsInfo = (RebateOrderGoodsInfo)items.get(pos).getObject();
			RebateContentViewHolder contentHolder = (RebateContentViewHolder)holder;
			// Goods, check-detail and unrebate rows read the next item's type, so such a row must
			// not be the last item; when the next one is a bottom row (type 3) the separator is
			// hidden.
			setVisibleByState(contentHolder.contentLine, items.get(pos+1).getType());
			// An empty image address leaves the image controller as it was.
			if(!TextUtils.isEmpty(goodsInfo.getGoodsImg())){
				contentHolder.goodsImage.setController(FrescoImageControllerFactory.gifSupportInstance(goodsInfo.getGoodsImg()));
			}
			contentHolder.goodsName.setText(goodsInfo.getGoodsName());
			// Empty or "0" clears the price; an amount of 12.5 shows as 实付¥12.5元 (不含运费).
			if(TextUtils.isEmpty(goodsInfo.getGoodsAmount()) || goodsInfo.getGoodsAmount().equals("0")){
				contentHolder.goodsPrice.setText("");
			}else{
				contentHolder.goodsPrice.setText("实付¥"+goodsInfo.getGoodsAmount()+"元 (不含运费)");
			}
			contentHolder.goodsCount.setText(goodsInfo.getGoodsNumber() + "件");
			
			// The rebate note is hidden when empty so it takes no space.
			if(TextUtils.isEmpty(goodsInfo.getRebateInfo())){
				contentHolder.rebateInfo.setVisibility(View.GONE);
			}else{
				contentHolder.rebateInfo.setVisibility(View.VISIBLE);
				contentHolder.rebateInfo.setText(goodsInfo.getRebateInfo());
			}
			setStateText(contentHolder.goodsState, goodsInfo.getGoodsRebate());
			final String orderId = goodsInfo.getOrderId();
			// A new listener on each bind ties the click to this row's current order id, since
			// holders are reused across positions.
			contentHolder.contentLayout.setOnClickListener(new OrderDetailClickListener(this,orderId));
			
		} else if (items.get(pos).getType() == 3) {
			RebateFlagViewHolder flagHolder = (RebateFlagViewHolder)holder;
			RebateOrderBottomInfo bottomInfo = (RebateOrderBottomInfo)items.get(pos).getObject();
			setStateText(flagHolder.flagText, bottomInfo.getOrderState());
		} else if (items.get(pos).getType() == 4) {
			RebateDetailViewHolder detailHolder = (RebateDetailViewHolder)holder;
			RebateOrderGoodsInfo goodsInfo = (RebateOrderGoodsInfo)items.get(pos).getObject();
			final String orderId = goodsInfo.getOrderId();
			detailHolder.rootLayout.setOnClickListener(new CheckDetailClickListener(this,orderId));
			setVisibleByState(detailHolder.contentLine, items.get(pos+1).getType());
		} else {
			RebateUnrebateViewHolder unrebateHolder = (RebateUnrebateViewHolder)holder;
			RebateOrderGoodsInfo goodsInfo = (RebateOrderGoodsInfo)items.get(pos).getObject();
			final String orderId = goodsInfo.getOrderId();
			unrebateHolder.rootLayout.setOnClickListener(new UnrebateOrderClickListener(this,orderId));
			setVisibleByState(unrebateHolder.unrebateLine, items.get(pos+1).getType());
		}
	}
	
	/** Hides the separator line when the next item is the order's bottom item. */
	private static void setVisibleByState(View view, int type) {
		if(type == 3) {
			view.setVisibility(View.GONE);
		} else {
			view.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Types 1 to 5 pass through unchanged; any other type gets the base adapter's default of 0.
	 */
	@Override
	public int getItemViewType(int position) {
		int itemType = 0;
		switch (items.get(position).getType()) {
		case 1:
			itemType = 1;
			break;
			
		case 2:
			itemType = 2;
			break;
			
		case 3:
			itemType =  3;
			break;
			
		case 4:
			itemType =  4;
			break;
			
		case 5:
			itemType = 5;
			break;
		default:
			itemType = super.getItemViewType(position);
			break;
		}
		
		return itemType;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}
	
	/**
	 * Maps a state code to its label: 0 waiting for rebate, 1 waiting for account, 2 finished, 3
	 * not rebated; other codes leave the text as it was.
	 */
	private static void setStateText(TextView textView, int state) {
		switch (state) {
		case 0:
			textView.setText(R.string.wait_rebate);
			break;
		case 1:
			textView.setText(R.string.wait_account);
			break;
		case 2:
			textView.setText(R.string.finished_rebate);
			break;
		case 3:
			textView.setText(R.string.un_rebate);
			break;
		}
	}
}
