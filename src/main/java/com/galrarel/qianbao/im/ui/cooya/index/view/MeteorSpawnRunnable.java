/*
 * Runs on the UI thread through View.post. It reuses a recycled meteor or builds a new one, adds
 * it to the active list and starts its fall with the canvas's recycle listener. Running here keeps
 * view changes and the shared collections on the UI thread.
 */
package com.galrarel.qianbao.im.ui.cooya.index.view;

final class MeteorSpawnRunnable implements Runnable {
    final MeteorSpawnThread spawnThread;

    MeteorSpawnRunnable(MeteorSpawnThread meteorSpawnThread) {
        this.spawnThread = meteorSpawnThread;
    }

    @Override
    public final void run() {
        MeteorBgRainingCanvas meteorBgRainingCanvas = this.spawnThread.canvas;
        MeteorView meteor = meteorBgRainingCanvas.recycledMeteors.empty() ? new MeteorView(meteorBgRainingCanvas.getContext()) : meteorBgRainingCanvas.recycledMeteors.pop();
        meteorBgRainingCanvas.meteors.add(meteor);
        meteor.fall(meteorBgRainingCanvas, meteorBgRainingCanvas.recycleListener);
    }
}
