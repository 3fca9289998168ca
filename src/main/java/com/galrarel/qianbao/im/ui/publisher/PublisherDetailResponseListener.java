/*
 * Handles the publisher detail response: it hides the waiting dialog, then takes the user from the
 * response data and stores it on the activity. When that user is absent, the locally stored
 * publisher for the activity's account id is marked unsubscribed. A one-button prompt then says
 * the account has stopped service, and dismissing it closes the activity. Otherwise the publisher
 * is shown and saved, and its notification switch is copied into the thread settings.
 */
package com.galrarel.qianbao.im.ui.publisher;

import com.android.volley.Request;
import com.android.volley.Response;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.logic.chat.ThreadSettingsDao;
import com.galrarel.qianbao.im.logic.publisher.PublisherDao;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.model.publisher.PublisherDetails;
import com.galrarel.qianbao.im.views.MyPromptDialog;

/**
 * 公众号详情页面响应
 */
final class PublisherDetailResponseListener implements Response.Listener {
	final PublisherDetailActivity activity;

	PublisherDetailResponseListener(PublisherDetailActivity publisherDetailActivity) {
		this.activity = publisherDetailActivity;
	}

	public final void onResponse(Request arg3, Object arg4) {
		PublisherDetails tempPublisher = (PublisherDetails) arg4;
		this.activity.hideWaitingDialog();
		this.activity.publisher = tempPublisher.getData().getUser();
		if (activity.publisher == null) {
			PublisherDao.getInstance().savePublisher(this.activity.publisher);
			Publisher p = PublisherDao.getInstance().getPublisherByAccountId(this.activity.accountId);
			if (p != null) {
				p.setSubscribed(0);
				PublisherDao.getInstance().savePublisher(p);
			}
			MyPromptDialog dialog = new MyPromptDialog(this.activity.mContext);
			dialog.setButtonVisiableModel(1);
			dialog.setTitle("提示");
			dialog.setCanceledOnTouchOutside(false);
			dialog.SetTitleIcon(R.drawable.conform_head_icon);
			dialog.setMsg("该公众号停止服务");
			dialog.setClickListener(new PublisherPromptDialogListener(this));
			dialog.showDialog();
			return;
		} else {
			this.activity.showPublisher(this.activity.publisher);
			PublisherDao.getInstance().savePublisher(this.activity.publisher);
			// The chat key is built from the account id with the fixed arguments 3 and 0. It is
			// kept on the activity and used right away as the key for the notification setting.
			this.activity.chatKey = ChatUtil.buildChatKey(this.activity.accountId, 3, 0);
			ThreadSettingsDao.getInstance().setMsgNotificationSwitch(this.activity.chatKey,
					this.activity.publisher.getNotificationSwitch());
		}
	}
}
