/*
 * Shows a list of scenic ticket orders, one row per ScenicOrderModel, built from the
 * tourism_order_item layout. getView either reuses the ViewHolder stored in a recycled row's tag
 * or inflates a row and binds a new holder. The order's status code then picks the status colour,
 * the ticket icon and which optional sections are visible. For status 1, a countdown ticker is
 * posted to a Handler together with the holder and the order. Each row's cancel button gets a
 * listener that holds this adapter and its order. The dirty flag is raised only through setDirty,
 * and both helpers receive the adapter itself.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.BaseActivity;
import com.galrarel.qianbao.im.ui.cooya.model.ScenicOrderModel;
import com.galrarel.qianbao.im.ui.cooya.tourism.index.TourismIndexApi;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.List;

public final class ScenicOrderAdapter extends ArrayAdapter<ScenicOrderModel> {
	private int itemLayoutId;
	/**
	 * Two row types are declared. Each row's type comes from the inherited getItemViewType and is
	 * compared below with operateViewType.
	 */
	private int viewTypeCount = 2;
	TourismIndexApi tourismHelper;
	BaseActivity activity;
	
	@Override
	public final int getViewTypeCount() {
		return viewTypeCount;
	}

	@Override
	public final int getItemViewType(int position) {
		return super.getItemViewType(position);
	}

	private int operateViewType = 0;
	private int clockViewType = 1;
	boolean dirty = false;

	/**
	 * The users list is passed straight to ArrayAdapter as its backing data. One TourismIndexApi
	 * is built per adapter from the same activity.
	 */
	public ScenicOrderAdapter(BaseActivity activity, List<ScenicOrderModel> users) {
		super(activity, R.layout.tourism_order_item, users);
		this.activity = activity;
		this.itemLayoutId = R.layout.tourism_order_item;
		tourismHelper = new TourismIndexApi(activity);
	}

	@Override
	public final View getView(final int position, View view, ViewGroup parent) {
		ViewHolder holder;
		// A null view means no recycled row is available. A row is then inflated without a parent,
		// and a new ViewHolder, which binds all its views, is stored as the tag. A recycled row
		// already carries its holder, which is read back just below.
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(activity);
			view = inflater.inflate(itemLayoutId, null, false);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}
		holder = (ViewHolder) view.getTag();
		// The visibility of mOperateRl set here is reset to GONE a few lines down, so its final
		// state depends only on the status switch.
		int itemViewType = getItemViewType(position);
		if (itemViewType == operateViewType) {
			holder.mOperateRl.setVisibility(View.VISIBLE);
		} else {
			holder.mOperateRl.setVisibility(View.GONE);
		}
		final ScenicOrderModel scenicOrderModel = getItem(position);
		// Both optional sections start hidden because rows are recycled. Without this, a row that
		// last showed a status 1 order would keep its clock and buttons when reused for an order
		// with another status.
		holder.mClockLl.setVisibility(View.GONE);
		holder.mOperateRl.setVisibility(View.GONE);
		
		// Every status code sets a colour below; codes not listed use the gray style.
		int color = 0;
		String statusName = scenicOrderModel.getStatusName();
		
		// Codes 4 and 51, and codes 6 and 52, replace the status name from the model with fixed
		// text. All other codes keep getStatusName.
		switch(scenicOrderModel.getStatus()){
			case 1:
				holder.mClockLl.setVisibility(View.VISIBLE);
				holder.mOperateRl.setVisibility(View.VISIBLE);
				color = activity.getResources().getColor(R.color.tourism_blue_62a3e0);
				holder.mTicketIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_ticket_blue));
				// remaining seconds, counted down by the ticker
				int[] secondsRemaining = { (int) scenicOrderModel.getDeadlineMsec()/1000 };
				// The Handler is tied to the looper of the thread calling getView. The ticker is
				// posted to it, so it runs later rather than inside getView.
				final Handler handler = new Handler();
				handler.post(new CountdownTicker(this,secondsRemaining, holder, handler,scenicOrderModel));
				break;
			case 2:
			case 5:
				color = activity.getResources().getColor(R.color.tourism_green_42be76);
				holder.mTicketIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_ticket_green));
				break;
			case 4:
			case 51:
				statusName = "退款中";
				color = activity.getResources().getColor(R.color.tourism_red_fe3824);
				holder.mTicketIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_ticket_red));
				break;
			case 6:
			case 52:
				statusName = "已退款";
				color = activity.getResources().getColor(R.color.tourism_blue_62a3e0);
				holder.mTicketIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_ticket_blue));
				break;
			case 7:
			case 50:
			default:
				color = activity.getResources().getColor(R.color.tourism_gray_979797);
				holder.mTicketIcon.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.tourism_ticket_gray));
				break;
		}
		holder.mTicketTitleTv.setText(scenicOrderModel.getScenicName());
		holder.mOrderStatusTv.setText(statusName);
		holder.mOrderStatusTv.setTextColor(color);

		holder.mTicketSubTitleTv.setText(scenicOrderModel.getTicketTypeName());
		holder.mValidateDateTv.setText("使用日期：" + scenicOrderModel.getTicketDate());
		holder.mBuyNumTv.setText("购买张数：" + scenicOrderModel.getQuantity() + "张");
		// The cost price is turned into a string by concatenation before Utils.formatQBB2RMB
		// formats it.
		holder.mSumPriceTv.setText(Utils.formatQBB2RMB("" + scenicOrderModel.getCostPrice(), false, true, false));
		// A new listener is set every time the row is shown, so a recycled cancel button always
		// refers to the order currently displayed.
		holder.mCancelBtn.setOnClickListener(new CancelOrderClickListener(this,scenicOrderModel));
		
		return view;
	}

	static class ViewHolder {
		@Bind(R.id.ticket_icon) ImageView mTicketIcon;
		@Bind(R.id.order_status_tv) TextView mOrderStatusTv;
		@Bind(R.id.ticket_title_tv) TextView mTicketTitleTv;
		@Bind(R.id.clock_tv)TextView mClockTv;
		@Bind(R.id.clock_ll)LinearLayout mClockLl;
		@Bind(R.id.ticket_sub_title_tv)TextView mTicketSubTitleTv;
		@Bind(R.id.validate_date_tv)TextView mValidateDateTv;
		@Bind(R.id.buy_num_tv) TextView mBuyNumTv;
		@Bind(R.id.sum_price_tv) TextView mSumPriceTv;
		@Bind(R.id.pay_btn)TextView mPayBtn;
		@Bind(R.id.cancel_btn)TextView mCancelBtn;
		@Bind(R.id.operate_rl)RelativeLayout mOperateRl;
		ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	/**
	 * Only raises the flag. Nothing in this class reads it or resets it.
	 */
	public final void setDirty() {
		this.dirty = true;
	}

}
