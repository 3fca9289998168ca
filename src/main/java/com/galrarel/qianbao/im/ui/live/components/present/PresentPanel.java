/*
 * Shows gifts across two layouts. The first layout holds two sliding rows, each a PresentSlot. The
 * second holds the gif view, the racing-car view and a sender tag. showPresent sends type 1 gifts
 * to GiftImageLoader with a car or gif callback, and places other gifts in a slot chosen by which
 * slots are idle and which one already shows the same combo id. The listener and combo cache must
 * be set before gifts arrive, because the routing and both callbacks call them, and the callbacks
 * also change this panel's package-private views.
 */
package com.galrarel.qianbao.im.ui.live.components.present;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galrarel.qianbao.R;
import com.galrarel.qianbao.im.model.live.entity.PresentEntity;
import com.galrarel.qianbao.im.ui.live.components.Component;
import com.galrarel.qianbao.im.ui.live.components.hearts.Expirable;
import com.galrarel.qianbao.im.ui.live.livemedia.GiftImageLoader;
import com.galrarel.qianbao.im.ui.live.views.GifView;
import com.galrarel.qianbao.im.ui.live.widget.nativegift.RacingCarView;

public final class PresentPanel {
    private Context context;
    private View firstView;
    private View secondView;

    private PresentSlot slot1;
    private PresentSlot slot2;
    GifView gifView;
    RacingCarView racingCarView;
    View carTagView;
    TextView userNameView;
    TextView presentNameView;

    /**
     * Receives chat-text and clear requests; setListener also hands it to both slots.
     */
    Component.PresentListener listener;
    /**
     * Both animation callbacks read this to decide whether a gift's animation may play and whether
     * to clear presents.
     */
    Expirable comboCache;

    public PresentPanel(Context context, View firstView, View secondView) {
        this.context = context;
        this.firstView = firstView;
        // Both slots are looked up in the first view; the animation and tag views come from the
        // second.
        this.slot1 = new PresentSlot(this.context, this.firstView.findViewById(R.id.rl_present1));
        this.slot2 = new PresentSlot(this.context, this.firstView.findViewById(R.id.rl_present2));
        this.secondView = secondView;
        this.racingCarView = (RacingCarView) this.secondView.findViewById(R.id.carview);
        this.carTagView = this.secondView.findViewById(R.id.rl_present_tag);
        this.gifView = (GifView) this.secondView.findViewById(R.id.iv_gif);
        this.userNameView = (TextView) this.secondView.findViewById(R.id.tv_user_name);
        this.presentNameView = (TextView) this.secondView.findViewById(R.id.tv_present_name);
        // Layer type 1 is View.LAYER_TYPE_SOFTWARE, so the gif view draws without hardware
        // acceleration.
        this.gifView.setLayerType(1, null);
    }

    public final void setPanelVisibility(int visibility) {
        this.firstView.setVisibility(visibility);
        this.secondView.setVisibility(visibility);
    }

    /**
     * Both rows share one click listener, so avatar taps report the gift from either row.
     */
    public final void setClickListener(PresentSlot.OnPresentClickListener listener) {
        this.slot1.setCallback(listener);
        this.slot2.setCallback(listener);
    }

    public final void setListener(Component.PresentListener listener) {
        this.listener = listener;
        this.slot1.setListener(listener);
        this.slot2.setListener(listener);
    }

    public final void setComboCache(Expirable comboCache) {
        this.comboCache = comboCache;
    }

    // Animated gifts play on the second view; others go to a free slot or the slot already showing the same combo.
    public final void showPresent(PresentEntity entity) {
        // Type 1 means an animated gift. Only a native type equal to "car" takes the racing-car
        // path; a null native type goes to the gif.
        if (entity.getGifttype() == 1) {
            if (entity.getNativeType() != null && entity.getNativeType().equals("car")) {
                GiftImageLoader.playRacingCarAnimation(this.secondView, this.racingCarView, entity, new CarPresentCallback(this, entity));
            } else {
                GiftImageLoader.playGiftGif(this.context, this.secondView, this.gifView, entity, new GiftPresentCallback(this, entity));
            }
        } else if (this.slot1.getState() == 0 && this.slot2.getState() == 0) {
            this.slot1.display(entity);
            this.listener.onChatText(entity.getVodId(), null);
        } else if (this.slot1.getState() != 0 && this.slot2.getState() == 0) {
            if (this.slot1.getEntity() != null && this.slot1.getEntity().getComboId().equals(entity.getComboId())) {
                this.slot1.display(entity);
            } else {
                this.slot2.display(entity);
            }
        } else if (this.slot1.getState() == 0 && this.slot2.getState() != 0) {
            if (this.slot2.getEntity() != null && this.slot2.getEntity().getComboId().equals(entity.getComboId())) {
                this.slot2.display(entity);
            } else {
                this.slot1.display(entity);
            }
        } else if (this.slot1.getEntity() != null && this.slot1.getEntity().getComboId().equals(entity.getComboId())) {
            this.slot1.display(entity);
        } else if (this.slot2.getEntity() != null && this.slot2.getEntity().getComboId().equals(entity.getComboId())) {
            this.slot2.display(entity);
        }
    }

    /**
     * Both views free their layout space.
     */
    final void hideTagAndGif() {
        this.carTagView.setVisibility(View.GONE);
        this.gifView.setVisibility(View.GONE);
    }

    /**
     * Returns both slots to idle at once, without exit animations or onChatText calls, then stops
     * the gif and hides it with its tag.
     */
    public final void reset() {
        this.slot1.reset();
        this.slot2.reset();
        this.gifView.stop();
        hideTagAndGif();
    }
}
