package com.galrarel.qianbao.im.views.viewpageindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The {@link TabPageIndicator} under the name its screen's layout uses.
 */
public class CommonTabPageIndicator extends TabPageIndicator {

    public CommonTabPageIndicator(Context context) {
        super(context);
    }

    public CommonTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
