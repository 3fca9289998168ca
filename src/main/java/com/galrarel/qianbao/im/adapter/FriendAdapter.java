/*
 * Binds Friend items to friend_item rows, caching each row's subviews in a ViewHolder stored as
 * the view tag. Each row shows an avatar loaded through a Fresco controller and a display name
 * that Utils.getUserShowName picks from remark name, nickname and phone. An initial-letter header
 * appears only when the initial differs from the previous item's, so the list must be sorted by
 * initial for the headers to group rows. Tapping the avatar goes through FriendClickListener,
 * which reads this adapter's activity field.
 */
package com.galrarel.qianbao.im.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.List;

public class FriendAdapter extends ArrayListAdapter<Friend> {
    private String logTag = FriendAdapter.class.getSimpleName();
    Activity activity;
    private LayoutInflater inflater;
    private boolean showSectionHeaders = true;

    public FriendAdapter(Activity activity, List<Friend> friends) {
        super(activity, R.layout.friend_item, friends);
        this.activity = activity;
        this.inflater = activity.getLayoutInflater();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // Inflation and the findViewById lookups happen only when no recycled view is passed in;
        // recycled rows reuse the holder from their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.friend_item, null);

            ViewHolder holder = new ViewHolder();
            holder.avatar = (SimpleDraweeView) view
                    .findViewById(R.id.iv_friend_head);
            holder.initialLabel = (TextView) view
                    .findViewById(R.id.tv_pinyin_title);
            holder.nameLabel = (TextView) view.findViewById(R.id.tv_friends_name);
            holder.otherLabel = (TextView) view
                    .findViewById(R.id.tv_friends_other);
            view.setTag(holder);
        }

        final ViewHolder holder = (ViewHolder) view.getTag();
        // Set the data for this view.
        Friend friend = this.getItem(position);
        holder.avatar.setController(FrescoImageControllerFactory.staticInstance(friend.avatarUrl));
        // A new listener is attached on each bind so that a recycled row opens the friend it now
        // shows rather than the one it showed before.
        holder.avatar.setOnClickListener(new FriendClickListener(this, friend));
        holder.nameLabel.setText(Utils.getUserShowName(new String[]{friend.remarkName, friend.nickName, friend.phone}));

        // Check if we need to show the header row
        String header = friend.getInitial();
        // Row 0 keeps the empty string and so always shows its header. Example: initials A, A, B
        // show headers on rows 0 and 2 only.
        String lastHeader = "";
        if (position > 0) {
            lastHeader = this.getItem(position - 1).getInitial();
        }
        if (showSectionHeaders
                && (lastHeader.equals("") || !lastHeader.equals(header))) {
            holder.initialLabel.setVisibility(View.VISIBLE);
            holder.initialLabel.setText(header);

        } else {
            holder.initialLabel.setVisibility(View.GONE);
        }
        // The description label is hidden on every row.
        holder.otherLabel.setVisibility(View.GONE);

        return view;
    }

    final class ViewHolder {
        public SimpleDraweeView avatar;
        /**
         * 朋友首字母
         */
        public TextView initialLabel;
        /**
         * 朋友名字
         */
        public TextView nameLabel;
        /**
         * 朋友描述
         */
        public TextView otherLabel;

    }
}
