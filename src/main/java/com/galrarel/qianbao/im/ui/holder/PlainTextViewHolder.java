/*
 * RecyclerView holder whose item view must itself be a TextView, or the cast throws; bind shows a
 * string and replaces the click listener with one carrying that string, so a recycled row reports
 * its current text.
 */
package com.galrarel.qianbao.im.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.im.logic.ResultCallback;

public final class PlainTextViewHolder extends RecyclerView.ViewHolder {

    ResultCallback callback;
    private TextView textView;

    public PlainTextViewHolder(View itemView, ResultCallback callback) {
        super(itemView);
        this.callback = callback;
        textView = (TextView) itemView;
    }

    public final void bind(String text) {
        textView.setText(text);
        textView.setOnClickListener(new PlainTextClickListener(this, text));
    }
}
