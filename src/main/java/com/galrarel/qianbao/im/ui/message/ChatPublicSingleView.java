/*
 * Shows a public-account message with one picture, a title, a digest and a category line, and
 * turns it into a share-link message when a session is opened with it. initViews lets the parent
 * record the activity, inflates pub_message into this view and finds the child views. bindMessage
 * then fills those views and loads the picture with the size suffix the parent builds in initData,
 * so both must have run first. Taps go to a ChatPublicSingleClickListener set in bindListener.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsgFactory;
import com.galrarel.qianbao.im.logic.chat.object.ChatPublicSingleMsg;
import com.galrarel.qianbao.im.utils.BitmapUtil;

/**
 * 单图文公众号模板
 * 
 */
public class ChatPublicSingleView extends ChatPublicView {
	ChatPublicSingleMsg singleMsg;
	private TextView digestView;

	public ChatPublicSingleView(Context context, ChatMsgAdapter adapter) {
		super(context, adapter);
	}

	public ChatPublicSingleView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void initViews(Context context, View parent) {
		super.initViews(context, parent);
        // With this view as the root, the layout is attached to it and the returned view is this
        // view, so the lookups below search the inflated children.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this);
        timeLineLayout = view.findViewById(R.id.chat_time_line_layout);
        timeLineText = (TextView) view.findViewById(R.id.chat_tv_timeline);
		this.pictureView = (RecyclingImageView) view.findViewById(R.id.img);
		this.titleView = (TextView) view.findViewById(R.id.title);
		this.dateView = (TextView) view.findViewById(R.id.date);
		this.digestView = (TextView) view.findViewById(R.id.digest);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void bindListener() {
		setOnClickListener(new ChatPublicSingleClickListener(this));
		setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
        // Only reports the click to the tracing agent; the view's own click listener is the one
        // set in bindListener.
        NBSEventTrace.onClickEvent(v);
	}

	@Override
	protected int getTemplateLayoutId() {
		return 0;
	}

	@Override
	public int getLayoutId() {
		return R.layout.pub_message;
	}

	@Override
	protected final void bindMessage(int position, ChatMsg msg) {
		// The cast throws ClassCastException if any other message type is bound to this view.
		this.singleMsg = ((ChatPublicSingleMsg) msg);
		this.position = position;
		this.msg = msg;
		
		updateTimeLine(position);

		setTag(this.singleMsg.url);
		
		this.titleView.setText(this.singleMsg.title);
		// An empty digest clears the text, so a recycled view never keeps the digest of an
		// earlier message.
		if (!TextUtils.isEmpty(this.singleMsg.digest))
			this.digestView.setText(Html.fromHtml(this.singleMsg.digest)); 
		else
			this.digestView.setText("");
		// The date view is filled with the message's content category.
		this.dateView.setText(this.singleMsg.contentCategory);
		
		String pictureUrl = this.singleMsg.imgUrl + this.imageParams;
		this.activity.getImageFetcher().loadImage(pictureUrl, this.pictureView, BitmapUtil.getDefaultBitmap());
	}

	@Override
	protected final void openSession(ChatMsg msg) {
		ChatPublicSingleMsg publicMsg = (ChatPublicSingleMsg) msg;
		String description = publicMsg.digest;
		// An empty digest makes the url the share description, and the fourth argument of the
		// share message is passed as null.
		if (TextUtils.isEmpty(description))
			description = publicMsg.url;

		super.openSession(ChatMsgFactory.createShareLinkMsg(publicMsg.title,
				publicMsg.imgUrl, publicMsg.url, null, description));
	}
}
