/*
 * Loads the live rooms of one topic, and the banner list, for a fragment. The fragment's activity
 * is used as the context.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.model.live.LiveTopic;
import com.galrarel.qianbao.im.ui.live.request.LiveApi;
import com.galrarel.qianbao.im.ui.live.callback.LiveListCallback;
import com.galrarel.qianbao.im.ui.main.BaseFragment;

public final class TopicPresenter extends LiveBaseHelper
{

	LiveListCallback listener;
	private LiveTopic topic;
	private int page;

	public TopicPresenter(BaseFragment basefragment, LiveListCallback listener, LiveTopic topic)
	{
		super(basefragment.getActivity());
		page = 1;
		this.listener = listener;
		this.topic = topic;
	}

	public final void loadTopicLives()
	{
		LiveApi.roomList(topic.getId(), topic.getType()).send(new TopicListCallback(this));
		// showLoading is called after send; on error, TopicListCallback calls hideLoading.
		listener.showLoading();
	}

	public final void loadTopicCategories()
	{
		LiveApi.bannerList().send(new BannerLoadCallback(this));
	}
}
