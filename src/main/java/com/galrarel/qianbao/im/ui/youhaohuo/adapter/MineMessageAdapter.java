/*
 * Lists the user's messages with title, content, time, an unread dot and an optional underlined
 * link. Each bind attaches two listeners that call the same OnMessageClickListener with the bound
 * position and message. A row tap passes isLink false, and a link tap passes true. No callback
 * happens while no listener is set.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.ui.youhaohuo.model.MineMessageInfo;

import java.util.List;

public final class MineMessageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MineMessageInfo> messages;
    private LayoutInflater inflater;
    OnMessageClickListener listener;

    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;
    }

    public MineMessageAdapter(Context context, List<MineMessageInfo> messages) {
        this.context = context;
        this.messages = messages;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MineMessageViewHolder viewHolder = (MineMessageViewHolder) holder;
        MineMessageInfo message = messages.get(position);
        viewHolder.title.setText(message.getMessageTitle());
        viewHolder.content.setText(message.getMessageContent());
        viewHolder.time.setText(message.getCreateTime());
        // The dot shows only for status 0; any other status value hides it.
        viewHolder.redDot.setVisibility(message.getMessageStatus() == 0 ? View.VISIBLE : View.GONE);
        // TextUtils.isEmpty treats null as empty, so a missing URL also hides the link.
        viewHolder.link.setVisibility(TextUtils.isEmpty(message.getMessageUrl()) ? View.GONE : View.VISIBLE);
        // The label is a fixed string set on every bind, whether or not the link is visible.
        viewHolder.link.setText("\u70b9\u51fb\u67e5\u770b\u7ed3\u679c>");
        // setFlags replaces the paint's entire flag set with the underline flag alone; repeating
        // it on every bind has the same effect each time.
        viewHolder.link.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // Both listeners keep the bind-time position and message; a tap on the visible link goes
        // to the link's own listener.
        viewHolder.itemView.setOnClickListener(new MineMessageItemClickListener(this, position, message));
        viewHolder.link.setOnClickListener(new MineMessageLinkClickListener(this, position, message));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.stuff_item_mine_message, parent, false);
        return new MineMessageViewHolder(itemView);
    }

    final class MineMessageViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private TextView content;
        private TextView time;
        private TextView link;
        private ImageView redDot;

        public MineMessageViewHolder(View itemView) {
            super(itemView);

            redDot = (ImageView) itemView.findViewById(R.id.iv_red);
            title = (TextView) itemView.findViewById(R.id.tv_title);
            time = (TextView) itemView.findViewById(R.id.tv_time);
            content = (TextView) itemView.findViewById(R.id.tv_content);
            link = (TextView) itemView.findViewById(R.id.tv_link);
        }
    }

    public interface OnMessageClickListener {
        void onMessageClick(int position, MineMessageInfo message, boolean isLink);
    }
}
