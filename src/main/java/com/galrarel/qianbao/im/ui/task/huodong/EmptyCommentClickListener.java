/*
 * Handles the empty comment view's buttons: the no-data button opens the comment composer for this
 * activity, and the load-fail button does nothing.
 */
package com.galrarel.qianbao.im.ui.task.huodong;

import android.view.View;

import com.galrarel.qianbao.im.ui.task.comment.TaskSendCommentActivity;
import com.galrarel.qianbao.im.views.EmptyViewLayout;

final class EmptyCommentClickListener implements EmptyViewLayout.ButtonClickListener {

	EmptyCommentClickListener(HuodongDetailActivity820 activity) {
		this.activity = activity;
	}

	final HuodongDetailActivity820 activity;

	@Override
	public final void noDataClickListener(View v) {
		// A legacy activity passes an empty type string; any other passes "huodong".
		TaskSendCommentActivity.launch(activity, activity.activityId, activity.isLegacyActivity() ? "" : "huodong");
	}

	@Override
	public final void loadFailClickListener(View v) {
	}

}
