/*
 * Background loop that paces the drops. Each pass posts RAIN_NEXT_DROP, sleeps dropInterval scaled
 * by a random factor from 0.6 to 1.4, and adds the sleep to a running total. The loop stops once
 * that total plus the canvas's drop duration would exceed 10 s, so the last drop can finish
 * falling within the round.
 */
package com.galrarel.qianbao.im.ui.homepage.redenveloperain;

final class RainingThread extends Thread {
    final AbstractRedEnvelopeRainActivity activity;

    RainingThread(AbstractRedEnvelopeRainActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        super.run();
        int timeSum = 0;
        do {
            // 只负责发送消息
            activity.handler.sendEmptyMessage(AbstractRedEnvelopeRainActivity.RainHandler.RAIN_NEXT_DROP);
            //加上随机因素，变化0.6 ~ 1.4倍
            int sleepInterval = (int) (activity.dropInterval * (0.6F + 0.8F * activity.random.nextFloat()));
            timeSum += sleepInterval;
            try {
                sleep(sleepInterval);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } while (timeSum + activity.rainCanvas.getDropsDuration() <= 1000 * 10);
    }
}
