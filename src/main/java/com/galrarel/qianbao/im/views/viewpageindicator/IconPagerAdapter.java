package com.galrarel.qianbao.im.views.viewpageindicator;

/**
 * A pager adapter that gives each tab of a {@link TabPageIndicator} an icon (0: none).
 */
public interface IconPagerAdapter {

    int getIconResId(int index);

    int getCount();
}
