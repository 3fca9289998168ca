/*
 * Step timer for MarqueeText. Each message 0 moves the text 2 px left and reposts itself 10 ms
 * later until the text has fully crossed the view. It then resets the offset, reports the cycle
 * and stops posting.
 */
package com.galrarel.qianbao.im.ui.live.components.views;

import android.os.Handler;
import android.os.Message;

final class MarqueeHandler extends Handler {

    final MarqueeText marqueeText;

    MarqueeHandler(MarqueeText marqueeText) {
        super();
        this.marqueeText = marqueeText;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Example: with a 300 px view and 200 px of text, a cycle ends once the offset
                // passes -500, after 251 steps.
                if (Math.abs(marqueeText.offset) > marqueeText.textWidth + marqueeText.getWidth()) {
                    marqueeText.offset = 0.0f;
                    marqueeText.invalidate();
                    if (marqueeText.callback != null) {
                        marqueeText.callback.onScrollCycle();
                    }
                    break;
                }
                marqueeText.offset = marqueeText.offset - 2.0f;
                marqueeText.invalidate();
                if (!marqueeText.detached) sendEmptyMessageDelayed(0, 10);
                break;
        }
        super.handleMessage(msg);
    }
}
