/*
 * Adapter that turns a list of received GiftItem records into rows showing the sender's avatar,
 * the sender's nickname and a gift line. Each row is inflated once, and its child views are cached
 * in a ViewHolder kept as the view's tag, so recycled rows skip the lookups. The list is stored by
 * reference, so code that changes it must call notifyDataSetChanged before the ListView redraws.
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

public final class ReceivedGiftAdapter extends BaseAdapter {
    /**
     * Stored as given, not copied. getCount and getItem treat a null list as empty.
     */
    ArrayList<GiftItem> gifts;
    BaseActivity activity;
    
    public ReceivedGiftAdapter(BaseActivity activity,ArrayList<GiftItem> gifts) {
        this.gifts = gifts;
        this.activity = activity;
    }

    public final int getCount() {
        if (gifts != null) return gifts.size();
        else return 0;
    }
    
    public final Object getItem(int position) {
        if (gifts != null) return gifts.get(position);
        else return null;
    }
    
    /**
     * The position doubles as the id, so ids shift whenever items are inserted or removed.
     */
    public final long getItemId(int position) {
        return position;
    }

    /**
     * Holds a row's child views so that findViewById runs only when the row is first inflated.
     */
    final class ViewHolder {
        View rootView;
        RecyclingImageView avatar;
        TextView name;
        TextView gift;
        View line1;
        View line2;
        View middle;
     }
    
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no recycled row to reuse. The new row is inflated with
        // attachToRoot false so that the ListView adds it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.received_gift_item, parent, false);
            ViewHolder holder = new ViewHolder();
            holder.rootView = convertView.findViewById(R.id.root_view);
            holder.avatar = (RecyclingImageView)convertView.findViewById(R.id.avatar);
            holder.name = (TextView)convertView.findViewById(R.id.name);
            holder.gift = (TextView)convertView.findViewById(R.id.gift);
            holder.line1 = convertView.findViewById(R.id.line1);
            holder.line2 = convertView.findViewById(R.id.line2);
            holder.middle = convertView.findViewById(R.id.middle);
            convertView.setTag(holder);
        }
        
        // New and recycled rows both carry their holder as the tag, so this cast holds either way.
        ViewHolder holder = (ViewHolder)convertView.getTag();
        GiftItem gift = gifts.get(position);
        holder.line2.setVisibility(View.VISIBLE);
        holder.middle.setVisibility(View.VISIBLE);
        // Only the last row shows line2 and hides middle; every other row shows middle and hides
        // line2. With 3 gifts, position 2 gets line2 and positions 0 and 1 get middle. Both views
        // are set on every call because a recycled row keeps the visibility left by its previous
        // position.
        if(position == getCount()-1) {
            holder.line2.setVisibility(View.VISIBLE);
            holder.middle.setVisibility(View.GONE);
        } else {
            holder.line2.setVisibility(View.GONE);
            holder.middle.setVisibility(View.VISIBLE);
        }
        
        // The gift line is the gift name followed by " × " and the count, and only the count part
        // is coloured. For a gift named Rose with count 3 the text is "Rose × 3", with " × 3" in
        // #fd472b.
        GiftItemWraper wraper = gift.getGiftJsonStr();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(wraper.getGiftName());
        SpannableString spannableString = new SpannableString(" × " + wraper.getNum());
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fd472b"));
        // The span covers the whole " × n" string and is exclusive at both ends, so text inserted
        // at either edge is not coloured.
        spannableString.setSpan(colorSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(spannableString);
        
        holder.gift.setText(builder);
        holder.name.setText(gift.getSenderNickName());
        // The sender's avatar goes through the activity's image fetcher, with R.drawable.head
        // passed as the third argument.
        activity.getImageFetcher().loadImage(gift.getSenderImageUrl(), holder.avatar, R.drawable.head);
        return convertView;
    }
}
