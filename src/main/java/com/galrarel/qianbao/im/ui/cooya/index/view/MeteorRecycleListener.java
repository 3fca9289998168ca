/*
 * Serves as one listener shared by every meteor. When an animation ends on a MeteorView target,
 * the view leaves the active meteors list and is pushed onto recycledMeteors, where
 * MeteorSpawnRunnable picks it up again.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class MeteorRecycleListener extends AnimatorListenerAdapter {
    final MeteorBgRainingCanvas meteorCanvas;

    MeteorRecycleListener(MeteorBgRainingCanvas meteorBgRainingCanvas) {
        this.meteorCanvas = meteorBgRainingCanvas;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Only an ObjectAnimator exposes a target, so other animator types are passed over.
        if (animation instanceof ObjectAnimator) {
            Object target = ((ObjectAnimator) animation).getTarget();
            if (target != null && (target instanceof MeteorView)) {
                MeteorView meteorView = (MeteorView) target;
                this.meteorCanvas.meteors.remove(meteorView);
                this.meteorCanvas.recycledMeteors.push(meteorView);
            }
        }
    }
}
