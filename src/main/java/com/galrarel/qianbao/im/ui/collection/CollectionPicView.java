/*
 * Renders a picture item in the collection list. The base constructor inflates collection_image
 * and fills the shared header. bindData loads the message's web URL into the image and makes the
 * content area clickable only outside edit mode when the adapter mode is 1.
 */
package com.galrarel.qianbao.im.ui.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.CollectionAdapter;
import com.galrarel.qianbao.im.logic.chat.object.ChatPicMsg;
import com.galrarel.qianbao.im.model.collect.SnsCollection;

public class CollectionPicView extends CollectionView {
    public RecyclingImageView imageView;
    public FrameLayout contentLayout;
    
    public CollectionPicView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }
    
    public CollectionPicView(Context context, CollectionAdapter adapter) {
	super(context, adapter);
    }
    
    @Override
    public void initViews(Context context, View view) {
	super.initViews(context, view);
	contentLayout = (FrameLayout) findViewById(R.id.content);
	// This runs from the CollectionView constructor, before this class's constructor body; the
	// fields have no initializers, so these assignments are kept.
	imageView = (RecyclingImageView) findViewById(R.id.img);
    }
    
    @Override
    public void initData() {
    }
    
    @Override
    public void bindListener() {
    }
    
    @Override
    public int getLayoutId() {
	return R.layout.collection_image;
    }

    @Override
	public final void bindData(int position, SnsCollection collection) {
	super.bindData(position, collection);
	// Any message type other than ChatPicMsg in chatMsg throws ClassCastException here.
	ChatPicMsg msg = (ChatPicMsg) collection.chatMsg;
	adapter.getImageFetcher().loadImage(msg.webUrl, imageView,
		adapter.linkIcon);
	if (!adapter.isEditMode() && adapter.getMode() == 1) {
	     contentLayout.setOnClickListener(new CollectionPicClickListener(this, msg));
	     contentLayout.setForeground(
		getContext().getResources().getDrawable(
			    R.drawable.collection_page_item_selector));
	} else {
	    // Rows are reused across positions, so clicks and the foreground are turned off here
	    // instead of keeping a previous item's state.
	    contentLayout.setClickable(false);
	    contentLayout.setForeground(null);
	}
    }
}
