/*
 * List adapter for the nearby-people list. It keeps its own list of people, appended by addItems
 * or swapped out by replaceItems. Each row shows the avatar, gender icon, friend badge, display
 * name, signature and a rounded-up distance. Rows are recycled through a view holder kept in each
 * row's tag, so findViewById runs only once per inflated row. The display name starts from a
 * remark found in the application's user info map.
 */
package com.galrarel.qianbao.im.ui.near;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.QianbaoApplication;
import com.galrarel.qianbao.im.model.near.NearPeopleInfo;
import com.galrarel.qianbao.im.model.vcard.SimpleUserInfo;
import com.galrarel.qianbao.im.utils.BitmapUtil;
import com.galrarel.qianbao.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public final class NearPeopleAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty, so the list shows no rows until addItems or replaceItems is called.
     */
    private List<NearPeopleInfo> peopleList = new ArrayList<NearPeopleInfo>();
    private LayoutInflater inflater;
    private com.android.bitmapfun.ImageFetcher imageFetcher;

    public NearPeopleAdapter(Context context, com.android.bitmapfun.ImageFetcher imageFetcher) {
        this.context = context;
        this.imageFetcher = imageFetcher;

        inflater = LayoutInflater.from(context);
    }

    /**
     * Appends after the existing rows and refreshes the list; duplicates are not filtered, so
     * passing the same people twice shows them twice.
     */
    public final void addItems(List<NearPeopleInfo> list) {
        peopleList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Clears first and then reuses addItems, so the swap triggers a single notifyDataSetChanged.
     */
    public final void replaceItems(List<NearPeopleInfo> list) {
        peopleList.clear();
        addItems(list);
    }

    public final boolean isDataEmpty() {
        return peopleList.isEmpty();
    }

    @Override
    public final int getCount() {
        return peopleList.size();
    }

    @Override
    public final Object getItem(int position) {
        return peopleList.get(position);
    }

    /**
     * The position is used as the id, so ids refer to different people after replaceItems.
     */
    @Override
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Like getItem, this throws IndexOutOfBoundsException for a position outside the current list.
     */
    public final String getUserIdAt(int pos) {
        return peopleList.get(pos).getUserId();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ItemViewHolder holder = null;

        if (convertView == null) {
            // Inflated with a null parent, so the inflater does not apply layout params from the
            // row's root element.
            convertView = inflater.inflate(R.layout.near_people_item, null);

            holder = new ItemViewHolder();
            holder.headImage = (RecyclingImageView) convertView
                    .findViewById(R.id.img_head);
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.iv_sex);
            holder.nickText = (TextView) convertView.findViewById(R.id.tv_nick);
            holder.signText = (TextView) convertView.findViewById(R.id.tv_sign);
            holder.distanceText = (TextView) convertView
                    .findViewById(R.id.tv_distance);
            holder.friendIcon = (ImageView) convertView
                    .findViewById(R.id.iv_isfriend);

            // The else branch reads this holder back when the list hands the row in again as
            // convertView.
            convertView.setTag(holder);
        } else {
            holder = (ItemViewHolder) convertView.getTag();
        }

        NearPeopleInfo info = peopleList.get(position);

        // Runs on every bind, recycled rows included, so a reused row is given this person's
        // avatar, with the default head bitmap as placeholder.
        imageFetcher.loadImage(info.getUserImageUrl(),
                holder.headImage, BitmapUtil.getDefaultHeadBitmap());

        // Gender 1 and 2 select the boy and girl icons and any other value hides the icon;
        // visibility is set in every branch because a recycled row may still show the old icon.
        if (info.getGender() == 1) {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.sexIcon.setImageResource(R.drawable.icon_business_boy);
        } else if (info.getGender() == 2) {
            holder.sexIcon.setVisibility(View.VISIBLE);
            holder.sexIcon.setImageResource(R.drawable.icon_business_girl);
        } else {
            holder.sexIcon.setVisibility(View.GONE);
        }

        // Only the value 1 marks a friend; the badge is reset on every bind for the same recycling
        // reason.
        if (info.getIsFriend() == 1) {
            holder.friendIcon.setVisibility(View.VISIBLE);
        } else {
            holder.friendIcon.setVisibility(View.GONE);
        }

        //昵称处理， 由备注-> 昵称 -->用户名的顺序处理
        final SimpleUserInfo linkUserInfo = QianbaoApplication.getInstance()
                .getUserInfoMap().get(info.getUserId());
        // Stays empty unless the cached user info has a non-empty remark, so a missing map entry
        // or a blank remark falls through to the nickname and user name.
        String remarkName = "";
        if (linkUserInfo != null && !TextUtils.isEmpty(linkUserInfo.remarkName)) {
            remarkName = linkUserInfo.remarkName;
        }
        holder.nickText.setText(Utils.getUserShowName(new String[]{remarkName,
                info.getNickName(), info.getUserName()}).trim()); // 昵称

        // A null or empty signature hides the line and also clears any text left over from a
        // recycled row.
        if (TextUtils.isEmpty(info.getSign())) {
            holder.signText.setVisibility(View.GONE);
            holder.signText.setText("");
        } else {
            holder.signText.setVisibility(View.VISIBLE);
            holder.signText.setText(info.getSign());
        }
        // For an integral distance under 1000 the division truncates and one is added, so it
        // rounds up to the next 100: 0 gives 100, 250 gives 300, 999 gives 1000, and an exact 300
        // gives 400.
        if (info.getDistance() < 1000) {
            holder.distanceText.setText((info.getDistance() / 100 + 1) * 100
                    + "米以内");
        } else {
            // From 1000 on, the same rule works in kilometres: 1000 gives 2 and 2500 gives 3,
            // followed by three spaces and the address.
            holder.distanceText.setText((info.getDistance() / 1000 + 1)
                    + "公里以内" + "   " + info.getAddress());
        }

        return convertView;
    }

    /**
     * Child views of one row, looked up once when the row is inflated and kept in the row's tag.
     */
    static final class ItemViewHolder {
        RecyclingImageView headImage;
        ImageView sexIcon;
        TextView nickText;
        TextView distanceText;
        TextView signText;
        ImageView friendIcon;
    }
}
