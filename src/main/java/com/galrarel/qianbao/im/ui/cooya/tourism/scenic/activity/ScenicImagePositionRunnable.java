/*
 * Moves the image pager to the position passed in the intent and sets the matching count title.
 */
package com.galrarel.qianbao.im.ui.cooya.tourism.scenic.activity;

final class ScenicImagePositionRunnable implements Runnable {
    
    final ScenicImagePagerActivity activity;

    ScenicImagePositionRunnable(ScenicImagePagerActivity a) {
        activity = a;
    }

    @Override
    public final void run() {
        // Without the extra the pager opens on index 1, the second picture.
        int position = activity.getIntent().getIntExtra("POSITION_KEY", 1);
        activity.viewPager.setCurrentItem(position);
        activity.mActionBar.setTitle((position + 1) + "/" + activity.images.size());
    }

}
