/*
 * Holds one TextView, found once by id, and sets its text on each bind; nothing else is stored.
 */
package com.galrarel.qianbao.im.ui.youhaohuo.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;

/**
 * 文本
 */
public final class TextHolder extends RecyclerView.ViewHolder {
    private TextView textView;

    public TextHolder(View view) {
        super(view);
        textView = (TextView) view.findViewById(R.id.tv_text);
    }

    public void bind(String text) {
        textView.setText(text);
    }
}
