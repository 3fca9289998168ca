/*
 * Shows a commodity status notice card with title, time, description, image, price and inventory,
 * and opens a page for the commodity on tap. initViews inflates the trade layout straight into
 * this view. bindListener makes the whole card clickable and long-clickable. bindMessage stores
 * the ChatCommodityStateMsg, whose state and goodsId onClick reads. State 2 both reveals the
 * see-detail row and sends the tap to the check-failure page, so the two checks must stay in step.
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
import com.galrarel.qianbao.im.logic.chat.object.ChatCommodityStateMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.goods.GoodsDetailCheckFailActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.DateUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ChatCommodityStateView extends ChatView {

    /**
     * The bound message; onClick reads its state, goods id and failure reason.
     */
    private ChatCommodityStateMsg stateMsg;
    private RecyclingImageView iconImage;
    private TextView titleText, timeText, text1, text2, text3;
    private View seeDetailLayout;

    public ChatCommodityStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatCommodityStateView(Context context, ChatMessageAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context context, View contentView) {
    	// Requires a ChatActivity context, which is used for image loading and for starting pages.
    	this.activity = (ChatActivity) context;
        // Inflates without a template, since getTemplateLayoutId returns 0 and super.initViews is
        // not called.
        View childView = LayoutInflater.from(context).inflate(getLayoutId(), this);
        this.timeLineLayout = childView.findViewById(R.id.chat_time_line_layout);
        this.timeLineText = (TextView) childView.findViewById(R.id.chat_tv_timeline);

        iconImage = (RecyclingImageView) findViewById(R.id.img_icon);
        titleText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        text1 = (TextView) findViewById(R.id.tv_text1);
        text2 = (TextView) findViewById(R.id.tv_text2);
        text3 = (TextView) findViewById(R.id.tv_text3);
        seeDetailLayout = findViewById(R.id.see_detail_layout);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {
        // The whole card is the click target.
        setOnClickListener(this);
        setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
    	NBSEventTrace.onClickEvent(v);
    	// state 2 opens the check-failure detail page
    	if (stateMsg.state == 2) {
    		GoodsDetailCheckFailActivity.start(activity, stateMsg.goodsId, stateMsg.checkFailReason);
    	} else {
    		// Any state other than 2 opens the product share page for the goods id.
    		ShoppingCartSupportActivity.openProductShare(activity, stateMsg.goodsId);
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
        stateMsg = (ChatCommodityStateMsg) msg;
        super.bindMessage(position, msg);

        String title = stateMsg.title;
        if (TextUtils.isEmpty(title)) {
            title = getResources().getString(R.string.unknow_str);
        }
        titleText.setText(title);

        String dateStr = DateUtil.formatSnsDate(this.msg.date);
        timeText.setText(dateStr);

        text1.setText(stateMsg.description);

        activity.getImageFetcher().loadImage(stateMsg.imgUrl, iconImage, BitmapUtil.getDefaultBitmap());

        String inventory = stateMsg.inventory;
        // An empty or null inventory shows as "0", so "" formats the inventory string with "0".
        if (TextUtils.isEmpty(inventory)) {
            inventory = "0";
        }
        text3.setText(getResources().getString(R.string.chat_commodity_inventory, inventory));
        
        String price = stateMsg.price;
        // When isNegotiated accepts the price, a fixed price string resource is shown. Otherwise
        // the price is converted with convertRMB2QianBao and formatted by formatQBB2RMB.
        if (Utils.isNegotiated(price)) {
        	text2.setText(getResources().getString(R.string.chat_commodity_total_price2));
        } else {
        	String qbCurrencyStr = getResources().getString(R.string.chat_commodity_order_price_qb);
        	text2.setText(Utils.formatQBB2RMB(Utils.convertRMB2QianBao(price), true, true, false));
        }
        
        // Uses the same state test as onClick, so the see-detail row appears exactly on cards
        // whose tap opens the check-failure page.
        seeDetailLayout.setVisibility(stateMsg.state == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected final boolean isShowingName() {
        return false;
    }

    @Override
    protected final List<DialogItemContent> buildMenuItems() {
        List<DialogItemContent> list = new ArrayList<DialogItemContent>();
        DialogItemContent item = new DialogItemContent();
        // A single delete entry.
        item.item_content = getResources().getString(R.string.chat_delete);
        list.add(item);
        return list;
    }

}
