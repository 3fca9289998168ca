/*
 * Binds a list of LiveTopic into rows that show the topic name, wrapped as "# name #", above its
 * description. The adapter keeps the caller's list reference instead of a copy, so changes to that
 * list show up only after notifyDataSetChanged.
 */
package com.galrarel.qianbao.im.ui.live.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.LiveTopic;

import java.util.ArrayList;

public final class TopicListAdapter extends BaseAdapter {

    /**
     * Holds the two TextViews of a row, so recycled rows skip findViewById.
     */
    public static final class TopicViewHolder {
        public TextView topicName;
        public TextView descText;
    }

    private Context context;
    private ArrayList<LiveTopic> topics;

    public TopicListAdapter(Context context, ArrayList<LiveTopic> topics) {
        this.context = context;
        this.topics = topics;
    }

    @Override
    public int getCount() {
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return getTopic(position);
    }

    public LiveTopic getTopic(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new TopicViewHolder();
            // Inflating with a null parent means the layout's root gets no layout params from the
            // ListView at inflation time.
            convertView = View.inflate(context, R.layout.item_live_topic, null);
            viewHolder.topicName = (TextView) convertView.findViewById(R.id.tv_topic);
            viewHolder.descText = (TextView) convertView.findViewById(R.id.tv_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TopicViewHolder) convertView.getTag();
        }

        LiveTopic topic = getTopic(position);
        // Example: a topic named "Music" is shown as "# Music #".
        viewHolder.topicName.setText("# " + topic.getName() + " #");
        viewHolder.descText.setText(topic.getDescription());
        return convertView;
    }

}
