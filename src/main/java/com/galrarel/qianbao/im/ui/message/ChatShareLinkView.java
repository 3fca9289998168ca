/*
 * Base for share-link message views: it shows an icon, an optional title, a description that falls
 * back to the url, and an optional source, and it opens the link in a web activity on tap.
 * initViews finds the child views, bindListener makes the content container handle clicks and long
 * clicks, and bindMessage fills the views after the parent has bound the message. Messages with
 * subType 705 open in BaseHtmlActivity and get a delete-only menu. Others open in
 * HTMLViewerActivity, or in CommunityHTMLViewerActivity when the url host is the community domain
 * or one of its subdomains.
 */
package com.galrarel.qianbao.im.ui.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.object.ChatMsg;
import com.galrarel.qianbao.im.logic.chat.object.ChatShareLinkMsg;
import com.galrarel.qianbao.im.model.dialog.DialogItemContent;
import com.galrarel.qianbao.im.ui.BaseHtmlActivity;
import com.galrarel.qianbao.im.ui.community.CommunityHTMLViewerActivity;
import com.galrarel.qianbao.im.ui.set.HTMLViewerActivity;
import com.galrarel.qianbao.im.utils.BitmapUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 分享链接模板基类
 * 
 */
public abstract class ChatShareLinkView extends ChatView {
	protected LinearLayout contentContainer3;
	private RecyclingImageView iconView;
	private TextView titleView;
	private TextView descView;
	private TextView sourceView;

	private ChatShareLinkMsg linkMsg;

	public ChatShareLinkView(Context context, ChatMsgAdapter adapter) {
        super(context, adapter);
    }

	public ChatShareLinkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

	@Override
	public void initViews(Context context, View view) {
		super.initViews(context, view);
		this.contentContainer3 = ((LinearLayout) findViewById(R.id.content_container)); 
		this.iconView = ((RecyclingImageView) findViewById(R.id.img_icon));
		this.titleView = ((TextView) findViewById(R.id.tv_title));
		this.descView = ((TextView) findViewById(R.id.tv_des));
		this.sourceView = ((TextView) findViewById(R.id.tv_source));
	}

	@Override
	public void bindListener() {
		super.bindListener();
		contentContainer3.setOnClickListener(this);
		contentContainer3.setOnLongClickListener(this);
	}

	@Override
	public void initData() {
		super.initData();
	}

	@Override
	public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);

		// A subType 705 link is opened with only the url extra, without the user or channel
		// extras.
		if (this.msg.subType == 705) {
			Intent intent = new Intent(this.activity, BaseHtmlActivity.class);
			intent.putExtra("url", this.linkMsg.url);
			this.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(this.activity, HTMLViewerActivity.class);
			// If the url is malformed, the stack trace is printed and the intent stays on
			// HTMLViewerActivity with the url still passed.
			try {
				URL url = new URL(linkMsg.url);
				String host = url.getHost();
				if (isCommunityHost(host))
					intent = new Intent(this.activity, CommunityHTMLViewerActivity.class);
			} catch (MalformedURLException e) {
				e.printStackTrace();
			}
			intent.putExtra("url", this.linkMsg.url);
			intent.putExtra("userId", this.msg.userID);
			// msgChannel 0 maps to sourceChannel 1, and any other channel maps to 0.
			if (this.msg.msgChannel == 0)
				intent.putExtra("sourceChannel", 1);
			else
				intent.putExtra("sourceChannel", 0);
			this.activity.startActivity(intent);
		}
	}

	private static boolean isCommunityHost(String host) {
		if (host == null)
			return false;
		String domain = "community-site.example";
		// Lower-casing with Locale.US keeps the comparison independent of the device locale.
		String h = host.toLowerCase(Locale.US);
		// For example, Shop.Community-Site.Example matches through the suffix, while
		// xcommunity-site.example does not, because the dot is required.
		return h.equals(domain) || h.endsWith("." + domain);
	}

	@Override
	protected final void bindMessage(int position, ChatMsg msg) {
		super.bindMessage(position, msg);
		// This reads this.msg after the parent's bindMessage, so it depends on that call running
		// first.
		this.linkMsg = ((ChatShareLinkMsg) this.msg);
		String imgUrl = this.linkMsg.imgUrl;
		this.activity.getImageFetcher().loadImage(imgUrl, this.iconView, BitmapUtil.getDefaultBitmap());
		// An empty title hides the title view, so no earlier title is left showing.
		if (!TextUtils.isEmpty(this.linkMsg.title)) {
			this.titleView.setVisibility(View.VISIBLE);
			this.titleView.setText(this.linkMsg.title);
		} else {
			this.titleView.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(this.linkMsg.description)) {
			this.descView.setText(this.linkMsg.description);
		} else {
			this.descView.setText(this.linkMsg.url);
		}

		if (TextUtils.isEmpty(this.linkMsg.source)) {
			this.sourceView.setVisibility(View.GONE);
		} else {
			this.sourceView.setText(this.linkMsg.source);
			this.sourceView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected final List<DialogItemContent> buildMenuItems() {
		List<DialogItemContent> list = new ArrayList<DialogItemContent>();
		if (this.msg.subType == 705) {
			DialogItemContent item = new DialogItemContent();
			item.item_content = getResources().getString(R.string.chat_delete);
			list.add(item);
		} else {
			// Every subType other than 705 uses the parent's menu.
			list = super.buildMenuItems();
		}
		return list;
	}
}
