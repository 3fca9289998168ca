/*
 * RecyclerView holder whose item view is cast to a TextView; each bind sets the text and a fresh
 * TextClickListener holding that text, so clicks report what the row shows now.
 */
package com.galrarel.qianbao.im.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.im.logic.ResultCallback;

public final class TextViewHolder extends RecyclerView.ViewHolder {

    ResultCallback callback;
    private TextView textView;

    public TextViewHolder(View itemView, ResultCallback callback) {
        super(itemView);
        this.callback = callback;
        textView = (TextView) itemView;
    }

    public final void bind(String text) {
        textView.setText(text);
        textView.setOnClickListener(new TextClickListener(this, text));
    }
}
