/*
 * Page listener for the intro pager. Reaching the last page closes the intro with RESULT_OK, the
 * same as tapping "Enter".
 */
package com.galrarel.qianbao.im.ui.login;

import android.app.Activity;
import android.support.v4.view.ViewPager;

/**
 * 引导页翻页：滑过“进入”页到最后的空白页时，同点“进入”一样关闭引导页。
 */
final class IntroPageChangeListener implements ViewPager.OnPageChangeListener {
    final IntroPageActivity activity;

    IntroPageChangeListener(IntroPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The last index is length - 1. For example, with 4 images, selecting page 3 ends the
        // intro.
        if (position == activity.guideImages.length - 1) {
            // RESULT_OK is set before finish, so the caller receives it.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
