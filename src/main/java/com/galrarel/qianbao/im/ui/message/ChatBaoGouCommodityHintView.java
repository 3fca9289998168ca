/*
 * Commodity hint card that bypasses the usual bubble template. initViews inflates the card layout
 * straight into this view and sets up the timeline views the base class uses. It also wires the
 * send button, while initData and bindListener are left empty. bindMessage shows the name,
 * picture, converted price and a button label picked by sendToBuyer. Tapping the button builds a
 * share-link message from the commodity and sends it through the chat activity.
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
import com.galrarel.qianbao.im.logic.chat.object.ChatBaoGouCommodityMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatShareLinkMsg;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;

public class ChatBaoGouCommodityHintView extends ChatView {
	
	private RecyclingImageView commodityPic;
	private TextView nameText;
	private TextView priceText;
	private TextView sendButton;
	private ChatBaoGouCommodityMsg commodityMsg;
	
	public ChatBaoGouCommodityHintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	public ChatBaoGouCommodityHintView(Context context, ChatMessageAdapter adapter) {
        super(context, adapter);
    }
	
	@Override
	public void initViews(Context context, View view) {
		// The context must be a ChatActivity or this cast throws. The base fields activity,
		// timeLineLayout and timeLineText are set here because super.initViews is not called.
		activity = ((ChatActivity)context);
		
		View target = LayoutInflater.from(context).inflate(getLayoutId(), this);
		
		timeLineLayout = target.findViewById(R.id.chat_time_line_layout);
		timeLineText = (TextView) target.findViewById(R.id.chat_tv_timeline);
		
		commodityPic = (RecyclingImageView) findViewById(R.id.commodity_pic);
		nameText= (TextView) findViewById(R.id.commodity_name);
		priceText = (TextView) findViewById(R.id.commodity_unit_price);
		sendButton = (TextView) findViewById(R.id.tv_send);
		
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
		// A fixed source name replaces an empty sourceName, and linkUrl replaces an empty
		// shareContent.
		ChatShareLinkMsg fwdMsg = ChatMsgFactory.createShareLinkMsg(commodityMsg.shareTitle,
				commodityMsg.picUrl,
				commodityMsg.linkUrl,
				TextUtils.isEmpty(commodityMsg.sourceName)?"示例商城":commodityMsg.sourceName,
				TextUtils.isEmpty(commodityMsg.shareContent)?commodityMsg.linkUrl:commodityMsg.shareContent);
		activity.sendMessage(fwdMsg, 200);
	}
	
	@Override
	protected int getTemplateLayoutId() {
		// No template, since initViews inflates getLayoutId directly.
		return 0;
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.chat_commodity_hint;
	}
	
	@Override
	protected final void bindMessage(int position, ChatMsg msg) {
		// Assigned before super.bindMessage; the message must be a ChatBaoGouCommodityMsg or the
		// cast throws.
		this.commodityMsg = (ChatBaoGouCommodityMsg)msg;
		super.bindMessage(position, msg);
		
		String commodityName = commodityMsg.name;
		// An empty name falls back to the unknown string.
		if(TextUtils.isEmpty(commodityName)){
			commodityName = getResources().getString(R.string.unknow_str);
		}
		nameText.setText(commodityName);
		activity.getImageFetcher().loadImage(commodityMsg.picUrl, this.commodityPic, BitmapUtil.getDefaultBitmap());
		getResources().getString(R.string.sns_commodity_price_qb);
		// The price is converted with convertRMB2QianBao and then formatted by formatQBB2RMB with
		// the flags as given.
		priceText.setText(Utils.formatQBB2RMB(Utils.convertRMB2QianBao(commodityMsg.price), true, true, false));
		if (this.commodityMsg.sendToBuyer) {
			sendButton.setText(getResources().getString(R.string.chat_send_to_buyer));
		} else {
			sendButton.setText(getResources().getString(R.string.chat_send_to_merchant));
		}
	}
	
	@Override
	protected final boolean isShowingName() {
		return false;
	}
}
