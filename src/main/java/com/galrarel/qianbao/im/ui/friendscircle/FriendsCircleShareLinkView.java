/*
 * Shows a feed entry whose attachment is a shared link, adding an icon and a title to the base
 * item. The superclass constructor calls initViews, bindListener and initData. getLayoutId here
 * therefore decides which layout goes into the attachment area, and setData fills that layout from
 * the entry cast to FriendsCircleShareLink.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.friendscircle.FriendsCircleShareLink;
import com.galrarel.qianbao.im.utils.BitmapUtil;

/**
 * Description: 分享链接列表项
 */
public class FriendsCircleShareLinkView extends FriendsCircleView {
	/**
	 * Set by initViews while the superclass constructor runs. These fields keep that value only
	 * because they have no initializer, which would otherwise run afterwards and reset them to
	 * null.
	 */
	private RecyclingImageView itemIcon;
	private TextView titleView;

	public FriendsCircleShareLinkView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FriendsCircleShareLinkView(Context context, ShareCallback snsViewAction, FriendsCircleAdapter circleProvider) {
		super(context, snsViewAction, circleProvider);
	}

	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		itemIcon = (RecyclingImageView) attachmentContainer.findViewById(R.id.img_item_icon);
		titleView = (TextView) attachmentContainer.findViewById(R.id.tv_title);
	}

	@Override
	public void bindListener() {
		super.bindListener();
      attachmentContainer.setOnClickListener(new ShareLinkClickListener(this));
	}

	@Override
	public int getLayoutId() {
		return R.layout.friends_circle_sharelink_item;
	}

	FriendsCircleShareLink shareLink;

	@Override
	protected void setData(int position) {
		super.setData(position);
		if (attachmentContainer.getVisibility() == View.GONE) {
			attachmentContainer.setVisibility(View.VISIBLE);
		}
		// The adapter must hold a FriendsCircleShareLink at this position for this view, or the
		// cast throws ClassCastException.
		shareLink = (FriendsCircleShareLink) circle;
      String url = shareLink.imgUrl;
      snsViewAction.getImageFetcher().loadImage(url, itemIcon, BitmapUtil.getDefaultLinkBitmap());
		titleView.setText(shareLink.title);
	}
}
