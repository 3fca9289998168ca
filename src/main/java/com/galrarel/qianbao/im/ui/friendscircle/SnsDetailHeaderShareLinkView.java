/*
 * Detail header for a shared link feed that shows the link's image and title in the attachment
 * area. setData calls the base binding, casts the circle argument to FriendsCircleShareLink,
 * stores it in link, and asks the hosting activity's image fetcher to load imgUrl into iconView,
 * with BitmapUtil.getDefaultLinkBitmap() as the default bitmap. Taps on the attachment go to
 * SnsShareLinkClickListener.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircle;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareLink;
import com.galrarel.qianbao.im.utils.BitmapUtil;

/**
 * 分享链接消息
 */
public class SnsDetailHeaderShareLinkView extends SnsDetailHeaderView {

    private RecyclingImageView iconView;
    private TextView titleView;

    /**
     * The link last bound by setData. It is package-visible for other classes in the package.
     */
    FriendsCircleShareLink link;

    public SnsDetailHeaderShareLinkView(Context context) {
        super(context);
    }

    public SnsDetailHeaderShareLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initViews(Context context, View view) {
        super.initViews(context, view);
        // Unlike the other share headers, initViews does not force the attachment visible; setData
        // does that at bind time.
        iconView = (RecyclingImageView)attachmentContainer.findViewById(R.id.img_item_icon);
        titleView = (TextView)attachmentContainer.findViewById(R.id.tv_title);
    }

    @Override
    public void bindListener() {
        super.bindListener();
        attachmentContainer.setOnClickListener(new SnsShareLinkClickListener(this));
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.friends_circle_sharelink_item;
    }


    @Override
    protected final void setData(FriendsCircle circle, int position) {
        super.setData(circle, position);
        if (attachmentContainer.getVisibility() == View.GONE) {
            attachmentContainer.setVisibility(View.VISIBLE);
        }
        // Casts the method parameter, not the inherited field, and throws ClassCastException for
        // any other FriendsCircle subtype.
        link = (FriendsCircleShareLink) circle;
        String imgUrl = link.imgUrl;
        // Relies on the inherited activity being set, because the image fetcher comes from it.
        activity.getImageFetcher().loadImage(imgUrl, iconView, BitmapUtil.getDefaultLinkBitmap());
        titleView.setText(link.title);
    }
}
