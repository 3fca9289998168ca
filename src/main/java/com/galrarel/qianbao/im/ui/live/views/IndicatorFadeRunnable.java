/*
 * Runs one step of the indicator's fade and reschedules itself every 30 ms until the underline
 * paint is fully transparent or fading is switched off.
 */
package com.galrarel.qianbao.im.ui.live.views;

/**
 * 逐帧淡出指示器
 * 
 */
final class IndicatorFadeRunnable implements Runnable {
    /**
     * PaddingUnderlinePagerIndicator
     */
    final PaddingUnderlinePagerIndicator indicator;

    IndicatorFadeRunnable(PaddingUnderlinePagerIndicator paddingUnderlinePagerIndicator) {
        this.indicator = paddingUnderlinePagerIndicator;
    }

    @Override
    public final void run() {
        if (indicator.fades) {
            // Clamped at 0: alpha 40 with fadeBy 51 gives 0, which ends the loop.
            int newAlpha = Math.max(indicator.paint.getAlpha() - indicator.fadeBy, 0);
            indicator.paint.setAlpha(newAlpha);
            indicator.invalidate();
            if (newAlpha > 0) {
                indicator.postDelayed(this, 30L);
            }
        }
    }
}
