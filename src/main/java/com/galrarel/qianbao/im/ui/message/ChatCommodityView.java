/*
 * Abstract base for commodity cards in a chat bubble; subclasses choose the template and
 * background. initViews looks up the image and text rows after the base class builds the template.
 * bindMessage stores the ChatCommodityMsg and shows its title, image, inventory and price. onClick
 * reports the tap and opens the product share page for that commodity's id.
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
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Qianbao3Part;
import com.galrarel.qianbao.im.utils.Utils;

public abstract class ChatCommodityView extends ChatView {

	/**
	 * Set by bindMessage; onClick reads its id.
	 */
	protected ChatCommodityMsg commodityMsg;
	protected RecyclingImageView iconImage;
	protected TextView titleText;
	protected TextView text1;
	protected TextView text2;

	public ChatCommodityView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChatCommodityView(Context context, ChatMessageAdapter adapter) {
		super(context, adapter);
	}

	@Override
	public void initViews(Context context, View contentView) {
		super.initViews(context, contentView);

        iconImage = (RecyclingImageView) findViewById(R.id.img_icon);
        titleText = (TextView) findViewById(R.id.tv_title);
        text1 = (TextView) findViewById(R.id.tv_text1);
        text2 = (TextView) findViewById(R.id.tv_text2);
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
    	// The tap is reported through Qianbao3Part before the share page opens.
    	Qianbao3Part.onEvent(activity, activity.getString(R.string.umeng_string_0003015));
        ShoppingCartSupportActivity.openProductShare(activity, commodityMsg.id);
    }

	@Override
	protected final void bindMessage(int position, ChatMsg msg) {
		// Stored before super.bindMessage, so the field matches the message being bound.
		this.commodityMsg = (ChatCommodityMsg) msg;
		super.bindMessage(position, msg);
		
		String title = this.commodityMsg.title;
		if (TextUtils.isEmpty(title)) {
			title = getResources().getString(R.string.unknow_str);
		}
		titleText.setText(title);
		
		activity.getImageFetcher().loadImage(this.commodityMsg.imgUrl, iconImage, BitmapUtil.getDefaultBitmap());
                
        String inventory = this.commodityMsg.inventory;
        // An empty or null inventory shows as "0".
        if (TextUtils.isEmpty(inventory)) {
            inventory = "0";
        }
        text2.setText(getResources().getString(R.string.chat_commodity_inventory, inventory));

		// When isNegotiated accepts the price, a fixed price string is shown. Otherwise the text
		// is "价格 : " (price) followed by the converted and formatted amount.
		if (Utils.isNegotiated(this.commodityMsg.price)) {
			text1.setText(getResources().getString(R.string.chat_commodity_price2));
		} else {
			String originPrice = this.commodityMsg.price;
			String nowPrice = Utils.formatQBB2RMB(Utils.convertRMB2QianBao(originPrice), true, true, false);
			text1.setText("价格 : " + nowPrice);
		}
		
	}

}
