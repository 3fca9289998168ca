/*
 * Renders an order card inside a chat, with a button that sends the same order back into the
 * conversation. initViews inflates the card layout straight into this view and caches its child
 * views. bindMessage stores the ChatCommodityOrderMsg and fills the texts, image and price rows
 * from it. onClick rebuilds a message from that stored order and hands it to the activity to send.
 * initViews must run before bindMessage, and bindMessage before any click, because each later step
 * reads fields the earlier one sets.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityOrderMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;

public class ChatCommodityOrderHintView extends ChatView {

    private TextView sendButton;
    private RecyclingImageView commodityPic;
    private TextView orderNumText;
    private TextView orderStateText;
    private TextView refundStateText;
    private TextView commodityNameText;
    private TextView unitPriceText;
    private TextView numberText;
    private TextView totalPriceLabel;
    private TextView totalPriceText;
    private TextView totalPriceBaoquanLabel;
    private TextView totalPriceBaoquanText;
    private TextView refundAmountLabel;
    private LinearLayout totalPriceLayout;
    private LinearLayout refundAmountLayout;

    /**
     * Holds the order last passed to bindMessage; onClick copies every field from it, so the view
     * must be bound before its button can act.
     */
    private ChatCommodityOrderMsg orderMsg;

    public ChatCommodityOrderHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatCommodityOrderHintView(Context context, ChatMessageAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context context, View contentView) {
        // Casting the context means this view works only when created from a ChatActivity, which
        // later supplies image loading and sending.
        this.activity = (ChatActivity) context;
        // Inflating with this as root attaches the layout to this view; the base initViews is not
        // called, so no template is involved.
        View childView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        this.timeLineLayout = childView.findViewById(R.id.chat_time_line_layout);
        this.timeLineText = (TextView) childView.findViewById(R.id.chat_tv_timeline);

        totalPriceLayout = (LinearLayout) findViewById(R.id.total_price_layout);
        refundAmountLayout = (LinearLayout) findViewById(R.id.refund_amount_layout);

        commodityPic = (RecyclingImageView) findViewById(R.id.commodity_pic);
        orderNumText = (TextView) findViewById(R.id.tv_commodity_order);
        orderStateText = (TextView) findViewById(R.id.tv_commodity_order_state);
        refundStateText = (TextView) findViewById(R.id.order_refund_state);
        commodityNameText = (TextView) findViewById(R.id.commodity_name);
        unitPriceText = (TextView) findViewById(R.id.commodity_unit_price);
        numberText = (TextView) findViewById(R.id.commodity_number);
        totalPriceLabel = (TextView) findViewById(R.id.total_price_tv);
        totalPriceBaoquanLabel = (TextView) findViewById(R.id.total_price_baoquan_tv);
        totalPriceText = (TextView) findViewById(R.id.total_price);
        totalPriceBaoquanText = (TextView) findViewById(R.id.total_price_baoquan);
        refundAmountLabel = (TextView) findViewById(R.id.refund_amount_tv);
        sendButton = (TextView) findViewById(R.id.tv_send);
        // Only the send button gets a click listener, since bindListener here adds none for the
        // card itself.
        sendButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Builds a fresh message through the factory from every field of the bound order, rather
        // than resending the bound instance.
        ChatCommodityOrderMsg msg = ChatMsgFactory.createCommodityOrderMsg(orderMsg.id, orderMsg.refundOrderId, orderMsg.title, orderMsg.imgUrl, orderMsg.total, orderMsg.remark, orderMsg.number, orderMsg.state,
                orderMsg.stateValue, orderMsg.buyerId, orderMsg.guarantee, orderMsg.refundAmount, orderMsg.refundState, orderMsg.visible);
        activity.sendMessage(msg, 200);
    }

    @Override
	protected int getTemplateLayoutId() {
		// There is no template layout, because initViews inflates getLayoutId directly and skips
		// super.initViews.
		return 0;
	}

    @Override
    public int getLayoutId() {
        return R.layout.chat_commodity_order_hint;
    }

    @Override
    protected final void bindMessage(int position, ChatMsg msg) {
        // Stored before super.bindMessage, so the field already holds this message while the base
        // binding runs and when the button is later clicked.
        orderMsg = (ChatCommodityOrderMsg) msg;
        super.bindMessage(position, msg);
        String title = orderMsg.title;
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.unknow_str);
        }
        commodityNameText.setText(title);
        activity.getImageFetcher().loadImage(orderMsg.imgUrl, commodityPic, BitmapUtil.getDefaultBitmap());
        orderNumText.setText(getResources().getString(R.string.chat_commodity_order_num, orderMsg.id));
        orderStateText.setText(orderMsg.state);

        // Quantity gets an "x " prefix, so number "3" shows as "x 3".
        numberText.setText("x " + orderMsg.number);

        String stateValue = orderMsg.remark;
        String qbPriceStr = getResources().getString(R.string.sns_commodity_price_qb);
        // The unit price comes from orderMsg.remark, converted with convertRMB2QianBao and then
        // formatted by formatQBB2RMB.
        unitPriceText.setText(Utils.formatQBB2RMB(Utils.convertRMB2QianBao(stateValue), true, true, false));
        // set price text.
        stateValue = orderMsg.total;
        // There are three cases. If isNegotiated accepts the total, both price rows are hidden.
        // Otherwise, if it accepts the refund amount, only the total row shows, labelled "实付"
        // (paid). Otherwise both rows show: the total is labelled "交易金额" (transaction amount), and
        // the refund amount goes into refundAmountLabel.
        if (Utils.isNegotiated(stateValue)) {
            totalPriceLayout.setVisibility(View.GONE);
            refundAmountLayout.setVisibility(View.GONE);
        } else {
            if (Utils.isNegotiated(orderMsg.refundAmount)) {
                totalPriceLayout.setVisibility(View.VISIBLE);
                refundAmountLayout.setVisibility(View.GONE);
                totalPriceLabel.setText("实付 : ");
                totalPriceText.setText(Utils.formatQBB2RMB(Utils.convertRMB2QianBao(stateValue), true, true, false));
            } else {
                totalPriceLayout.setVisibility(View.VISIBLE);
                refundAmountLayout.setVisibility(View.VISIBLE);
                totalPriceLabel.setText("交易金额 : ");
                totalPriceText.setText(Utils.formatQBB2RMB(Utils.convertRMB2QianBao(stateValue), true, true, false));
                refundAmountLabel.setText(Utils.formatQBB2RMB(Utils.convertRMB2QianBao(orderMsg.refundAmount), true, true, false));
            }
        }

        // set state text.
        if (!TextUtils.isEmpty(orderMsg.refundState)) {
            // The refund state row shows only when refundState is non-empty and is hidden
            // otherwise, so each bind sets its visibility afresh.
            refundStateText.setVisibility(View.VISIBLE);
            refundStateText.setText(orderMsg.refundState);
        } else {
            refundStateText.setVisibility(View.GONE);
        }

        // When visible is true the button shows the send-to-buyer string, and when false the
        // send-to-merchant string; the click action is the same either way.
        sendButton.setText(orderMsg.visible ? getResources().getString(R.string.chat_send_to_buyer) : getResources().getString(R.string.chat_send_to_merchant));
    }

    @Override
    protected final boolean isShowingName() {
        return false;
    }

}
