/*
 * Click handler that opens SnsCommentActivity for the feed shown in the detail screen, handing
 * over its uuid under the "feedUuid" extra.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class CommentButtonClickListener implements View.OnClickListener {

    final SnsDetailActivity activity;

    CommentButtonClickListener(SnsDetailActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        Intent commentIntent = new Intent(activity.mContext, SnsCommentActivity.class);
        // Reads activity.feed when the click happens, so the feed must already be loaded by then.
        commentIntent.putExtra("feedUuid",  activity.feed.feedUuid);
        activity.startActivity(commentIntent);
    }
}
