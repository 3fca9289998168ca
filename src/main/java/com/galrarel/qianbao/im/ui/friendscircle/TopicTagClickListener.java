/*
 * Click handler shared by the top topic view's tags. The three hot topic slots open
 * SnsTopicFeedActivity for the Topics held in the view's tag. The fourth slot and the container
 * open TopicsActivity, and any other view shows a stay-tuned toast.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.topics.Topics;
import com.galrarel.qianbao.im.ui.topics.TopicsActivity;
import com.galrarel.qianbao.im.utils.ShowUtils;

// 圈子标签点击事件监听器类
final class TopicTagClickListener implements View.OnClickListener {

    final SnsTopTopicView topicView;

    TopicTagClickListener(SnsTopTopicView topicView) {
        super();
        this.topicView = topicView;
    }

    @Override
    public final void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        switch (view.getId()) {
            case R.id.tv_topic1:
            case R.id.tv_topic2:
            case R.id.tv_topic3:
                // 热点话题 1 2 3 ,点击跳转到话题动态页。
                Topics topics = (Topics) view.getTag();
                if (topics != null) {
                    Intent intent = new Intent(topicView.getContext(), com.galrarel.qianbao.im.ui.friendscircle.SnsTopicFeedActivity.class);
                    intent.putExtra("topic", topics);
                    topicView.getContext().startActivity(intent);
                }
                break;

            case R.id.tv_topic4:
            case R.id.hot_topic_container:
                Intent intent1 = new Intent(topicView.getContext(), TopicsActivity.class);
                // The "from" extra records SnsFragment's class name as the caller.
                intent1.putExtra("from", SnsFragment.class.getName());
                topicView.getContext().startActivity(intent1);
                break;

            default:
                ShowUtils.showToast(topicView.getContext(), "敬请期待");
                break;
        }
    }
}
