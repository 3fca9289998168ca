/*
 * Detail header for a shared app or game-gift feed that fills the attachment area with a title, a
 * description and a kind label. setData lets the base class bind the common fields, then branches
 * on the runtime type of the inherited circle: FriendsCircleShareApp shows appName and description
 * and is labeled "游戏" or "软件" by appType, while FriendsCircleShareGameGift shows its title and
 * description labeled "礼包". Taps on the attachment go to SnsShareAppClickListener.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareApp;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareGameGift;

/**
 * 分享软件消息
 */
public class SnsDetailHeaderShareAppView extends SnsDetailHeaderView {

    private TextView titleView;
    private TextView otherView;
    private TextView webHintView;

    public SnsDetailHeaderShareAppView(Context context) {
        super(context);
    }

    public SnsDetailHeaderShareAppView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View view) {
        super.initViews(context, view);
        // The three text views are looked up inside attachmentContainer, so it must already exist
        // when super.initViews returns.
        attachmentContainer.setVisibility(View.VISIBLE);
        titleView = (TextView)attachmentContainer.findViewById(R.id.tv_title);
        otherView = (TextView)attachmentContainer.findViewById(R.id.tv_other);
        webHintView = (TextView)attachmentContainer.findViewById(R.id.tv_web_hint);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        attachmentContainer.setOnClickListener(new SnsShareAppClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_circle_shareapp_item;
    }


    @Override
    protected final void setData(FriendsCircle circle, int position) {
        super.setData(circle, position);
        // The attachment is made visible again if it is GONE when setData runs, so a reused header
        // shows it.
        if (attachmentContainer.getVisibility() == View.GONE) {
            attachmentContainer.setVisibility(View.VISIBLE);
        }
        // Reads the inherited circle field after super.setData, not the parameter. Types other
        // than these two leave the three text views as they were.
        if (this.circle instanceof FriendsCircleShareApp) {
            FriendsCircleShareApp app = (FriendsCircleShareApp) this.circle;
            titleView.setText(app.appName);
            otherView.setText(app.description);
            // appType 0 is labeled "游戏" and any other value "软件".
            webHintView.setText(app.appType == 0 ? "游戏" : "软件");
        } else if (this.circle instanceof FriendsCircleShareGameGift) {
            FriendsCircleShareGameGift gift = (FriendsCircleShareGameGift) this.circle;
            titleView.setText(gift.title);
            otherView.setText(gift.description);
            webHintView.setText("礼包");
        }
    }
}
