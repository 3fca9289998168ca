/*
 * Runs once per post on the activity's handler. Each run lowers the height of both avatar
 * background views by heightStep, but not below the value for 420. It moves the header
 * background's scroll toward the value for 100 and sets the blurred view's alpha to that scroll
 * divided by the 100 value. Once both limits hold, it shows the post list, switches both images to
 * centre-crop and schedules the slideshow.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galrarel.qianbao.im.utils.ScreenUtil;

// Shrinks the header step by step and reposts itself until it is collapsed, then starts the slideshow.
final class SnsUserHeaderCollapseRunnable implements Runnable {
    final SnsUserActivity activity;

    SnsUserHeaderCollapseRunnable(SnsUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ViewGroup.LayoutParams params = activity.avatarBgBlurView.getLayoutParams();
        // The height is clamped, not overshot: e.g. with step 30, 460 becomes 430, then 400 would
        // fall below 420, so it is set to 420.
        if (params.height - activity.heightStep < ScreenUtil.getValue(activity, 420)) {
            params.height = ScreenUtil.getValue(activity, 420);
        } else {
            params.height = params.height - activity.heightStep;
        }
        activity.avatarBgBlurView.setLayoutParams(params);
        // Both views get the same params object, so they always share one height.
        activity.avatarBgView.setLayoutParams(params);
        // The scroll moves by -scrollStep until the next step would reach the 100 value, then it
        // is pinned there. E.g. with scrollStep -10, 85 goes to 95, then 105 would pass the value,
        // so it is set to 100 exactly.
        if (activity.headerBgLayout.getScrollY() - activity.scrollStep < ScreenUtil.getValue(activity, 100)) {
            activity.headerBgLayout.scrollBy(0, -activity.scrollStep);
        } else {
            activity.headerBgLayout.scrollTo(0, ScreenUtil.getValue(activity, 100));
        }
        activity.avatarBgBlurView.setAlpha(activity.headerBgLayout.getScrollY() / ((float) ScreenUtil.getValue(activity, 100)));
        // The exact-equality test can be met because the branch above pins the scroll with
        // scrollTo.
        if (params.height <= ScreenUtil.getValue(activity, 420) && activity.headerBgLayout.getScrollY() == ScreenUtil.getValue(activity, 100)) {
            Log.d(SnsUserActivity.TAG, "remove params.height : " + params.height);
            Log.d(SnsUserActivity.TAG, "remove headBgLayout.getScrollY() : " + activity.headerBgLayout.getScrollY());
            activity.handler.removeCallbacks(this);
            activity.pullRefreshList.setVisibility(View.VISIBLE);
            activity.avatarBgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            activity.avatarBgBlurView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Removing the slideshow runnable before posting it keeps only one copy pending, so
            // photos do not advance twice as often.
            activity.slideshowHandler.removeCallbacks(activity.slideshowRunnable);
            activity.slideshowHandler.postDelayed(activity.slideshowRunnable, activity.slideshowInterval);
        } else {
            Log.d(SnsUserActivity.TAG, "post params.height : " + params.height);
            Log.d(SnsUserActivity.TAG, "post headBgLayout.getScrollY() : " + activity.headerBgLayout.getScrollY());
            // post, not postDelayed: the next step runs on the handler's next pass.
            activity.handler.post(this);
        }
    }
}
