/*
 * Delivers a topic's live list from TopicPresenter.loadTopicLives to its listener.
 */
package com.galrarel.qianbao.im.ui.live.chat;

import com.galrarel.qianbao.im.model.live.LiveList;
import com.galrarel.qianbao.im.ui.live.request.LiveCallback;
import com.galrarel.qianbao.im.utils.Utils;

final class TopicListCallback
	implements LiveCallback<LiveList>
{

	final TopicPresenter presenter;

	TopicListCallback(TopicPresenter presenter)
	{
		this.presenter = presenter;
	}

	@Override
	public final void onSuccess(LiveList result)
	{
		// There is no null check, so the presenter's listener and context must still be set when
		// the reply arrives.
		presenter.listener.onLiveListLoaded(result.getData());
	}

	@Override
	public final void onError(com.android.volley.VolleyError error)
	{
		// Clears the loading state started in loadTopicLives before showing the error.
		presenter.listener.hideLoading();
		Utils.showError(presenter.context, error);
	}
}
