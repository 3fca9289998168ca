/*
 * Callback for the racing-car animation of one gift. When the combo cache reports the gift's vod
 * id as expired, it swaps the gif view for the car view. At the end it hides the car and its tag,
 * then asks the listener to clear presents for that vod id.
 */
package com.galrarel.qianbao.im.ui.live.components.present;

import android.view.View;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.ui.live.livemedia.GiftImageLoader;

final class CarPresentCallback implements GiftImageLoader.GiftAnimCallback {
    final PresentPanel panel;
    final PresentEntity entity;

    CarPresentCallback(PresentPanel panel, PresentEntity entity) {
        this.panel = panel;
        this.entity = entity;
    }

    @Override
    public final boolean isPlayAllowed() {
        // Playback is allowed only while the vod id is expired in the combo cache; otherwise no
        // view changes and false is returned.
        boolean allowed = this.panel.comboCache.isExpired(this.entity.getVodId());
        if (allowed) {
            this.panel.gifView.setVisibility(View.GONE);
            this.panel.racingCarView.setVisibility(View.VISIBLE);
        }
        return allowed;
    }

    @Override
    public final void onAnimationFinish() {
        this.panel.carTagView.setVisibility(View.GONE);
        this.panel.racingCarView.setVisibility(View.GONE);
        // Expiry is checked again at the end, so presents are cleared only if the vod id is still
        // expired then.
        if (this.panel.comboCache.isExpired(this.entity.getVodId())) {
            this.panel.listener.clearPresents(this.entity.getVodId());
        }
    }
}
