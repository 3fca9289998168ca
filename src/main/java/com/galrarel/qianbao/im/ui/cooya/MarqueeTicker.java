/*
 * Delayed step of the marquee rotation: it moves to the next text, wrapping to the first, and
 * feeds it to setText, which posts the following step.
 */
package com.galrarel.qianbao.im.ui.cooya;

final class MarqueeTicker implements Runnable
{
    final UpMarqueeTextView marqueeView;

    MarqueeTicker(UpMarqueeTextView marqueeView) {
        this.marqueeView = marqueeView;
    }

    @Override public final void run()
    {
        marqueeView.currentIndex++;
        // wrap around to the first text after the last one
        if (marqueeView.currentIndex == marqueeView.textCount)
        {
            marqueeView.currentIndex = 0;
        }

        marqueeView.setText(marqueeView.texts[marqueeView.currentIndex]);
    }
}
