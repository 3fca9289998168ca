/*
 * Runs a background loop that posts one meteor spawn and then sleeps a random 0 to 99 ms. Because
 * it is a do-while, at least one spawn is posted even if raining is already false.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

final class MeteorSpawnThread extends Thread {
    final MeteorBgRainingCanvas canvas;

    MeteorSpawnThread(MeteorBgRainingCanvas meteorBgRainingCanvas) {
        this.canvas = meteorBgRainingCanvas;
    }

    @Override
    public final void run() {
        super.run();
        do {
            this.canvas.post(new MeteorSpawnRunnable(this));
            // nextFloat is in [0, 1), so the delay is 0 to 99 ms after truncation; for example,
            // 0.437 gives 43 ms.
            long delay = (int) (100.0f * this.canvas.random.nextFloat());
            try {
                Thread.sleep(delay);
            } catch (InterruptedException e) {
                // An interrupt only prints the trace, and the loop continues for as long as
                // raining stays true.
                e.printStackTrace();
            }
        } while (this.canvas.raining);
    }
}
