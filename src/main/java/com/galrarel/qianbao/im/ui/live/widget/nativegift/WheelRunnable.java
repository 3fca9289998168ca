/*
 * One tick of the wheel loop: while the view is running, it swaps both wheels to the next of three
 * frames, then queues the next message 50 ms later.
 */
package com.galrarel.qianbao.im.ui.live.widget.nativegift;

final class WheelRunnable implements Runnable {

    final RacingCarView carView;

    WheelRunnable(RacingCarView myView) {
        carView = myView;
    }

    @Override
    public final void run() {
        if (carView.running) {
            long currentTime = System.currentTimeMillis();
            // 控制速度
            if (currentTime - carView.lastFrameTime >= 25L) {
                carView.lastFrameTime = currentTime;
                // Keeps the frame in 1..3: after frame 3 the increment gives 4, which wraps to 1.
                if (carView.wheelFrame <= 0) {
                    carView.wheelFrame = 1;
                }
                if (carView.wheelFrame > 3) {
                    carView.wheelFrame = 1;
                }
                carView.frontWheel.setImageResource(carView.getDrawableId("lun_" + carView.wheelFrame));
                // The rear wheel repeats the frame digit, e.g. frame 2 gives "lun_2" for the front
                // wheel and "lun_22" for the rear.
                carView.rearWheel.setImageResource(carView.getDrawableId("lun_" + carView.wheelFrame + carView.wheelFrame));
                carView.wheelFrame++;
            }
        }
        // Re-sent even when not running; only stopRacing removes it.
        carView.handler.sendEmptyMessageDelayed(RacingCarView.MSG_WHAT, 50L);
    }
}
