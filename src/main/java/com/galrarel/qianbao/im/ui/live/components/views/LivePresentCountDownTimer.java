/*
 * Three-second timer ticking every 10 ms that drives a LivePresentCountDownButton by writing its
 * progress, second count and running flag.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.os.CountDownTimer;

final class LivePresentCountDownTimer extends CountDownTimer {

    final LivePresentCountDownButton button;

    LivePresentCountDownTimer(LivePresentCountDownButton button) {
        super(3000, 10);
        this.button = button;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        button.progress = millisUntilFinished / 3000.f;
        // Whole seconds rounded up: 2500 ms left gives 3 and 999 ms gives 1, so the reports run 3,
        // 2, 1.
        int s = (int) (millisUntilFinished / 1000) + 1;
        button.invalidate();
        if (button.countDownListener != null && s != button.secondsLeft) {
            // This passes the new second count s.
            button.countDownListener.onCountDown(s);
        }
        button.secondsLeft = s;

    }

    @Override
    public final void onFinish() {
        button.running = false;
        if (button.countDownListener != null) {
            // -1 marks the end of the countdown.
            button.countDownListener.onCountDown(-1);
        }
    }
}
