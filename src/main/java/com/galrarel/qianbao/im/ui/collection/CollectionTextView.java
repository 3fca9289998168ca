/*
 * Renders a text message item in the collection list. The base class inflates collection_text and
 * fills the shared header, and bindData writes the message content into the title view.
 */
package com.galrarel.qianbao.im.ui.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.CollectionAdapter;
import com.galrarel.qianbao.im.logic.chat.object.ChatTextMsg;
import com.galrarel.qianbao.im.model.collect.SnsCollection;

public class CollectionTextView extends CollectionView {
	public RecyclingImageView imageView;
	public FrameLayout contentLayout;
	public TextView titleView;

	public CollectionTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CollectionTextView(Context context, CollectionAdapter adapter) {
		super(context, adapter);
	}

	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		contentLayout = (FrameLayout) findViewById(R.id.content);
		imageView = (RecyclingImageView) findViewById(R.id.img);
		// This runs inside the CollectionView constructor; these fields have no initializers, so
		// the references set here are kept.
		titleView = (TextView) findViewById(R.id.title);
	}

	@Override
	public void initData() {
	}

	@Override
	public void bindListener() {
	}

	@Override
	public int getLayoutId() {
		return R.layout.collection_text;
	}

	@Override
	public final void bindData(int position, SnsCollection collection) {
		super.bindData(position, collection);
		// chatMsg must be a ChatTextMsg, or this cast throws ClassCastException.
		ChatTextMsg msg = (ChatTextMsg) collection.chatMsg;
		titleView.setText(msg.content);
	}
}
