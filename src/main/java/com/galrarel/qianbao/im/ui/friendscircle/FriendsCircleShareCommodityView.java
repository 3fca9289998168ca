/*
 * Friends-circle item for a shared commodity, whose attachment area shows a title, an icon loaded
 * from mainImg, and a price. setData requires the circle to be a FriendsCircleShareCommodity,
 * since it casts it directly. The cast commodity is kept in a field, and taps on the attachment go
 * to a CommodityClickListener.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareCommodity;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;

public class FriendsCircleShareCommodityView extends FriendsCircleView {

    private TextView titleView, priceView;
    private RecyclingImageView iconView;
    
    FriendsCircleShareCommodity commodity;

    public FriendsCircleShareCommodityView(Context context, ShareCallback clickAction, FriendsCircleAdapter snsViewListener) {
        super(context, clickAction, snsViewListener);
    }
    
    public FriendsCircleShareCommodityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View container) {
        super.initViews(context, container);
        // The attachment is made visible when the view is built; setData checks again in case it
        // has since been hidden.
        attachmentContainer.setVisibility(View.VISIBLE);
        titleView = (TextView) attachmentContainer.findViewById(R.id.tv_title);
        priceView = (TextView) attachmentContainer.findViewById(R.id.tv_other);
        iconView = (RecyclingImageView) attachmentContainer.findViewById(R.id.img_item_icon);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        attachmentContainer.setOnClickListener(new CommodityClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_circle_sharecommodity_item;
    }

    @Override
    protected void setData(int position) {
        super.setData(position);
        if (attachmentContainer.getVisibility() == View.GONE) {
            attachmentContainer.setVisibility(View.VISIBLE);
        }
        
        commodity = (FriendsCircleShareCommodity) circle;
        titleView.setText(commodity.title);
        // The icon URL goes through ChatUtil.toAvatarUrlOrNull, and the default link bitmap shows
        // while it loads.
        snsViewAction.getImageFetcher().loadImage(ChatUtil.toAvatarUrlOrNull(commodity.mainImg), iconView, BitmapUtil.getDefaultLinkBitmap());
        // Any exception while formatting falls back to the sns_commodity_price string with the raw
        // price, so a price that cannot be formatted is still shown.
        try{
            if (Utils.isNegotiated(commodity.price)) {
                priceView.setText("面议");
            } else {
                String price = commodity.price;
                
                String priceStr = getResources().getString(R.string.sns_commodity_price_qb);
                CharSequence result = Utils.formatPriceInQB(getContext(), priceStr, price);
                priceView.setText(result);
            }
        }catch (Exception e){
            priceView.setText(resources.getString(R.string.sns_commodity_price, commodity.price));
        }
    }
}
