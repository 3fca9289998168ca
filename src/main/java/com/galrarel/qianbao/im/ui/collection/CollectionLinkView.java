/*
 * Shows one saved link in the collection list, with its picture, title, description and source.
 * initViews finds the child views once, and bindData fills them from the row's ChatShareLinkMsg on
 * every (re)bind. bindData also keeps that message in linkMsg, so onClick opens the link last
 * bound in HTMLViewerActivity.
 */
package com.galrarel.qianbao.im.ui.collection;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.adapter.CollectionAdapter;
import com.galrarel.qianbao.im.logic.chat.object.ChatShareLinkMsg;
import com.galrarel.qianbao.im.model.collect.SnsCollection;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;

/**
 * Collection row showing a shared link (content type 6, sub type 701); collection.chatMsg must be a
 * ChatShareLinkMsg. Tapping it opens the link, as in the chat.
 */
public class CollectionLinkView extends CollectionView implements View.OnClickListener {
    /**
     * Child views found once in initViews and refilled on each bindData.
     */
    public RecyclingImageView imageView;
    public FrameLayout contentLayout;
    public TextView titleView;
    public TextView descView;
    public TextView sourceView;
    /**
     * Set by bindData so onClick opens the link of the row currently bound to this view.
     */
    private ChatShareLinkMsg linkMsg;

    public CollectionLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectionLinkView(Context context, CollectionAdapter adapter) {
        super(context, adapter);
    }

    @Override
    public void initViews(Context context, View view) {
        super.initViews(context, view);
        contentLayout = (FrameLayout) findViewById(R.id.content);
        imageView = (RecyclingImageView) findViewById(R.id.img);
        titleView = (TextView) findViewById(R.id.title);
        descView = (TextView) findViewById(R.id.desc);
        sourceView = (TextView) findViewById(R.id.source);
    }

    @Override
    public void initData() {
    }

    @Override
    public void bindListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.collection_link;
    }

    /**
     * The cast throws ClassCastException if the row's chatMsg is any other message type, so only
     * link collections may reach this view.
     */
    @Override
    public final void bindData(int position, SnsCollection collection) {
        super.bindData(position, collection);
        linkMsg = (ChatShareLinkMsg) collection.chatMsg;
        // The picture loads through the adapter's shared image fetcher, with adapter.linkIcon
        // passed along as the image to use for this link.
        adapter.getImageFetcher().loadImage(linkMsg.imgUrl, imageView, adapter.linkIcon);
        // An empty title hides the title view so the description moves up.
        if (!TextUtils.isEmpty(linkMsg.title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(linkMsg.title);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // With no description, the url is shown in its place.
        descView.setText(!TextUtils.isEmpty(linkMsg.description) ? linkMsg.description : linkMsg.url);
        // A missing source hides its view; a present one is set and shown again, since a recycled
        // row may have hidden it.
        if (TextUtils.isEmpty(linkMsg.source)) {
            sourceView.setVisibility(View.GONE);
        } else {
            sourceView.setText(linkMsg.source);
            sourceView.setVisibility(View.VISIBLE);
        }
        // Like the picture rows: tappable only outside edit mode and in mode 1.
        if (!adapter.isEditMode() && adapter.getMode() == 1) {
            contentLayout.setOnClickListener(this);
            contentLayout.setForeground(getContext().getResources().getDrawable(
                    R.drawable.collection_page_item_selector));
        } else {
            // setOnClickListener(null) does not reset clickable, so clickable is cleared here.
            // Otherwise the layout would still take the press after turning tappable on for an
            // earlier bind.
            contentLayout.setOnClickListener(null);
            contentLayout.setClickable(false);
            contentLayout.setForeground(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores taps until a link with a url has been bound.
        if (linkMsg == null || TextUtils.isEmpty(linkMsg.url)) {
            return;
        }
        Intent intent = new Intent(getContext(), HTMLViewerActivity.class);
        intent.putExtra("url", linkMsg.url);
        getContext().startActivity(intent);
    }
}
