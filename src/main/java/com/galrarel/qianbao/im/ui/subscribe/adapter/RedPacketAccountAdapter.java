/*
 * Binds red packet account rows: the avatar, the name, and a status line whose text and colour
 * follow the account's red packet status. The right-hand action shows the packet title with an
 * arrow when subscribed, or a follow icon when not. Tapping the icon opens the publisher detail,
 * and tapping the action goes to AccountActionClickListener.
 */
package com.galrarel.qianbao.im.ui.subscribe.adapter;

import android.support.v7.widget.RecyclerView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.subscriber.RedPacketAccountBean;

import java.util.Collection;

public final class RedPacketAccountAdapter extends ItemListAdapter<RedPacketAccountBean.RedPacketAccountItem> {
    private final int endedStatus = 1;
    private final int noneStatus = 0;
    private final int ongoingStatus = 3;
    private final int startedStatus = 2;
    private final int subscribedFlag = 1;

    public RedPacketAccountAdapter(RecyclerView recyclerView, Collection<RedPacketAccountBean.RedPacketAccountItem> datas) {
        super(recyclerView, datas, R.layout.item_redpacket_account);
    }

    @Override
    public final void convert(ItemViewHolder holder, RedPacketAccountBean.RedPacketAccountItem item, int position, boolean isScrolling) {
        // A null item skips all binding.
        if (item != null) {
            holder.setImage(this.cxt, R.id.iv_account_icon, item.getAvatarPic());
            holder.setText(R.id.tv_name, item.getPubname());
            // The grey colour is reset on every bind because a recycled holder may still carry the
            // highlight colour from a status-2 row.
            holder.setStatusColor(this.cxt.getResources().getColor(R.color.live_txt_gray));
            // Status 1 is ended, 3 is ongoing, 2 shows the start time and is highlighted; any
            // other status clears the text.
            if (item.getRedpackcet_status() == 1) {
                holder.setText(R.id.tv_status, this.cxt.getString(R.string.redpacket_end));
            } else if (item.getRedpackcet_status() == 3) {
                holder.setText(R.id.tv_status, this.cxt.getString(R.string.redpacket_ing));
            } else if (item.getRedpackcet_status() == 2) {
                holder.setText(R.id.tv_status, item.getRedpacket_starttime() + this.cxt.getString(R.string.redpacket_start));
                holder.setStatusColor(this.cxt.getResources().getColor(R.color.common_color_fd472b));
            } else {
                holder.setText(R.id.tv_status, "");
            }
            holder.setText(R.id.tv_right, item.getRedpacket_title());
            // Subscription values other than 0 and 1 keep the title text and leave whatever
            // drawable the recycled view already shows.
            if (item.getIssubscribe() == 1) {
                holder.setRightDrawable(this.cxt.getResources().getDrawable(R.drawable.redpacket_arrow));
            } else if (item.getIssubscribe() == 0) {
                holder.setText(R.id.tv_right, "");
                holder.setRightDrawable(this.cxt.getResources().getDrawable(R.drawable.redpacket_guanzhu));
            }
            // New listeners are created on each bind so they refer to this row's item.
            holder.setClickListener(R.id.iv_account_icon, new AccountIconClickListener(this, item));
            holder.setClickListener(R.id.tv_right, new AccountActionClickListener(this, item));
        }
    }
}
