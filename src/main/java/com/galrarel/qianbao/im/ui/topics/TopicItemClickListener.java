/*
 * Handles a tap on a topic row in TopicsActivity, acting on the calling screen recorded in
 * fromClassName. When the caller is FriendsCircleShareActivity, the chosen topic is returned as
 * the result and the activity closes. When the caller is SnsFragment, the topic's feed opens in
 * SnsTopicFeedActivity. Any other caller, including a null one, gets no action.
 */
package com.galrarel.qianbao.im.ui.topics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galrarel.qianbao.im.model.topics.Topics;
import com.galrarel.qianbao.im.ui.friendscircle.FriendsCircleShareActivity;
import com.galrarel.qianbao.im.ui.friendscircle.SnsFragment;
import com.galrarel.qianbao.im.ui.friendscircle.SnsTopicFeedActivity;

final class TopicItemClickListener implements AdapterView.OnItemClickListener {
    final TopicsActivity activity;

    TopicItemClickListener(TopicsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The item is read through the parent's adapter, so the cast relies on that adapter
        // holding Topics objects.
        Topics topic = (Topics)parent.getAdapter().getItem(position);
        if(FriendsCircleShareActivity.class.getName().equals(this.activity.fromClassName)) {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("topic", topic);
            // The caller receives the chosen topic in the "topic"
            // extra.
            this.activity.setResult(Activity.RESULT_OK, resultIntent);
            this.activity.finish();
        }

        if(SnsFragment.class.getName().equals(this.activity.fromClassName)) {
            // The feed screen gets the topic under the same "topic" key that the share result
            // uses.
            Intent feedIntent = new Intent(this.activity.mContext, SnsTopicFeedActivity.class);
            feedIntent.putExtra("topic", topic);
            this.activity.startActivity(feedIntent);
        }

    }
}
