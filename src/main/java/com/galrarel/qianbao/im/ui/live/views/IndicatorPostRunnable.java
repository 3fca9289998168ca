/*
 * Starts the fade loop: when the indicator has fading enabled, it posts the indicator's shared
 * fade runnable to the view's message queue, and otherwise it does nothing.
 */
package com.galrarel.qianbao.im.ui.live.views;

/**
 * 开启淡出时投递淡出任务
 * 
 */
final class IndicatorPostRunnable implements Runnable {
    /**
     * PaddingUnderlinePagerIndicator
     */
    final PaddingUnderlinePagerIndicator indicator;

    IndicatorPostRunnable(PaddingUnderlinePagerIndicator paddingUnderlinePagerIndicator) {
        this.indicator = paddingUnderlinePagerIndicator;
    }

    @Override
    public final void run() {
        if (indicator.fades) {
            indicator.post(indicator.fadeRunnable);
        }
    }
}
