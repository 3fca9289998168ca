package com.galrarel.qianbao.im.views.picker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's number wheel: the platform's {@link android.widget.NumberPicker} (min/max/value), kept
 * under the name the layouts use.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
