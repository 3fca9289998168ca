/*
 * Abstract base for order cards drawn inside a chat bubble; subclasses supply the template layout
 * and bubble background. initViews lets the base class build the template, then finds the card's
 * image and text rows. bindMessage stores the ChatCommodityOrderMsg and fills those rows. onClick
 * reports the tap and, based on the stored order's status and buyer, opens refund detail, refund
 * record or order detail.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.order.OrderActionDialogs;
import com.galrarel.qianbao.im.ui.order.RefundDetailActivity;
import com.galrarel.qianbao.im.ui.order.RefundRecordActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Qianbao3Part;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatCommodityOrderView extends ChatView {

	/**
	 * Set in bindMessage; onClick depends on the view having been bound first.
	 */
	protected ChatCommodityOrderMsg orderMsg;
	protected RecyclingImageView iconImage;
	protected TextView titleText;
	protected TextView text1;
	protected TextView text2;
	protected TextView text3;
	protected TextView text4;

	public ChatCommodityOrderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatCommodityOrderView(Context context, ChatMessageAdapter adapter) {
		super(context, adapter);
	}

	@Override
	public void initViews(Context context, View contentView) {
		// Runs before the lookups below; the subclasses also call this before touching
		// contentContainer.
		super.initViews(context, contentView);

        iconImage = (RecyclingImageView) findViewById(R.id.img_icon);
        titleText = (TextView) findViewById(R.id.tv_title);
        text1 = (TextView) findViewById(R.id.tv_text1);
        text2 = (TextView) findViewById(R.id.tv_text2);
        text3 = (TextView) findViewById(R.id.tv_text3);
		text4 = (TextView) findViewById(R.id.tv_text4);
	}

	@Override
	public void bindListener() {
		super.bindListener();
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public int getLayoutId() {
		return R.layout.chat_task;
	}

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    	// Reports the tap through Qianbao3Part, passing a string resource, before any navigation.
    	Qianbao3Part.onEvent(activity, activity.getString(R.string.umeng_string_0003016));
    	
    	int orderStatus = orderMsg.stateValue;
    	
    	// A non-empty status description sends the user to the refund pages; an empty one opens
    	// the order detail.
    	String desc = OrderDetail.SubOrderStatus.getDesc(orderStatus);
		if (!TextUtils.isEmpty(desc)) {
    		String home = HomeUserInfo.getInstance().getUserId();
    		// Non-buyers, or a missing stored user id, get the refund detail; the buyer gets the
    		// refund record.
    		if (TextUtils.isEmpty(home) || !home.equals(orderMsg.buyerId)) {
    			String refundOrderId = orderMsg.refundOrderId;
    			// An empty, "0" or any-case "null" refund id falls back to the order id, so a
    			// refundOrderId of "Null" opens the detail for orderMsg.id.
    			if (TextUtils.isEmpty(refundOrderId) || "0".equals(refundOrderId) || "null".equals(refundOrderId.toLowerCase())) {
    				refundOrderId = orderMsg.id;
    			}
    			RefundDetailActivity.start(activity, refundOrderId, "", orderMsg.buyerId);
    		} else {
    			RefundRecordActivity.start(activity, orderMsg.id, orderMsg.buyerId);
    		}
    	} else {
    		OrderActionDialogs.openOrderDetail(activity, orderMsg.buyerId, orderMsg.id);
    	}
    	
    }

	@Override
	protected final void bindMessage(int position, ChatMsg msg) {
		this.orderMsg = (ChatCommodityOrderMsg) msg;
		super.bindMessage(position, msg);
		
		// The title shows the order number through the chat_commodity_order_num format string.
		titleText.setText(getResources().getString(R.string.chat_commodity_order_num, orderMsg.id));
        activity.getImageFetcher().loadImage(orderMsg.imgUrl, iconImage, BitmapUtil.getDefaultBitmap());

		// If isNegotiated accepts the refund amount, text1 shows the paid total (or "面议",
		// negotiable) and text4 is hidden. Otherwise text1 shows the transaction amount and text4
		// the refund amount. Visibility is set in both branches, so each bind decides it on its
		// own.
		if (Utils.isNegotiated(orderMsg.refundAmount)) {
			String itemAmount = orderMsg.total;
			if (Utils.isNegotiated(itemAmount)) {
				text1.setText("实付 : 面议");
			} else {
                String qbCurrencyStr = Utils.formatQBB2RMB(Utils.convertRMB2QianBao(itemAmount), true, true, false);
				text1.setText("实付 : " + qbCurrencyStr);
			}
			text4.setVisibility(View.GONE);

		} else {
            String orderAmount = orderMsg.total;
            String totalPrice = Utils.formatQBB2RMB(Utils.convertRMB2QianBao(orderAmount), true, true, false);
			text1.setText("交易金额 : " + totalPrice);

            text4.setVisibility(View.VISIBLE);
            orderAmount = orderMsg.refundAmount;
            totalPrice = Utils.formatQBB2RMB(Utils.convertRMB2QianBao(orderAmount), true, true, false);
            text4.setText("退款金额 : " + totalPrice);
		}

        String itemCount = orderMsg.number;
		// An empty or null count shows as "0".
		if (TextUtils.isEmpty(itemCount)) {
			itemCount = "0";
		}
		text2.setText(getResources().getString(R.string.chat_commodity_order_number, itemCount));
		text3.setText(getResources().getString(R.string.chat_commodity_order_state, orderMsg.state));
		
	}

	@Override
	protected final List<DialogItemContent> buildMenuItems() {
		List<DialogItemContent> list = new ArrayList<DialogItemContent>();
		DialogItemContent item = new DialogItemContent();
		item.item_content = getResources().getString(R.string.chat_delete);
		list.add(item);
		return list;
	}

}
