/*
 * Search results adapter over a mixed list of Friend, GroupChatInfo and Publisher items, drawn in
 * one row layout with a section header. Each row picks its avatar, highlighted name and optional
 * description from the item's class, then shows the header only when its section title differs
 * from that of the item just above. Results therefore have to be grouped by kind in the list for
 * each section to get a single header. filter sets the keyword and empties the rows before a new
 * search fills them, while setKeyword only changes the highlighting of rows drawn afterwards.
 */
package com.galrarel.qianbao.im.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.logic.chat.ChatUtil;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.model.groupchat.GroupChatInfo;
import com.galrarel.qianbao.im.model.publisher.Publisher;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.HashMap;

/**
 * 搜索联系人界面List
 */
public final class SearchFriendAdapter extends ArrayListAdapter<Object> {
    private LayoutInflater inflater;
    private String keyword;
    /**
     * When false, no row shows a section header.
     */
    private boolean showTitle = true;
    /**
     * Row position to section title, filled as rows are drawn and emptied by filter; header
     * choices read titleOf instead of this map.
     */
    private HashMap<Integer, String> titles = new HashMap<Integer, String>();

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /** A new search: the keyword to highlight, and the old results and their headers dropped. */
    public final void filter(String keyword) {
        this.keyword = keyword;
        titles.clear();
        clear();
    }

    public SearchFriendAdapter(Activity context) {
        super(context, R.layout.search_friend_item);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {

        FriendViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_friend_item, null);
            holder = new FriendViewHolder();
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_friend_head);
            holder.pinyinTitle = (TextView) convertView.findViewById(R.id.tv_pinyin_title);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_friends_name);
            holder.otherText = (TextView) convertView.findViewById(R.id.tv_friends_other);
            convertView.setTag(holder);
        } else {
            holder = (FriendViewHolder) convertView.getTag();
        }

        holder = (FriendViewHolder) convertView.getTag();
        Object obj = getItem(position);
        // Items of any other class keep this empty title.
        String title = "";
        if (obj instanceof Friend) {
            title = "联系人";
            Friend friend = (Friend) obj;
            holder.avatar.setController(FrescoImageControllerFactory.staticInstance(ChatUtil.toThumbUrl(friend.avatarUrl)));
            // The shown name comes from Utils.getUserShowName given remark name, nickname and
            // phone in that argument order, and keyword matches in it are highlighted.
            String showName = Utils.getUserShowName(new String[]{friend.remarkName, friend.nickName, friend.phone});
            holder.nameText.setText(Utils.highlight(showName, keyword));
            // otherText is hidden for friends and groups and shown only for publishers, so a
            // recycled row does not keep a publisher's description.
            holder.otherText.setVisibility(View.GONE);
        } else if (obj instanceof GroupChatInfo) {
            title = "群聊";
            GroupChatInfo chatInfo = (GroupChatInfo) obj;
            if (!TextUtils.isEmpty("" + chatInfo.groupChatId)) {
                holder.avatar.setController(FrescoImageControllerFactory.pngResourceInstance(R.drawable.group));
            }

            holder.nameText.setText(Utils.highlight(chatInfo.groupChatName, keyword));
            holder.otherText.setVisibility(View.GONE);
        } else if (obj instanceof Publisher) {
            title = "相关的公众号";
            Publisher pub = (Publisher) obj;
            holder.avatar.setController(FrescoImageControllerFactory.staticInstance(ChatUtil.toThumbUrl(pub.getAvatarPic())));
            holder.nameText.setText(Utils.highlight(pub.getNickName(), keyword));
            holder.otherText.setVisibility(View.VISIBLE);
            holder.otherText.setText(pub.getPubinfo().getDescription());
        }
        // Titles are cached by position as rows are drawn; the row above is read from its item, so
        // a section header does not depend on draw order.
        titles.put(position, title);

        String previous = "";
        // Position 0 has no row above, so previous stays empty and it gets a header whenever
        // showTitle is true. For items Friend, Friend, Publisher, headers show at positions 0 and
        // 2: position 1 matches "联系人" above it, position 2 does not.
        if (position > 0) {
            previous = titleOf(getItem(position - 1));
        }

        // TextUtils.isEmpty also catches null, so previous is a non-null string for the equals
        // calls below.
        if (TextUtils.isEmpty(previous)) {
            previous = "";
        }
        if (showTitle && (previous.equals("") || !previous.equals(title))) {
            holder.pinyinTitle.setVisibility(View.VISIBLE);
            holder.pinyinTitle.setText(title);
        } else {
            holder.pinyinTitle.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Same title mapping as getView, so the section of any position can be read without that row
     * having been drawn.
     */
    private static String titleOf(Object obj) {
        if (obj instanceof Friend) {
            return "联系人";
        } else if (obj instanceof GroupChatInfo) {
            return "群聊";
        } else if (obj instanceof Publisher) {
            return "相关的公众号";
        }
        return "";
    }

    final class FriendViewHolder {
        public SimpleDraweeView avatar;
        public TextView nameText, otherText, pinyinTitle;
    }
}
