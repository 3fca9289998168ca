/*
 * Click handler for the pick-pictures button that limits a share to nine pictures. When nine or
 * more are already selected it shows a hint toast; otherwise it opens the multiple-pick screen for
 * a result under request code 4096.
 */
package com.galrarel.qianbao.im.ui.friendscircle;

import android.content.Intent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * 选择照片按钮监听.
 */
final class PickPicturesClickListener implements View.OnClickListener {
    final FriendsCircleShareActivity activity;

    PickPicturesClickListener(FriendsCircleShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        if (activity.selectedPictures != null && activity.selectedPictures.size() >= 9) {
            ShowUtils.showToast(activity.getString(R.string.sns_max_pic_count_hint, 9));
        } else {
            Intent intent = new Intent("com.galrarel.qianbao.picture.ACTION_MULTIPLE_PICK");
            // A null selection counts as zero, so with 3 pictures selected the picker is allowed 9
            // - 3 = 6 more.
            intent.putExtra("max_count", 9 - (activity.selectedPictures == null ? 0 : activity.selectedPictures.size()));
            activity.startActivityForResult(intent, 4096);
        }
    }
}
