package com.galrarel.qianbao.im.views.infiniteviewpager.indicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dots under an {@link com.galrarel.qianbao.im.views.infiniteviewpager.InfiniteViewPager}: one
 * per real item, following page changes (the shared indicator counts repeated pages as their items).
 */
public class CirclePageIndicator extends com.galrarel.qianbao.im.views.viewpageindicator.CirclePageIndicator {

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
