/*
 * Handles a tap on a channel radio button. The holder in the view's tag gives the row's layout
 * position, which becomes the adapter's selection. The position is then passed to the adapter's
 * selection listener, if one has been set.
 */
package com.galrarel.qianbao.im.ui.cooya.news.adapter;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

final class ChannelClickListener implements View.OnClickListener {

    final ChannelAdapter channelAdapter;

    ChannelClickListener(ChannelAdapter channelAdapter) {
        this.channelAdapter = channelAdapter;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        ChannelAdapter.ChannelViewHolder holder = (ChannelAdapter.ChannelViewHolder) v.getTag();
        int position = holder.getLayoutPosition();
        channelAdapter.setSelectedPosition(position);
        //通知监听器
        if (channelAdapter.channelSelectedListener != null) {
            //当前点击的position发送给监听器
            channelAdapter.channelSelectedListener.onChannelSelected(position);
        }
    }
}
