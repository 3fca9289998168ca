package com.galrarel.qianbao.im.views.label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckedTextView;

/**
 * The view of one {@link Tag}: its title, drawn checked or not (state_checked for selectors).
 */
public class TagView extends CheckedTextView {

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setSingleLine(true);
    }
}
