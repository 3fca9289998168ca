/*
 * Friends-circle item that shows a shared task, commodity, app or game gift in the attachment
 * area. setData first lets FriendsCircleView fill the common fields, then checks the circle's
 * runtime type and fills a title, a detail line and a coloured type label. Any other type hides
 * the attachment. Taps on the attachment go to a ShareAttachmentClickListener, and openAttachment
 * opens the shared item. For apps and gifts this view acts as the StoreSubProjectLogin listener,
 * showing and hiding the waiting dialog and opening the app store after a successful login.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareApp;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareCommodity;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareGameGift;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareTask;
import com.galrarel.qianbao.im.ui.ShoppingCartSupportActivity;
import com.galrarel.qianbao.im.ui.appstore.QBaoAppStoreActivity;
import com.galrarel.qianbao.im.ui.appstore.StoreSubProjectLogin;
import com.galrarel.qianbao.im.ui.appstore.SubProjectLogin;
import com.galrarel.qianbao.im.ui.task.huodong.HuodongDetailActivity820;
import com.galrarel.qianbao.im.utils.Qianbao3Part;
import com.galrarel.qianbao.im.utils.Utils;

import java.math.BigDecimal;

public class FriendsCircleShareAttachmentView extends FriendsCircleView implements SubProjectLogin.LoginStateListener {

    private TextView titleView;
    private TextView otherView;
    private TextView hintView;

    /**
     * Passes the callback and adapter to FriendsCircleView unchanged.
     */
    public FriendsCircleShareAttachmentView(Context context, ShareCallback clickAction, FriendsCircleAdapter snsViewListener) {
        super(context, clickAction, snsViewListener);
        
    }
    
    public FriendsCircleShareAttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View container) {
        super.initViews(context, container);
        titleView = (TextView) attachmentContainer.findViewById(R.id.tv_title);
        otherView = (TextView) attachmentContainer.findViewById(R.id.tv_other);
        hintView = (TextView) attachmentContainer.findViewById(R.id.tv_web_hint);
    }

    @Override
    public void bindListener() {
        // The base listeners are bound first, then the attachment gets its own click handler.
        super.bindListener();
        
        attachmentContainer.setOnClickListener(new ShareAttachmentClickListener(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_circle_sharetask_item;
    }

    @Override
    protected void setData(int position) {
        super.setData(position);
        if (attachmentContainer.getVisibility() == View.GONE) {
            attachmentContainer.setVisibility(View.VISIBLE);
        }
        if (circle instanceof FriendsCircleShareTask) {
            if (attachmentContainer.getVisibility() == View.GONE) {
                attachmentContainer.setVisibility(View.VISIBLE);
            }
            
            FriendsCircleShareTask task = (FriendsCircleShareTask) circle;
            titleView.setText(task.taskName);
            
            // A blank reward becomes "0" before new BigDecimal parses it; for example, a reward of
            // "" is shown as the formatted zero.
            String rewardStr = task.reward;
            if (TextUtils.isEmpty(rewardStr)) {
                rewardStr = "0";
            }
            
            String formatReward = Utils.format(new BigDecimal(rewardStr));
            String result = getResources().getString(R.string.sns_task_reward, formatReward);
            
            // The baoquan amount is parsed and appended, after a space, only when
            // Utils.isNegotiated returns false for it.
            if (!Utils.isNegotiated(task.baoquan)) {
                String formatBaoquan = Utils.format(new BigDecimal(task.baoquan));
                result += " " + getResources().getString(R.string.sns_task_reward_baoquan, formatBaoquan);
            }
            otherView.setText(result);
            
            // Label text, colour and background mark the attachment type; tasks use the common
            // blue text colour.
            hintView.setText("任务");
            hintView.setTextColor(resources.getColor(R.color.common_blue_text_color));
            hintView.setBackgroundResource(R.drawable.sns_task_text_bg);
        }else if (circle instanceof FriendsCircleShareCommodity) {
            if (attachmentContainer.getVisibility() == View.GONE) {
                attachmentContainer.setVisibility(View.VISIBLE);
            }
            
            FriendsCircleShareCommodity commodity = (FriendsCircleShareCommodity) circle;
            titleView.setText(commodity.title);
            // A negotiated price shows fixed text instead of a QB amount formatted with
            // sns_commodity_price_qb.
            if (Utils.isNegotiated(commodity.price)) {
                otherView.setText("面议");
            } else {
                String price = commodity.price;
                
                String priceStr = getResources().getString(R.string.sns_commodity_price_qb);
                CharSequence result = Utils.formatPriceInQB(getContext(), priceStr, price);
                otherView.setText(result);
            }
            
            hintView.setText("商品");
            hintView.setTextColor(resources.getColor(R.color.sns_commodity_text_color));
            hintView.setBackgroundResource(R.drawable.sns_commodity_text_bg);
        }else if(circle instanceof FriendsCircleShareApp){
            if (attachmentContainer.getVisibility() == View.GONE) {
                attachmentContainer.setVisibility(View.VISIBLE);
            }

            FriendsCircleShareApp appInfo = (FriendsCircleShareApp) circle;

            titleView.setText(appInfo.appName);
            otherView.setText(appInfo.description);
            // appType 0 picks the first label; any other value picks the second.
            hintView.setText(appInfo.appType == 0?"游戏":"软件");
            hintView.setTextColor(resources.getColor(R.color.sns_app_text_color));
            hintView.setBackgroundResource(R.drawable.sns_app_text_bg);
        }else if (circle instanceof FriendsCircleShareGameGift) {
            if (attachmentContainer.getVisibility() == View.GONE) {
                attachmentContainer.setVisibility(View.VISIBLE);
            }

            FriendsCircleShareGameGift giftInfo = (FriendsCircleShareGameGift) circle;

            titleView.setText(giftInfo.title);
            otherView.setText(giftInfo.description);
            hintView.setText("礼包");
            hintView.setTextColor(resources.getColor(R.color.sns_app_text_color));
            hintView.setBackgroundResource(R.drawable.sns_app_text_bg);
        }else {
            // Unrecognised circle types hide the attachment area.
            if (attachmentContainer.getVisibility() == View.VISIBLE) {
                attachmentContainer.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onSubProjectLoginCallback(SubProjectLogin subProjectLogin,
    		boolean login) {
		if (subProjectLogin instanceof StoreSubProjectLogin) {
			if (null != snsViewAction) {snsViewAction.hideWaitingDialog();}
			if (login) {
				QBaoAppStoreActivity.start(context, subProjectLogin.getServiceUrl());
			}
		}
    }

	@Override
	public void onPrepareLogin(SubProjectLogin subProjectLogin) {
		if (null != snsViewAction) {snsViewAction.showWaitingDialog();}
	}

    // Opens the task, commodity, app or game gift shared in the attachment.
    static void openAttachment(FriendsCircleShareAttachmentView view) {
        if (view.circle instanceof FriendsCircleShareTask) {
            FriendsCircleShareTask task = (FriendsCircleShareTask) view.circle;
            // Tasks and commodities log an analytics event through Qianbao3Part and open at once.
            // The task id is turned into a string by concatenation.
            Qianbao3Part.onEvent(view.context, view.context.getString(R.string.umeng_string_0003006));
            HuodongDetailActivity820.start(view.context, "" + task.taskId);
        } else if (view.circle instanceof FriendsCircleShareCommodity) {
            FriendsCircleShareCommodity commodity = (FriendsCircleShareCommodity) view.circle;
            Qianbao3Part.onEvent(view.context, view.context.getString(R.string.umeng_string_0003005));
            ShoppingCartSupportActivity.openProductShare(view.context, commodity.id);
        } else if (view.circle instanceof FriendsCircleShareApp) {
            FriendsCircleShareApp appInfo = (FriendsCircleShareApp) view.circle;
            // Apps and gifts start a store login with this view as the listener, so its callbacks
            // above handle the dialog and the store launch. Other circle types do nothing.
            new StoreSubProjectLogin(view.context).setServiceUrl(appInfo.url).setListener(view).startLogin();
        } else if (view.circle instanceof FriendsCircleShareGameGift) {
            FriendsCircleShareGameGift giftInfo = (FriendsCircleShareGameGift) view.circle;
            new StoreSubProjectLogin(view.context).setServiceUrl(giftInfo.url).setListener(view).startLogin();
        }
    }

}
