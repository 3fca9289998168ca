/*
 * Acts as the touch listener shared by every red-packet drop on a RainingCanvas. On a press it
 * applies the throttle. An accepted tap raises the received count and asks the interval controller
 * to accelerate. It also plays the drop's open animation, removes the drop from activeDrops, and
 * shortens later falls by 60 ms down to a 900 ms floor.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

import android.view.MotionEvent;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.galrarel.qianbao.im.utils.ShowUtils;

/**
 * Throttles taps: one within 333 ms of the last tap is refused, and every tap restarts
 * the window.
 */
final class RainTouchListener implements View.OnTouchListener {
    final RainingCanvas canvas;

    RainTouchListener(RainingCanvas rainingCanvas) {
        this.canvas = rainingCanvas;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        NBSEventTrace.onTouchEvent(v, event);
        switch (event.getAction()) {
            // Action 0 is MotionEvent.ACTION_DOWN; all other actions fall through without any
            // effect.
            case 0:
                long currentTimeMillis = System.currentTimeMillis();
                // For example, with lastTouchTime 10000 and now 10300, the 300 ms gap is under
                // 333, so the tap is refused.
                if (currentTimeMillis - this.canvas.lastTouchTime < 333) {
                    ShowUtils.showToast("您的点击速度过快，别心！");
                    // A refused tap also restarts the throttle window.
                    this.canvas.lastTouchTime = currentTimeMillis;
                    break;
                } else {
                    this.canvas.lastTouchTime = currentTimeMillis;
                    RainingCanvas rainingCanvas = this.canvas;
                    rainingCanvas.receivedCount++;
                    if (this.canvas.accelerateController != null) {
                        this.canvas.accelerateController.accelerateInterval();
                    }
                    if (v instanceof RedPacketView) {
                        ((RedPacketView) v).playOpenAnimation(this.canvas.dropAnimatorListener);
                        this.canvas.activeDrops.remove(v);
                    }
                    // Starting from the reset value of 2800, the 31st accepted tap leaves 940 and
                    // the 32nd gives 880, which is clamped to 900.
                    this.canvas.dropsDuration -= 60;
                    if (this.canvas.dropsDuration <= 900) {
                        this.canvas.dropsDuration = 900;
                        break;
                    }
                }
                break;
        }
        // Returning false leaves the event unconsumed, so the view's normal touch handling still
        // runs.
        return false;
    }
}
