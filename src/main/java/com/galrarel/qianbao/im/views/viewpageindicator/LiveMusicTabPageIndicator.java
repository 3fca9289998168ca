package com.galrarel.qianbao.im.views.viewpageindicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The {@link TabPageIndicator} under the name its screen's layout uses.
 */
public class LiveMusicTabPageIndicator extends TabPageIndicator {

    public LiveMusicTabPageIndicator(Context context) {
        super(context);
    }

    public LiveMusicTabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
