/*
 * Callback for the gif animation of one gift. When the combo cache reports the gift's vod id as
 * expired, it shows the tag and gif views with the sender's nickname and gift name. When the
 * animation finishes, it hides both views and clears presents for that vod id.
 */
package com.galrarel.qianbao.im.ui.live.components.present;

import android.view.View;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.ui.live.livemedia.GiftImageLoader;

final class GiftPresentCallback implements GiftImageLoader.GiftAnimCallback {
    final PresentPanel panel;
    final PresentEntity entity;

    GiftPresentCallback(PresentPanel panel, PresentEntity entity) {
        this.panel = panel;
        this.entity = entity;
    }

    @Override
    public final boolean isPlayAllowed() {
        boolean allowed = this.panel.comboCache.isExpired(this.entity.getVodId());
        if (allowed) {
            this.panel.carTagView.setVisibility(View.VISIBLE);
            this.panel.gifView.setVisibility(View.VISIBLE);
            this.panel.userNameView.setText(this.entity.getNickname());
            // The label is the gift name with a fixed prefix.
            this.panel.presentNameView.setText("送了" + this.entity.getGiftname());
        }
        return allowed;
    }

    @Override
    public final void onAnimationFinish() {
        this.panel.hideTagAndGif();
        // Unlike the car callback, this clear does not check expiry again, so it runs on every
        // finish.
        this.panel.listener.clearPresents(this.entity.getVodId());
    }
}
