/*
 * Header view built in code: it inflates its layout into itself, gives the three topic slots, the
 * "more" entry and the row container one tag listener, and gives the tip its own listener. The
 * new-comment count arrives by local broadcast, and the receiver is registered only while the view
 * is attached to a window. setData fills the slots from the topic list, and showMsgTip turns
 * msgCount into the tip's text and visibility.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.topics.Topics;

import java.util.List;

/**
 * Header of the feed list: up to three recommended topics and "更多话题", and the tip with the
 * number of new comments on the user's feeds (a tap opens them).
 */
public class SnsTopTopicView extends LinearLayout {

    /**
     * Kept package-visible so the click listeners, which receive this view, can reach it.
     */
    final ShareCallback callback;
    final TextView msgTipView;
    private final View hotTopicContainer;
    /**
     * Fixed at three slots; topics after the third are not shown.
     */
    private final TextView[] topicViews = new TextView[3];
    /**
     * Zero hides the tip.
     */
    private int msgCount;

    private final BroadcastReceiver badgeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Badge broadcasts meant for other tabs are ignored.
            if (!SnsFragment.class.getName().equals(intent.getStringExtra("fragment_name"))) {
                return;
            }
            // The count is taken only when the badge is meant to be visible, e.g. visibility GONE
            // with count 5 gives 0 and hides the tip.
            msgCount = intent.getIntExtra("visibility", View.GONE) == View.VISIBLE ? intent.getIntExtra("count", 0) : 0;
            showMsgTip();
        }
    };

    public SnsTopTopicView(Context context, ShareCallback callback) {
        super(context);
        this.callback = callback;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.sns_top_topic_view, this, true);
        msgTipView = (TextView) findViewById(R.id.sns_msg_tip);
        hotTopicContainer = findViewById(R.id.hot_topic_container);
        topicViews[0] = (TextView) findViewById(R.id.tv_topic1);
        topicViews[1] = (TextView) findViewById(R.id.tv_topic2);
        topicViews[2] = (TextView) findViewById(R.id.tv_topic3);
        TopicTagClickListener tagListener = new TopicTagClickListener(this);
        for (TextView v : topicViews) {
            v.setOnClickListener(tagListener);
        }
        findViewById(R.id.tv_topic4).setOnClickListener(tagListener);
        hotTopicContainer.setOnClickListener(tagListener);
        msgTipView.setOnClickListener(new JumpUserMsgClickListener(this));
        // The count starts at 0, so the tip starts hidden.
        showMsgTip();
    }

    /** Shows the recommended topics; null or empty hides the row. */
    public final void setData(List<Topics> topics) {
        if (topics == null || topics.isEmpty()) {
            hotTopicContainer.setVisibility(GONE);
            return;
        }
        hotTopicContainer.setVisibility(VISIBLE);
        for (int i = 0; i < topicViews.length; i++) {
            // Example: with two topics, slots 0 and 1 show "#name#" and slot 2 is hidden with its
            // tag cleared.
            if (i < topics.size()) {
                topicViews[i].setVisibility(VISIBLE);
                topicViews[i].setText("#" + topics.get(i).name + "#");
                // The tag carries the Topics object to the shared click listener.
                topicViews[i].setTag(topics.get(i));
            } else {
                topicViews[i].setVisibility(GONE);
                topicViews[i].setTag(null);
            }
        }
    }

    private void showMsgTip() {
        if (msgCount > 0) {
            msgTipView.setText(getContext().getString(R.string.sns_new_msg_tip, msgCount));
            msgTipView.setVisibility(VISIBLE);
        } else {
            msgTipView.setVisibility(GONE);
        }
    }

    /**
     * Only the count is reset; the tip's visibility changes the next time showMsgTip runs.
     */
    static void clearMsgTip(SnsTopTopicView view) {
        view.msgCount = 0;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The action must match the tab-badge broadcast, or no count ever arrives.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(badgeReceiver,
                new IntentFilter("SET_TAB_INDITACTOR_VISIBILITY"));
    }

    @Override
    protected void onDetachedFromWindow() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(badgeReceiver);
        super.onDetachedFromWindow();
    }
}
