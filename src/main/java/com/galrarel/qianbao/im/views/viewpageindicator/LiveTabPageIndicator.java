package com.galrarel.qianbao.im.views.viewpageindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The {@link TabPageIndicator} under the name its screen's layout uses.
 */
public class LiveTabPageIndicator extends TabPageIndicator {

    public LiveTabPageIndicator(Context context) {
        super(context);
    }

    public LiveTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
