/*
 * Detail header for a shared commodity feed that shows the item's title and price in the
 * attachment area. After super.setData binds the common fields, setData casts the inherited circle
 * to FriendsCircleShareCommodity, keeps it in commodity, and either shows "面议" or formats the
 * price with R.string.sns_commodity_price_qb through Utils.formatPriceInQB. Taps on the attachment
 * go to SnsShareCommodityClickListener.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareCommodity;
import com.galrarel.qianbao.im.utils.Utils;

public class SnsDetailHeaderShareCommodityView extends SnsDetailHeaderView {

    /**
     * The commodity last bound by setData. It is package-visible, so other classes in the package
     * can read it.
     */
    FriendsCircleShareCommodity commodity;

    private TextView titleView, otherView;

    public SnsDetailHeaderShareCommodityView(Context context) {
        super(context);
    }

    public SnsDetailHeaderShareCommodityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View view) {
        super.initViews(context, view);
        attachmentContainer.setVisibility(View.VISIBLE);
        titleView = (TextView) attachmentContainer.findViewById(R.id.tv_title);
        otherView = (TextView) attachmentContainer.findViewById(R.id.tv_other);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        attachmentContainer.setOnClickListener(new SnsShareCommodityClickListener(this));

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
    protected final void setData(FriendsCircle circle, int position) {
        super.setData(circle, position);
        // The attachment is made visible again if it is GONE at bind time.
        if (attachmentContainer.getVisibility() == View.GONE) {
            attachmentContainer.setVisibility(View.VISIBLE);
        }
        // The cast has no type check, so a circle that is not a FriendsCircleShareCommodity throws
        // ClassCastException here.
        commodity = (FriendsCircleShareCommodity) this.circle;
        titleView.setText(commodity.title);

        // When Utils.isNegotiated accepts the price string, "面议" is shown instead of a number.
        // Otherwise the raw price string and the resource format go to Utils.formatPriceInQB.
        if (Utils.isNegotiated(commodity.price)) {
            otherView.setText("面议");
        } else {
            String price = commodity.price;
            String format = getResources().getString(R.string.sns_commodity_price_qb);
            otherView.setText(Utils.formatPriceInQB(getContext(), format, price));
        }
    }
}
