/*
 * Lays out one horizontal row: a single-line ad text that fills the free width and is cut off with
 * an ellipsis, then a close mark at the end. setData stores the ad, shows the string form of its
 * content and gives the caller's listener to the close mark. The name is only stored for the
 * caller and is not shown. One color call tints both the text and the mark.
 */
package com.galrarel.qianbao.im.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrarel.qianbao.im.model.ads.ChatAD;

/**
 * One row of the chat's ad bar ({@link ChatADListView}): the ad's text and a close mark that
 * hides the bar.
 */
public class ChatADView extends LinearLayout {

    private final TextView contentView;
    private final TextView closeView;
    private String name;
    private ChatAD data;

    public ChatADView(Context context) {
        this(context, null);
    }

    public ChatADView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        setPadding(pad, 0, pad, 0);
        contentView = new TextView(context);
        contentView.setSingleLine(true);
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // Zero width with weight 1 gives the text all the width the close mark leaves, so a long
        // ad is shortened instead of pushing the mark off the row.
        addView(contentView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        closeView = new TextView(context);
        closeView.setText("\u00d7");
        closeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        closeView.setPadding(pad, 0, 0, 0);
        addView(closeView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setTextColor(int color) {
        contentView.setTextColor(color);
        closeView.setTextColor(color);
    }

    /** Shows the ad; the close mark calls onClose. */
    public void setData(ChatAD ad, OnClickListener onClose) {
        data = ad;
        // A null ad or null content clears the text instead of failing.
        Object content = ad != null ? ad.getContent() : null;
        contentView.setText(content != null ? content.toString() : null);
        // A null listener leaves the close mark with no click action.
        closeView.setOnClickListener(onClose);
    }

    public ChatAD getData() {
        return data;
    }

    /**
     * Returns only the ad text, not the close mark.
     */
    public CharSequence getText() {
        return contentView.getText();
    }
}
