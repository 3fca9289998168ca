/*
 * Decides where a tap on a feed's comment control in FriendsCircleView leads. A feed that already
 * has comments opens SnsDetailActivity for that feed. A feed with none opens SnsCommentActivity
 * directly to write the first comment. Each path records its own analytics event first.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.Qianbao3Part;

final class FeedCommentClickListener implements View.OnClickListener {
    final FriendsCircleView view;

    FeedCommentClickListener(FriendsCircleView friendsCircleView) {
        this.view = friendsCircleView;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (this.view.circle.commentCount > 0) {
            Qianbao3Part.onEvent(this.view.context, this.view.context.getString(R.string.umeng_string_0003008));
            // The from-type defaults to 1 when no snsViewAction is attached; otherwise the action
            // supplies it.
            int i = 1;
            if (this.view.snsViewAction != null) {
                i = this.view.snsViewAction.getFromType();
            }
            SnsDetailActivity.start(this.view.context, this.view.circle, i, true);
            return;
        }
        Qianbao3Part.onEvent(this.view.context, this.view.context.getString(R.string.umeng_string_0003007));
        Intent intent = new Intent(this.view.context, SnsCommentActivity.class);
        intent.putExtra("feedUuid", this.view.circle.feedUuid);
        this.view.context.startActivity(intent);
    }
}
