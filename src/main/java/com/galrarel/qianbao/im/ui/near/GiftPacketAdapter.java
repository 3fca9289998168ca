/*
 * Page adapter for gift packets. Each instance shows one page of at most three PacketItems taken
 * from a shared list, and renders their image, name and price. A tap flips the item's selected
 * flag in PacketItemClickListener. selectItem then tells every registered PacketSelectListener,
 * which is how a selection reaches code outside the page.
 */
package com.galrarel.qianbao.im.ui.near;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.near.PacketItem;
import com.galrarel.qianbao.im.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public final class GiftPacketAdapter extends BaseAdapter {

    private BaseActivity activity;
    private List<PacketItem> items;
    /**
     * Listeners are notified in the order they were added through addSelectionListener.
     */
    private Vector<PacketSelectListener> listeners =
            new Vector<PacketSelectListener>();

    public GiftPacketAdapter(BaseActivity ac, List<PacketItem> list,
            int pageIndex) {
        this.activity = ac;
        this.items = new ArrayList<PacketItem>();
        // Copies the slice for this page. For example, page 2 takes indexes 6, 7 and 8. It stops
        // early at the end of the list, so a page past the end is empty. The items are the same
        // objects as in the source list, so their selected flags are shared.
        int pos = pageIndex * 3;
        int endPos = pos + 3;
        while (pos < list.size() && pos < endPos) {
            this.items.add(list.get(pos));
            pos++;
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView =
                    LayoutInflater.from(activity).inflate(R.layout.near_gift_item, parent,
                            false);
        }
        PacketItem item = items.get(position);
        // The selected state and click listener are set on every bind, because rows are recycled.
        // A new listener ties the row to its current item.
        View layoutRoot = convertView.findViewById(R.id.itemRoot);
        layoutRoot.setSelected(item.isSelected());
        layoutRoot.setOnClickListener(new PacketItemClickListener(this, item));
        ImageView iconHead = (ImageView) convertView.findViewById(R.id.iv_friend_head);
        activity.getImageFetcher().loadImage(item.getPackagePicUrl(), iconHead, null);
        TextView giftPrice = (TextView) convertView.findViewById(R.id.price);
        TextView GiftName = (TextView) convertView.findViewById(R.id.name);
        GiftName.setText(item.getPackageName());
        // Pay type 2 is priced in 元 from the formatted RMB amount; every other type is priced in
        // 宝券.
        if (item.getPayType() == 2) {
            giftPrice.setText(item.getFormatRMBAmount() + "元");
        } else {
            giftPrice.setText(item.getFormatAmount() + "宝券");
        }
        return convertView;
    }

    /**
     * Only notifies the listeners. The row highlight is drawn from the item's flag the next time
     * getView binds it.
     */
    public final void selectItem(PacketItem item) {
        Iterator<PacketSelectListener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            iterator.next().toggleSelect(item);
        }
    }

    public final void addSelectionListener(PacketSelectListener listener) {
        listeners.add(listener);
    }
}
