/*
 * One-second countdown for an unpaid order row. Each run decrements a shared one-element counter,
 * writes minutes and seconds into the row's clock view, and re-posts itself on the handler. When
 * the counter goes negative or the adapter's dirty flag is set, it marks the order status 7 and
 * refreshes the list instead of re-posting.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.order;

import android.os.Handler;

import com.galrarel.qianbao.im.ui.cooya.model.ScenicOrderModel;

final class CountdownTicker implements Runnable {
    final ScenicOrderAdapter adapter;
    final int[] remainingSeconds;
    final ScenicOrderAdapter.ViewHolder holder;
    final Handler handler;
    final ScenicOrderModel model;

    CountdownTicker(ScenicOrderAdapter adapter, int[] is, ScenicOrderAdapter.ViewHolder holder, Handler handler, ScenicOrderModel model) {
        this.adapter = adapter;
        this.remainingSeconds = is;
        this.holder = holder;
        this.handler = handler;
        this.model = model;
    }

    @Override
    public final void run() {
        // The counter lives in an array so the value persists between runs. For example, 125
        // becomes 124, shown as 2分4秒 with no zero padding.
        remainingSeconds[0] = remainingSeconds[0] - 1;
        int minutes = remainingSeconds[0] / 60;
        int seconds = remainingSeconds[0] % 60;
        String countdownText = String.format("%s分%s秒", minutes, seconds);
        holder.mClockTv.setText(countdownText);

        if (remainingSeconds[0] < 0 || adapter.dirty) {
            model.setStatus(7);
            adapter.notifyDataSetChanged();
        } else {
            handler.postDelayed(this, 1000);
        }
    }
}
