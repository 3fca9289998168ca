/*
 * Binds Friend rows for FriendsActivity and serves as a SectionIndexer for fast scrolling. Section
 * titles and their starting positions arrive through setSections as two parallel lists. getView
 * maps each position to its section and shows the title only on that section's first row. The
 * divider of the last row depends on whether the activity reports its footer as visible.
 */
package com.galrarel.qianbao.im.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.friends.Friend;
import com.galrarel.qianbao.im.ui.friends.FriendsActivity;
import com.galrarel.qianbao.im.utils.LogX;
import com.galrarel.qianbao.im.utils.Utils;
import com.galrarel.qianbao.im.views.FrescoImageControllerFactory;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class FriendsListAdapter extends ArrayListAdapter<Friend> implements SectionIndexer {
    private String logTag = FriendsListAdapter.class.getSimpleName();
    private LayoutInflater inflater;
    private FriendsActivity activity;
    private boolean showSectionHeaders = true;
    private List<String> sectionTitles;
    private List<Integer> sectionPositions;
    private HashMap<Integer, String> initialLetters = new HashMap<Integer, String>();

    public FriendsListAdapter(FriendsActivity activity) {
        super(activity, R.layout.friend_item);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Must be called before the list is shown or indexed, because getSections,
     * getPositionForSection and getView all read both lists. sectionPositions must be in ascending
     * order for the binary search to work.
     */
    public final void setSections(List<String> sectionTitles, List<Integer> sectionPositions) {
        this.sectionTitles = sectionTitles;
        this.sectionPositions = sectionPositions;
    }

    @Override
    public Object[] getSections() {
        return sectionTitles.toArray();
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // Out-of-range indexes map to -1, and that includes the -1 that getSectionForPosition can
        // return.
        if (sectionIndex < 0 || sectionIndex >= sectionTitles.size()) return -1;
        return sectionPositions.get(sectionIndex);
    }

    /**
     * Return section index by adapter position
     */
    @Override
    public int getSectionForPosition(int itemPosition) {
        if (itemPosition < 0 || itemPosition >= getCount()) return -1;
        // binarySearch returns the index of a match, or minus the insertion point minus one. So
        // -index - 2 is the section that starts before the item. Example: with starts [0, 3, 7],
        // item 5 yields -3 and then section 1; item 3 yields 1 directly.
        int index = Arrays.binarySearch(sectionPositions.toArray(), itemPosition);
        return index >= 0 ? index : -index - 2;
    }

    @Override
    public boolean isEmpty() {
        // Always false, so the list does not switch to an empty view even when it holds no
        // friends.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.friend_item, null);

            ViewHolder holder = new ViewHolder();
            holder.avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_friend_head);
            holder.titleLabel = (TextView) convertView.findViewById(R.id.tv_pinyin_title);
            holder.nameLabel = (TextView) convertView.findViewById(R.id.tv_friends_name);
            holder.otherLabel = (TextView) convertView.findViewById(R.id.tv_friends_other);
            holder.divider = convertView.findViewById(R.id.friends_item_line);
            convertView.setTag(holder);
        } else {
            convertView.getTag();
        }
        final ViewHolder holder = (ViewHolder) convertView.getTag();
        // Set the data for this view.
        Friend friend = this.getItem(position);
        holder.avatar.setController(FrescoImageControllerFactory.staticInstance(friend.avatarUrl));

        holder.nameLabel.setText(Utils.getUserShowName(new String[]{friend.remarkName, friend.nickName, friend.phone}));

        // Check if we need to show the header row
        String header = friend.getInitial();
        initialLetters.put(position, header);
        String lastHeader = "";
        if (position > 0) {
            lastHeader = initialLetters.get(position - 1);
        }
        if (TextUtils.isEmpty(lastHeader)) {
        }
        // The current section header
        int section = getSectionForPosition(position);
        // If the first position of the section, show the section header
        if (getPositionForSection(section) == position) {
            // Example with starts [0, 3, 7]: position 3 maps to section 1, whose start is 3, so
            // the title shows. Position 4 also maps to section 1 and hides the title. A section of
            // -1 never matches, so no title is shown.
            holder.titleLabel.setVisibility(View.VISIBLE);
            holder.titleLabel.setText(sectionTitles.get(section));
        } else {
            holder.titleLabel.setVisibility(View.GONE);
        }
        holder.otherLabel.setVisibility(View.GONE);
        LogX.getInstance().d("FriendsCursorAdapter", "position=" + position + ",getCount()-1 = " + (getCount() - 1));
        // Only the last row depends on the footer: its divider turns INVISIBLE, keeping its space,
        // while the activity reports the footer visible. Every other row shows the divider.
        if (position == getCount() - 1) {
            LogX.getInstance().d("FriendsCursorAdapter", "context.isFooterViewVisible()" + activity.isFooterVisible());
            if (activity.isFooterVisible()) {
                holder.divider.setVisibility(View.INVISIBLE);
            } else {
                holder.divider.setVisibility(View.VISIBLE);
            }
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    final class ViewHolder {
        public SimpleDraweeView avatar;
        /**
         * 朋友首字母
         */
        public TextView titleLabel;
        /**
         * 朋友名字
         */
        public TextView nameLabel;
        /**
         * 朋友描述
         */
        public TextView otherLabel;
        public View divider;
    }
}
