/*
 * Shows an order-status notice as a card with title, time, product name, image, buyer and an
 * amount line, and routes a tap to refund or order pages. initViews inflates the trade layout
 * directly into this view. bindListener makes the whole card clickable and long-clickable.
 * bindMessage stores the ChatCommodityOrderStateMsg, which onClick later reads to choose where to
 * go. buildMenuItems returns a single delete entry.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderStateMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.model.order.OrderDetail;
import com.galrarel.qianbao.im.model.vcard.HomeUserInfo;
import com.galrarel.qianbao.im.ui.order.OrderActionDialogs;
import com.galrarel.qianbao.im.ui.order.RefundDetailActivity;
import com.galrarel.qianbao.im.ui.order.RefundRecordActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChatCommodityOrderStateView extends ChatView {

    /**
     * Set by bindMessage; onClick reads its status, order ids and buyer id.
     */
    private ChatCommodityOrderStateMsg orderStateMsg;
    private RecyclingImageView iconImage;
    private TextView titleText, timeText, text1, text2, text3;

    public ChatCommodityOrderStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatCommodityOrderStateView(Context context, ChatMessageAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context context, View contentView) {
    	// The context must be a ChatActivity, which supplies the image fetcher and starts the
    	// pages opened on click.
    	this.activity = (ChatActivity) context;
        // Inflated into this view without a template, since getTemplateLayoutId returns 0 and the
        // base initViews is not called.
        View childView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        this.timeLineLayout = childView.findViewById(R.id.chat_time_line_layout);
        this.timeLineText = (TextView) childView.findViewById(R.id.chat_tv_timeline);

        iconImage = (RecyclingImageView) findViewById(R.id.img_icon);
        titleText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        text1 = (TextView) findViewById(R.id.tv_text1);
        text2 = (TextView) findViewById(R.id.tv_text2);
        text3 = (TextView) findViewById(R.id.tv_text3);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {
        // Listeners go on the card itself, so a tap anywhere on it reaches onClick.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    	
        int orderStatus = orderStateMsg.orderStatus;

        // A non-empty description from SubOrderStatus.getDesc selects the refund pages, while an
        // empty one opens the plain order detail.
        String desc = OrderDetail.SubOrderStatus.getDesc(orderStatus);
        if (!TextUtils.isEmpty(desc)) {
            String home = HomeUserInfo.getInstance().getUserId();
            // Anyone who is not the buyer, including when no user id is stored, gets the refund
            // detail; the buyer gets the refund record for the order.
            if (TextUtils.isEmpty(home) || !home.equals(orderStateMsg.buyUserId)) {
                String refundOrderId = orderStateMsg.refundOrderId;
                // Falls back to the order id when the refund id is empty, "0" or "null" in any
                // letter case, so "NULL" opens the detail for orderId. toLowerCase runs only after
                // the emptiness check, so refundOrderId is non-null there.
                if (TextUtils.isEmpty(refundOrderId) || "0".equals(refundOrderId) || "null".equals(refundOrderId.toLowerCase())) {
                    refundOrderId = orderStateMsg.orderId;
                }

                RefundDetailActivity.start(activity, refundOrderId, "", orderStateMsg.buyUserId);
            } else {
                RefundRecordActivity.start(activity, orderStateMsg.orderId, orderStateMsg.buyUserId);
            }
        } else {
            OrderActionDialogs.openOrderDetail(activity, orderStateMsg.buyUserId, orderStateMsg.orderId);
        }
    }

    @Override
	protected int getTemplateLayoutId() {
		return 0;
	}

    @Override
    public int getLayoutId() {
        return R.layout.chat_trade;
    }

    @Override
    protected final void bindMessage(int position, ChatMsg msg) {
        orderStateMsg = (ChatCommodityOrderStateMsg) msg;
        super.bindMessage(position, msg);

        String title = orderStateMsg.title;
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.unknow_str);
        }
        titleText.setText(title);

        // The date is read from the base-class msg field, not from the method parameter.
        String dateStr = DateUtil.formatSnsDate(this.msg.date);
        timeText.setText(dateStr);

        text1.setText(orderStateMsg.productName);

        activity.getImageFetcher().loadImage(orderStateMsg.picUrl, iconImage, BitmapUtil.getDefaultBitmap());

        text2.setText(getResources().getString(R.string.chat_commodity_buyer, orderStateMsg.buyerNickName));

        // If isNegotiated accepts the refund amount, the line shows the paid order amount, or "实付
        // : 面议" (paid: negotiable) when the order amount is also accepted. Otherwise it shows the
        // refund amount prefixed "退款" (refund).
        if (Utils.isNegotiated(orderStateMsg.refundAmount)) {
            String itemAmount = orderStateMsg.orderAmount;
            if (Utils.isNegotiated(itemAmount)) {
                text3.setText("实付 : 面议");
            } else {
                String qbCurrencyStr = Utils.formatQBB2RMB(Utils.convertRMB2QianBao(itemAmount), true, true, false);
                text3.setText("实付 : " + qbCurrencyStr);
            }

        } else {
            String RefundAmount = orderStateMsg.refundAmount;
            String qbCurrencyStr = Utils.formatQBB2RMB(Utils.convertRMB2QianBao(RefundAmount), true, true, false);
            text3.setText("退款 : " + qbCurrencyStr);

        }

    }

    @Override
    protected final boolean isShowingName() {
        return false;
    }

    @Override
    protected final List<DialogItemContent> buildMenuItems() {
        List<DialogItemContent> list = new ArrayList<DialogItemContent>();
        // A single entry, labelled from the chat_delete string.
        DialogItemContent item = new DialogItemContent();
        item.item_content = getResources().getString(R.string.chat_delete);
        list.add(item);
        return list;
    }

}
