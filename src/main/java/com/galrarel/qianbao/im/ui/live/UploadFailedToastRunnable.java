/*
 * UI-thread step after a failed ImageUploadTask. It shows an upload failure toast and then resets
 * the task's slot: the stored URL is set to null and the add placeholder goes back into that
 * slot's image view. Type 1 is the front card, 2 the reverse card, and any other value the hold
 * card, the same as in ImageUploadTask.
 */
package com.galrarel.qianbao.im.ui.live;

import android.widget.Toast;

import com.galrarel.qianbao.R;

final class UploadFailedToastRunnable implements Runnable {
    final ImageUploadTask task;

    UploadFailedToastRunnable(ImageUploadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        Toast.makeText((this.task).activity, "图片上传失败，请重新选择上传", Toast.LENGTH_SHORT).show();
        if ((this.task).type == 1) {
            (this.task).activity.cardFrontUrl = null;
            (this.task).activity.cardFrontView.setImageResource(R.drawable.bg_live_cert_add);
        } else if ((this.task).type == 2) {
            (this.task).activity.cardReverseUrl = null;
            (this.task).activity.cardReverseView.setImageResource(R.drawable.bg_live_cert_add);
        } else {
            (this.task).activity.holdCardUrl = null;
            (this.task).activity.holdCardView.setImageResource(R.drawable.bg_live_cert_add);
        }

    }
}
