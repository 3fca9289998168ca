/*
 * Adapter that renders sent GiftItem records as rows. Each row shows the recipient's avatar, a
 * "送给" line with the recipient's nickname, and a gift line whose count is coloured. Each row is
 * inflated once, and its child views are cached in a ViewHolder kept as the view's tag. The
 * divider views are chosen from the row's position, so the first and last rows differ from the
 * middle ones. The list is stored by reference, so whoever changes it must notify the adapter.
 */
package com.galrarel.qianbao.im.ui.near;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.bitmapfun.RecyclingImageView;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.GiftItem;
import com.galrarel.qianbao.im.model.near.GiftItemWraper;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;

public final class SentGiftAdapter extends BaseAdapter {
    ArrayList<GiftItem> gifts;
    BaseActivity activity;
    int selected;

    public SentGiftAdapter(BaseActivity activity, ArrayList<GiftItem> gifts) {
        this.gifts = gifts;
        this.selected = 0;
        this.activity = activity;
    }

    public final int getCount() {
        if (gifts != null)
            return gifts.size();
        else
            return 0;
    }

    public final Object getItem(int position) {
        if (gifts != null)
            return gifts.get(position);
        else
            return null;
    }

    /**
     * The position serves as the id, so ids move when items are inserted or removed.
     */
    public final long getItemId(int position) {
        return position;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sent_gift_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.rootView = convertView.findViewById(R.id.root_view);
            holder.avatar = (RecyclingImageView)convertView.findViewById(R.id.avatar);
            // The radius 8.0f is set only when the row is inflated; a recycled row reuses the same
            // avatar view, so the radius stays set.
            holder.avatar.setRadius(8.0f);
            holder.name = (TextView)convertView.findViewById(R.id.name);
            holder.gift = (TextView)convertView.findViewById(R.id.gift);
            holder.line1 = convertView.findViewById(R.id.line1);
            holder.line2 = convertView.findViewById(R.id.line2);
            holder.middle = convertView.findViewById(R.id.middle);
            convertView.setTag(holder);
        }

        ViewHolder holder = (ViewHolder)convertView.getTag();
        GiftItem gift = gifts.get(position);

        // line1 appears only on the first row, and the line2/middle pair depends on whether the
        // row is last. With one gift, position 0 shows line1 and line2 and hides middle. With
        // three gifts, position 1 shows only middle. Every branch sets its views so that recycled
        // rows drop their stale visibility.
        if (position == 0) {
            holder.line1.setVisibility(View.VISIBLE);
        } else {
            holder.line1.setVisibility(View.GONE);
        }
        holder.line2.setVisibility(View.VISIBLE);
        holder.middle.setVisibility(View.VISIBLE);

        if (position == getCount() - 1) {
            holder.line2.setVisibility(View.VISIBLE);
            holder.middle.setVisibility(View.GONE);
        } else {
            holder.line2.setVisibility(View.GONE);
            holder.middle.setVisibility(View.VISIBLE);
        }

        GiftItemWraper wraper = gift.getGiftJsonStr();
        // The name line uses the recipient's nickname behind "送给", whereas ReceivedGiftAdapter
        // shows the sender's nickname.
        holder.name.setText("送给" + gift.getRecieveNickName());

        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The gift name gets a leading space, so a gift named Rose with count 2 reads " Rose × 2",
        // and only " × 2" is coloured #fd472b.
        builder.append(" " + wraper.getGiftName());
        SpannableString spannableString = new SpannableString(" × " + wraper.getNum());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fd472b"));
        // The span covers the whole " × n" string and is exclusive at both ends, so text inserted
        // at its edges stays uncoloured.
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);

        holder.gift.setText(builder);
        // The avatar comes from the recipient's image URL through the activity's image fetcher,
        // with R.drawable.head passed alongside.
        activity.getImageFetcher().loadImage(gift.getRecieverImageUrl(), holder.avatar, R.drawable.head);
        return convertView;
    }

    final class ViewHolder {
        View rootView;
        RecyclingImageView avatar;
        TextView name;
        TextView gift;
        View line1;
        View line2;
        View middle;
    }
}
