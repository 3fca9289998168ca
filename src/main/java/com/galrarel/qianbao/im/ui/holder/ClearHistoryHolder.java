/*
 * RecyclerView row holder that attaches a ClearClickListener to the clear_histories view,
 * forwarding clicks to onClear.
 */
package com.galrarel.qianbao.im.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galrarel.qianbao.R;

public final class ClearHistoryHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so ClearClickListener can read it at click time; null makes clicks do
     * nothing.
     */
    OnClearListener listener;
    private View.OnClickListener clearClickListener;

    public ClearHistoryHolder(View itemView, OnClearListener listener) {
        super(itemView);
        this.clearClickListener = new ClearClickListener(this);

        this.listener = listener;
        itemView.findViewById(R.id.clear_histories).setOnClickListener(clearClickListener);
    }

    public interface OnClearListener {
        void onClear();
    }
}
